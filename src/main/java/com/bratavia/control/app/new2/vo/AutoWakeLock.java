package com.bratavia.control.app.new2.vo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

/**
 * Static helpers for screen, keyguard, settings and process queries. All wake-lock methods share
 * one static lock field.
 */
@SuppressWarnings("deprecation")
public class AutoWakeLock {

	/**
	 * Holds only the most recent lock. Calling wakeLock or alwaysScreenOn again releases the
	 * earlier lock before replacing the reference.
	 */
	private static PowerManager.WakeLock mWakeLock;
	/** The lock that setLockScreenOff disabled, so setLockScreenOn can re-enable the same one. */
	private static KeyguardManager.KeyguardLock mKeyguardLock;
	private static final String TAG = "AutoWakeLock";

	public static boolean currentScreenOnOff(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return powerManager.isScreenOn();
	}

	/**
	 * Turns the screen on when it is acquired. ON_AFTER_RELEASE keeps the screen lit for a while
	 * after release.
	 */
	public static void wakeLock(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		releaseWakeLock();
		mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
				PowerManager.ON_AFTER_RELEASE |
				PowerManager.ACQUIRE_CAUSES_WAKEUP
				, TAG);
		// Acquired without a timeout, so the lock stays held until releaseWakeLock or
		// alwaysScreenOnOff is called.
		mWakeLock.acquire();
	}

	/**
	 * Safe to call before any acquire or twice in a row: the null and isHeld checks make the extra
	 * calls no-ops.
	 */
	public static void releaseWakeLock() {
		if (mWakeLock != null) {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
	}
	/**
	 * A full wake lock keeps both the screen and the keyboard light on. It has no timeout.
	 */
	public static void alwaysScreenOn(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		releaseWakeLock();
		mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, TAG);
		mWakeLock.acquire();
	}
	/**
	 * Releases the same shared lock that releaseWakeLock does; the two methods behave the same.
	 */
	public static void alwaysScreenOnOff() {

		if (mWakeLock != null) {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
	}
	
	/**
	 * 화면 밝기 0으로 : 구동 화면 OFF (방법-1)
	 * @param act
	 */
	public static void screenOff(Activity act) {
		Window mywindow = act.getWindow();
		
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		// A value of 0 is the dimmest window brightness, and it applies only while this window is
		// in front.
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
		mywindow.setAttributes(lp);
	}
	
	/**
	 * 구동 화면 ON (방법-2)
	 * @param act
	 */
	public static void screenOn(Activity act){
		// The flags apply to this activity's window only and are removed when that window goes
		// away.
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	/**
	 * 자동 중지 기능
	 * @param act
	 */
	public static void StopScreenOff(Activity act)
	{
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	/**
	 * 밝기 타임 가져오기
	 * @param context
	 */
	public static int getBrightTimeOut(Context context) {
		// Returned unchanged, 15000 ms, when the setting cannot be read.
		int i = 15000;
		try {
			i = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		}
		catch(Exception e) {}
		return i;
	}

	/**
	 * 
	 * 현재 Light Time Out 설정 값을 변경한다. 
	 * @param context
	 * @param interVal
	 */
	public static void setBrightTimeOut(Context context, int interVal) {
		try {
			// Writing a system setting needs write-settings permission; a failure is only printed,
			// and the caller is not told.
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, interVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 화면 잠금(Lock) 해제
	 * @param context
	 */
	public static void setLockScreenOff(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// Kept in mKeyguardLock, since only the lock that disabled the keyguard can re-enable it.
		mKeyguardLock =  keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
		mKeyguardLock.disableKeyguard();
	}
	
	/**
	 * 화면 잠금(Lock) 설정.
	 * @param context
	 */
	public static void setLockScreenOn(Context context) {
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
	}
	
	/**
	 * 지정한 설정 화면을 새 태스크로 연다.
	 * @param context
	 * @throws Exception 
	 */
	public static void goSettingSystem(Context context, String setting) throws Exception {
		Intent intent = new Intent(setting);
		// NEW_TASK is needed when the context is not an activity, such as a service.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 포 그라운드로 실행중인 Special App Process가 있는지 확인한다. 
	 * @param context
	 * @return
	 */
	public static boolean runningProcess(Context context){
		try {
			ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcessInfo = activitymanager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo rapi : appProcessInfo) {
				// A process counts only if its stored preference value, keyed by process name, is
				// "Special App".
				if("Special App".equals(StringUtil.getPreferences(context, rapi.processName) ))
				{
					// Must be in the foreground; a matching process running in the background
					// returns false.
					if(rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also returned when an exception is caught, so false can mean the lookup failed.
		return false;
	}
	
	/**
	 * 진동한다.
	 * @param context
	 */
	public static void jinDong(Context context) {
		Vibrator vibe = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates once for 500 ms.
		vibe.vibrate(500);
	}

	public static void soundOff(Context context) {
	}
	
	/**
	 * 화면이 잠겨있는지 확인한다.
	 * @param context
	 * @return
	 */
	public static boolean isLockScreen(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();
	}

	/**
	 * 제일 위 App의 패키지 이름을 가져옴
	 * @param context
	 * @return
	 */
	public static String runningTopProcess(Context context){
		try
		{
			// Stays empty when no task is returned.
			String rotTopPkgNm = "";
			ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most one task, the top one; the loop runs zero or one time.
			List<ActivityManager.RunningTaskInfo> info = activitymanager.getRunningTasks(1);
			ActivityManager.RunningTaskInfo runningTaskInfo;

			for(int i=0 ; i < info.size(); i++){
				runningTaskInfo = info.get(i);
				rotTopPkgNm = runningTaskInfo.topActivity.getPackageName();
			}
			return rotTopPkgNm;
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string stands for "unknown", the same as when no task is found.
			return "";
		}
	}
}
