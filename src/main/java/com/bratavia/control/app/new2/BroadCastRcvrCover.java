/*
 * Turns system and custom broadcasts into start requests for OrientLockerService. It is the one
 * place where the app reacts to boot, call-state, screen and rotation-command events. Boot starts
 * the service with no extras, and a phone-state change registers the shared call listener through
 * PhoneState. Screen events pass their own name as the "command" extra, while each rotation action
 * first stores its mode under "ROTATION" through startRotation. Any exception inside the dispatch
 * is printed and swallowed, so a failing branch ends the broadcast without crashing the receiver.
 */
package com.bratavia.control.app.new2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bratavia.control.app.new2.vo.StringUtil;

public class BroadCastRcvrCover extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
			
			// A null action makes the first equals call throw; the outer catch prints it and
			// nothing is started.
			if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                // Both flags are compared as "True".equals(...), so a preference that was never
                // saved counts as off instead of throwing.
                if("True".equals(StringUtil.getPreferences(context, "system_onOff")) &&
                		"True".equals(StringUtil.getPreferences(context, "SERVICE"))){
	    			// An explicit component with no extras, so the service receives no "command"
	    			// on a boot start.
	    			ComponentName cn = new ComponentName(context.getPackageName(), OrientLockerService.class.getName());
	    			Intent intentService = new Intent();
	    			intentService.setComponent(cn);
	    			context.startService(intentService);
                }
            }else if(intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            	if("True".equals(StringUtil.getPreferences(context, "SERVICE"))){
            		// Registration errors are dropped here. PhoneState registers only once per
            		// process, so later phone-state broadcasts cost only the flag check.
            		try{
	    				PhoneState state = PhoneState.getInstance(context);
	    				state.registListener();
            		}catch(Exception e){
            		}
            	}
			}else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				
				// Screen on, screen off and user present differ only in the command string the
				// service receives.
				Intent myIntent = new Intent(context, OrientLockerService.class);
	       		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       		myIntent.putExtra("command", "ACTION_SCREEN_ON");
	       		context.startService(myIntent);
			}else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				
				Intent myIntent = new Intent(context, OrientLockerService.class);
	       		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       		myIntent.putExtra("command", "ACTION_SCREEN_OFF");
	       		context.startService(myIntent);
			}else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				
				Intent myIntent = new Intent(context, OrientLockerService.class);
	       		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       		myIntent.putExtra("command", "ACTION_USER_PRESENT");
	       		context.startService(myIntent);
			}else if(intent.getAction().equals("android.intent.action.fresh.PORTRAIT")) {   //세로
				
				// The suffix after the action prefix is stored verbatim; for example, the
				// LANDSCAPE action saves "LANDSCAPE" as the rotation mode.
				startRotation(context, "PORTRAIT");
			}else if(intent.getAction().equals("android.intent.action.fresh.LANDSCAPE")) {   // 가로
				
				startRotation(context, "LANDSCAPE");
			}else if(intent.getAction().equals("android.intent.action.fresh.REV_PORTRAIT")) {   // 세로 거꾸로
				
				startRotation(context, "REV_PORTRAIT");
			}else if(intent.getAction().equals("android.intent.action.fresh.REV_LANDSCAPE")) {   // 가로 거꾸로
				
				startRotation(context, "REV_LANDSCAPE");
			}else if(intent.getAction().equals("android.intent.action.fresh.AUTO_ROTATION")) {   // 자동회전
				
				startRotation(context, "AUTO_ROTATION");
			}else if(intent.getAction().equals("android.intent.action.fresh.AUTO_ROTATION_CANCEL")) {   // 자동회전
				
				startRotation(context, "AUTO_ROTATION_CANCEL");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_PORTRAIT")) {   // 세로
				
				startRotation(context, "FORCE_PORTRAIT");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_LANDSCAPE")) {   // 가로
				
				startRotation(context, "FORCE_LANDSCAPE");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_REV_PORTRAIT")) {   // 세로 거꾸로
				
				startRotation(context, "FORCE_REV_PORTRAIT");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_REV_LANDSCAPE")) {   // 가로 거꾸로
				
				startRotation(context, "FORCE_REV_LANDSCAPE");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_AUTO_ROTATION")) {   // 자동회전
				
				startRotation(context, "FORCE_AUTO_ROTATION");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_AUTO_PORT_ROTATION")) {   // leftHand
				
				startRotation(context, "FORCE_AUTO_PORT_ROTATION");
			}else if(intent.getAction().equals("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION")) {   // rightHand
				
				startRotation(context, "FORCE_AUTO_LAND_ROTATION");
			}else if(intent.getAction().equals("android.intent.action.fresh.CLEAR")) {   // 초기화
				
				startRotation(context, "CLEAR");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the mode before starting the service, so the service reads the new "ROTATION" value
	 * when it handles "ReceverRotaterByClick". It then sets "SERVICE" to "True", which enables the
	 * boot and call-state branches for later broadcasts.
	 */
	private void startRotation(Context context, String rotVal) throws Exception {
		Intent myIntent = new Intent(context, OrientLockerService.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		StringUtil.savePreferences(context, "ROTATION", rotVal);
		myIntent.putExtra("command", "ReceverRotaterByClick");
		context.startService(myIntent);
		StringUtil.savePreferences(context, "SERVICE", "True");
	}
	
}
