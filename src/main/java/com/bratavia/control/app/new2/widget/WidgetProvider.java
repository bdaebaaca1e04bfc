/*
 * Puts one button on each widget instance that, when tapped, opens the PopupRotation screen only
 * while the stored "SERVICE" preference is exactly "True", and shows a toast otherwise. onUpdate
 * wires the image_power view to broadcast ACTION_POPUP, and onReceive catches that action. Any
 * other action goes to the AppWidgetProvider base, which routes updates back to onUpdate.
 */
package com.bratavia.control.app.new2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bratavia.control.app.new2.PopupRotation;
import com.bratavia.control.app.new2.R;
import com.bratavia.control.app.new2.vo.StringUtil;

public class WidgetProvider extends AppWidgetProvider {

	/**
	 * onUpdate builds the click intent from this field and onReceive matches against the same
	 * field, so the two sides stay in step.
	 */
	private String ACTION_POPUP = "com.record.widget.fresh.POPUP";
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		try {
			RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.widget_button);
			
			// 버튼 PendingIntent 생성
			PendingIntent popupPendingIntent = PendingIntent.getBroadcast (context, 0, new Intent (ACTION_POPUP), PendingIntent.FLAG_UPDATE_CURRENT);
			
			// 버튼 클릭시 이벤트를 버튼 PendingIntent 에 설정
			rViews.setOnClickPendingIntent (R.id.image_power, popupPendingIntent);
	        
	        final int N = appWidgetIds.length;
			// One RemoteViews is shared by every instance id passed in.
			for (int i = 0; i < N; i++) {
				int widgetID = appWidgetIds[i];
				appWidgetManager.updateAppWidget(widgetID, rViews);
			} 
			
		} catch (Exception e) {
			e.printStackTrace ();
		}
		super.onUpdate (context, appWidgetManager, appWidgetIds);
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction ();
		if(action.equals (ACTION_POPUP)){
			try {
				// Null or any text other than "True" falls into the toast branch.
				if("True".equals(StringUtil.getPreferences(context, "SERVICE"))) {
					
					Intent intentPop = new Intent (context, PopupRotation.class);
					intentPop.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					context.startActivity (intentPop);
				} else {
					Toast.makeText (context, context.getString (R.string.app_no_running), Toast.LENGTH_LONG).show ();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace ();
			}
			
		}else{
			super.onReceive (context, intent);
		}
	}
}
