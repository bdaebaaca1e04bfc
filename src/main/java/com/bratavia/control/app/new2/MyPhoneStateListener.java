/*
 * Call-state listener that starts OrientLockerService when the "call_yn" preference reads "True".
 * An idle state starts the service with no command, while off-hook and ringing both send
 * "ACTION_PHONE_STATE". One instance per process is kept in a static field, and PhoneState
 * registers it with the telephony service.
 */
package com.bratavia.control.app.new2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.bratavia.control.app.new2.vo.StringUtil;

public class MyPhoneStateListener extends PhoneStateListener {
	
	/**
	 * The first caller's context is kept; later getInstance calls ignore their argument and return
	 * this same instance.
	 */
	private static MyPhoneStateListener listener = null;

	private Context mContext = null;
	private String TAG = "info";
	
	private MyPhoneStateListener(Context context) {
		mContext = context;
	}
	public static MyPhoneStateListener getInstance(Context context) {
		if (listener == null) {
			listener = new MyPhoneStateListener(context);
		}
		return listener;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		switch (state) {

			// The idle start carries no extras, so the service sees the same intent as a boot
			// start.
			case TelephonyManager.CALL_STATE_IDLE:
				try{

					// A missing preference compares as not "True", so calls then leave the service
					// alone.
					if("True".equals(StringUtil.getPreferences(mContext, "call_yn"))){
						ComponentName cn = new ComponentName(mContext.getPackageName(), OrientLockerService.class.getName());
						Intent intentService = new Intent();
						intentService.setComponent(cn);
						mContext.startService(intentService);
					}
					
					
				}catch (Exception e){
					e.printStackTrace();
				}
				
				 
			break;
			// Off-hook and ringing send identical intents, so the service cannot tell the two
			// states apart from this command.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				try{
					
					if("True".equals(StringUtil.getPreferences(mContext, "call_yn"))){
						ComponentName cn = new ComponentName(mContext.getPackageName(), OrientLockerService.class.getName());
						Intent intentService = new Intent();
						intentService.setComponent(cn);
						intentService.putExtra("command", "ACTION_PHONE_STATE");
						mContext.startService(intentService);
					}

				}catch (Exception e){
					e.printStackTrace();
				}

			break;
			case TelephonyManager.CALL_STATE_RINGING:
				try{
					
					if("True".equals(StringUtil.getPreferences(mContext, "call_yn"))){
						ComponentName cn = new ComponentName(mContext.getPackageName(), OrientLockerService.class.getName());
						Intent intentService = new Intent();
						intentService.setComponent(cn);
						intentService.putExtra("command", "ACTION_PHONE_STATE");
						mContext.startService(intentService);
					}

				}catch (Exception e){
					e.printStackTrace();
				}


			break;
		}
	}

}
