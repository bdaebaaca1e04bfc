/*
 * Draws a row of orientation buttons on the widget, chosen from ten rotation modes by their
 * ONEWIDGET_ preferences. onUpdate, using OrientLockerService.staticRotationVal, and the static
 * updateWidget, using a given rotation value, each build a fresh widget_button_three RemoteViews
 * and hand it to setRemoteView. setRemoteView visits the modes in a fixed order and gives each
 * enabled one the next slot. The mode equal to the current rotation value shows its active image
 * and broadcasts CLEAR, while the others show a disabled image and broadcast their own mode
 * action. Unused slots 2 and 3 are emptied, and when no mode is enabled, slot 1 opens
 * PopupRotation instead.
 */
package com.bratavia.control.app.new2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bratavia.control.app.new2.OrientLockerService;
import com.bratavia.control.app.new2.PopupRotation;
import com.bratavia.control.app.new2.R;
import com.bratavia.control.app.new2.vo.StringUtil;

public class WidgetProviderThree extends AppWidgetProvider {
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		try {
			// Uses the same layout as updateWidget, so both draws target the same slot ids from
			// rotationViewId.
			RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.widget_button_three);		
			// Passed by value: setRemoteView counts enabled modes in its own copy, and this local
			// stays 0.
			int viewCnt = 0;
			// Reads the rotation value from the static field at update time, so a system-driven
			// update reflects whatever that field holds in this process.
			setRemoteView (context, rViews, viewCnt, OrientLockerService.staticRotationVal);	
	        
	        final int N = appWidgetIds.length;
			for (int i = 0; i < N; i++) {
				int widgetID = appWidgetIds[i];
				appWidgetManager.updateAppWidget(widgetID, rViews);
			} 
			
		} catch (Exception e) {
			e.printStackTrace ();
		}
		// Runs even if drawing threw, because the catch only logs.
		super.onUpdate (context, appWidgetManager, appWidgetIds);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Adds nothing over the base class; the fresh.* broadcasts set up in setRemoteView are not
		// handled in this class.
		super.onReceive (context, intent);
	}	
	
	/**
	 * Static and needing only a Context, so code outside any provider instance can redraw every
	 * placed widget of this provider with a given rotation value.
	 */
	public static void updateWidget(Context context, String staticRotationVal) {
		try {
			RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.widget_button_three);
			
			int viewCnt = 0;
			setRemoteView (context, rViews, viewCnt, staticRotationVal);
	        
	        // 모든 위젯 인스턴스에 변경 사항을 적용한다
	        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	        // Every instance bound to this provider is looked up by component and updated by id.
	        ComponentName watchWidget = new ComponentName(context, WidgetProviderThree.class);
	        // When no widget of this provider is placed, the id array is empty and nothing is
	        // drawn.
	        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(watchWidget), rViews);
		} catch (Exception e) {
			e.printStackTrace ();
		}
	} 
	
	/**
	 * 설정에서 켜진 회전 버튼을 위젯 칸에 순서대로 배치한다.
	 * 현재 회전값과 같은 버튼은 해제(CLEAR) 동작을 가진다.
	 * @param context
	 * @param remoteViews
	 * @param viewCnt
	 * @param rotationVal
	 */
	private static void setRemoteView (Context context, RemoteViews remoteViews, int viewCnt, String rotationVal) throws Exception {
		
		// Only the exact string "True" enables a mode; null or any other value skips the block,
		// and the slot goes to the next enabled mode.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_PORTRAIT"))) { 
			// Incremented before use, so slots are 1-based: the first enabled mode in this order
			// lands in rotationViewId(1).
			viewCnt++;
			// The current mode's button sends CLEAR rather than its own action, so tapping the lit
			// button asks to clear it instead of selecting the same mode again.
			if("PORTRAIT".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				// Every PendingIntent here uses request code 0. They stay distinct because Intent
				// equality compares actions, while all the CLEAR buttons share one PendingIntent.
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				// rotationVal names some other mode here, so the disabled image is looked up by
				// this block's own mode name.
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("PORTRAIT"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		// Example: with PORTRAIT also on, this mode takes slot 2; with PORTRAIT off, it takes slot
		// 1.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_REV_PORTRAIT"))) {
			viewCnt++;
			// Matching is exact string equality, so a current value of "PORTRAIT" leaves this
			// button in its disabled state.
			if("REV_PORTRAIT".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("REV_PORTRAIT"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.REV_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		// Third in order, so its slot is one plus the number of the two earlier modes that are on.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_LANDSCAPE"))) {
			viewCnt++;
			// Example: with REV_PORTRAIT and LANDSCAPE on, the rest off and rotationVal
			// "LANDSCAPE", REV_PORTRAIT goes to slot 1 disabled, this button goes to slot 2 with
			// CLEAR, and viewCnt ends at 2, so slot 3 is blanked.
			if("LANDSCAPE".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("LANDSCAPE"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}	
		// Every block repeats one pattern: check the preference, take the next slot, then choose
		// the active image with CLEAR or the disabled image with its own action. A new mode would
		// need its own block in this chain, and its position would decide its slot.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_REV_LANDSCAPE"))) {
			viewCnt++;
			if("REV_LANDSCAPE".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId (viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("REV_LANDSCAPE"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.REV_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		// The FORCE_ modes come after the plain ones, so enabling any plain mode pushes each
		// FORCE_ button one slot later.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_PORTRAIT"))) {
			viewCnt++;
			// The ten mode names are distinct, so for any rotationVal at most one enabled button
			// is lit and sends CLEAR, and a value matching none leaves all of them disabled.
			if("FORCE_PORTRAIT".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId( viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId (viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_PORTRAIT"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.FORCE_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_REV_PORTRAIT"))) {
			viewCnt++;
			// Example: with rotationVal "FORCE_REV_PORTRAIT" and only this mode on, slot 1 gets
			// the active image and CLEAR, and slots 2 and 3 are blanked below.
			if("FORCE_REV_PORTRAIT".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_REV_PORTRAIT"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.FORCE_REV_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		// Each action string is built from the mode name, so renaming a mode here changes the
		// broadcast action that its receiver must match.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_LANDSCAPE"))) {
			viewCnt++;
			if("FORCE_LANDSCAPE".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_LANDSCAPE"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.FORCE_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}	
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_REV_LANDSCAPE"))) {
			viewCnt++;
			if("FORCE_REV_LANDSCAPE".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_REV_LANDSCAPE"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.FORCE_REV_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		// The two auto-rotation modes come last in slot order, after the eight modes above.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_AUTO_ROTATION"))) {
			viewCnt++;
			if("FORCE_AUTO_ROTATION".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_AUTO_ROTATION"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), PendingIntent.getBroadcast(context, 0, 
						new Intent ("android.intent.action.fresh.FORCE_AUTO_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}	
		// This ends the chain; viewCnt now equals the number of enabled modes.
		if ("True".equals (StringUtil.getPreferences(context, "ONEWIDGET_FORCE_AUTO_LAND_ROTATION"))) {
			viewCnt++;
			if("FORCE_AUTO_LAND_ROTATION".equals (rotationVal)) {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), 
						PendingIntent.getBroadcast(context, 0, new Intent ("android.intent.action.fresh.CLEAR"), 
								PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				remoteViews.setImageViewResource(OrientLockerService.rotationViewId(viewCnt), 
						OrientLockerService.rotationImageDisable ("FORCE_AUTO_LAND_ROTATION"));
				remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(viewCnt), 
						PendingIntent.getBroadcast (context, 0, new Intent ("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION"), 
								PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		
		// 남는 칸은 비우고, 켜진 버튼이 없으면 첫 칸에 설정 화면 버튼을 둔다
		if (viewCnt == 2) {
			// With two buttons, slot 3 is emptied so an image or click from an earlier draw does
			// not linger.
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(3), 0);				
			// A null PendingIntent removes the click handler, so the empty slot does nothing when
			// tapped.
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(3), null);
		} else if (viewCnt == 1) {
			// Only slot 1 holds a button, so slots 2 and 3 get no image and no click.
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(2), 0);				
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(3), 0);				
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(2), null);
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(3), null);
		} else if (viewCnt == 0) {
			// No mode is enabled, so slot 1 becomes a settings shortcut and the widget still has
			// one usable button.
			Intent resultIntentPop = new Intent(context, PopupRotation.class);
			resultIntentPop.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
			// getActivity opens PopupRotation directly from the tap, without the "SERVICE"
			// preference check that WidgetProvider makes before opening it.
			PendingIntent pIntentPop  = PendingIntent.getActivity(context, 0, resultIntentPop, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(1), R.drawable.icon_setting);
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(1), pIntentPop);
			
			// Resource id 0 leaves these ImageViews with no drawable.
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(2), 0);				
			remoteViews.setImageViewResource(OrientLockerService.rotationViewId(3), 0);				
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(2), null);
			remoteViews.setOnClickPendingIntent(OrientLockerService.rotationViewId(3), null);
		}
	}
}
