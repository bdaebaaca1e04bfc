/*
 * Keeps the device in a screen-orientation mode named by a string, stored under the "ROTATION"
 * preference and mirrored in staticRotationVal. rotationStart applies a mode in one of two ways.
 * Plain modes write the system auto-rotate flag and user rotation. FORCE_ modes add one empty
 * overlay View with that mode's layout params. It then redraws notification 671 and plays sound or
 * vibration. onStart dispatches on the "command" extra for screen, unlock and phone events, while
 * a Timer posts ticks to the main-thread Handler that swap in a per-app mode, tracked in
 * imsiSpecialRotation, and restore the stored one. onCreate must run first, because it creates the
 * window manager, notification builder, layout params and sounds.
 */
package com.bratavia.control.app.new2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v4.app.NotificationCompat;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bratavia.control.app.new2.layout.ForceAutoLandRotationLockLayoutParams;
import com.bratavia.control.app.new2.layout.ForceAutoPortRotationLockLayoutParams;
import com.bratavia.control.app.new2.layout.ForceAutoRotationLockLayoutParams;
import com.bratavia.control.app.new2.layout.ForceRevLandscapeLockLayoutParams;
import com.bratavia.control.app.new2.layout.ForceRevPortraitLockLayoutParams;
import com.bratavia.control.app.new2.layout.LandscapeLockLayoutParams;
import com.bratavia.control.app.new2.layout.PortraitLockLayoutParams;
import com.bratavia.control.app.new2.vo.AutoWakeLock;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.widget.WidgetProviderThree;

import java.util.Timer;
import java.util.TimerTask;

/**
 * onBind returns null, so the service can only be started. Every request arrives through onStart,
 * and all state lives in these fields for the life of the instance.
 */
public class OrientLockerService extends Service {


	/**
	 * The layout params objects are built once in onCreate and reused on every addView, each one
	 * for its forced mode.
	 */
	private ForceRevLandscapeLockLayoutParams forceRevLandscapeLockLayoutParams;
	private ForceRevPortraitLockLayoutParams forceRevPortraitLockLayoutParams;
	private LandscapeLockLayoutParams landscapeLockLayoutParams;
	private PortraitLockLayoutParams portraitLockLayoutParams;
	/**
	 * Set in onCreate and nulled in onDestroy. Every overlay add and remove goes through it, so
	 * rotationStart must not run before onCreate.
	 */
	private WindowManager mWindowManager;
	/**
	 * The single overlay view. Every forced branch removes the old one before adding, so at most
	 * one is attached at a time.
	 */
	private View mView;

	/**
	 * Registered in onCreate for screen and unlock events and unregistered in onDestroy.
	 */
	private BroadCastRcvrCover receiver;

	private Vibrator vib;
	/**
	 * setJinSound fills the pool and the five sample ids. doIngAfterLock plays one of them, and
	 * onDestroy unloads them all.
	 */
	private SoundPool sound_pool;
	private int sound_click,sound_dororong,sound_star,sound_ring_1, sound_ring_2;
	/**
	 * Picks which sample doIngAfterLock plays. It is re-read on each onStart.
	 */
	private String spinnerScreenSound;

	private Context mContext;

	/**
	 * Used only below Honeycomb. On newer versions the notification is shown through
	 * startForeground.
	 */
	private NotificationManager mNM;

	/**
	 * The mode the user chose, loaded from "ROTATION" in onStart and rewritten by the observer.
	 * Per-app modes never overwrite it, so it is the mode restored when a per-app mode ends.
	 */
	static public String staticRotationVal;

	/**
	 * Vibration runs only when this is exactly "True". jindongVal is the vibration length in
	 * milliseconds. onStart replaces the initial 300 with the preference value, or with 200 when
	 * the preference is empty.
	 */
	private String jinDong_yn;
	private int jindongVal = 300;
	
	/**
	 * The per-app mode now in force, or "" when none. runningSpecialProcess sets and clears it,
	 * and onStart clears it on screen-on and unlock.
	 */
	private String imsiSpecialRotation="";

	private ForceAutoRotationLockLayoutParams forceAutoRotationLockLayoutParams;
	
	/**
	 * One builder is shared by all three custom notification methods. Each call overwrites its
	 * small icon, ticker and content before building.
	 */
	private NotificationCompat.Builder builder;
	/**
	 * Opens PopupRotation. The settings button of the custom layouts uses it.
	 */
	private PendingIntent pIntentPop;

	private ForceAutoPortRotationLockLayoutParams forceAutoPortRotationLockLayoutParams;
	private ForceAutoLandRotationLockLayoutParams forceAutoLandRotationLockLayoutParams;
	
	/**
	 * Created while the service object is constructed on the main thread. Timer ticks posted here
	 * therefore run on the same thread as onStart and the observer, and the shared fields need no
	 * locking.
	 */
	private Handler handler = new Handler();
	private Timer timer;
	private UpdateTimerTask task;
	
	private String sound_yn;
	
	/**
	 * Runs whenever the system auto-rotate setting changes, whether the user or this service
	 * changed it. A change made by the user is mirrored into the "ROTATION" preference and
	 * staticRotationVal as AUTO_ROTATION or AUTO_ROTATION_CANCEL. It removes any overlay, because
	 * the overlay would otherwise keep overriding the new setting. It then redraws the
	 * notification for the new mode.
	 */
	private ContentObserver contentObserver = new ContentObserver(new Handler()) {
		
        @Override
        public void onChange( boolean selfChange ) {

        	try {
        		// The value defaults to 0 when the setting is absent, and is then read as
        		// auto-rotate off.
        		int autoRotation = Settings.System.getInt( getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        		// Every mode but the forced ones writes the setting, on for AUTO_ROTATION and off for
        		// the rest. A value that the mode in force (the per-app one while it applies) wrote
        		// is this service's own change, and the stored mode is kept.
        		String modeInForce = "".equals(imsiSpecialRotation) ? staticRotationVal : imsiSpecialRotation;
        		// String.valueOf turns a null mode into "null", so the check cannot throw.
        		// Example: the stored mode is PORTRAIT and the setting reads 0. Both sides are
        		// false, so the change is this service's own and the method returns. If the user
        		// turns auto-rotate on, the setting reads 1 and the sides differ, so AUTO_ROTATION
        		// is stored.
        		if(!String.valueOf(modeInForce).startsWith("FORCE_") && (autoRotation == 1) == "AUTO_ROTATION".equals(modeInForce)){
        			return;
        		}
            	if(autoRotation == 1){
            		StringUtil.savePreferences(getApplicationContext(),"ROTATION","AUTO_ROTATION");
            		staticRotationVal = "AUTO_ROTATION";
    			}else{
    				StringUtil.savePreferences(getApplicationContext(),"ROTATION","AUTO_ROTATION_CANCEL");
    				staticRotationVal = "AUTO_ROTATION_CANCEL";
    			}
            	nullViewWmInstance();
            	
            	alimBarSetting(staticRotationVal);
			} catch (Exception e) {e.printStackTrace();}		
        }
    };
	
	/************************************************************************************************
	                                       @Override - Start
	*************************************************************************************************/

	@Override	
	public IBinder onBind(Intent intent) {
		// No binding is offered; callers use startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// All setup shares one try. An exception at any step skips the remaining steps, and the
		// failure is only printed.
		try {
		
		mContext = getApplicationContext();

		IntentFilter filter = new IntentFilter(); 
        filter.addAction(Intent.ACTION_SCREEN_ON); 
        filter.addAction(Intent.ACTION_SCREEN_OFF); 
        filter.addAction(Intent.ACTION_USER_PRESENT);
        
        // This preference is read once at creation, so changing "call_yn" takes effect only after
        // the service is created again.
        if("True".equals(StringUtil.getPreferences(mContext,"call_yn"))){
        	filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        }
        
    	receiver = new BroadCastRcvrCover();
        // The receiver gets screen on, screen off and unlock events, plus phone state when enabled
        // above.
        registerReceiver(receiver, filter); 
        
        mWindowManager = (WindowManager)getSystemService(Service.WINDOW_SERVICE);
        
        Intent resultIntentPop = new Intent(this, PopupRotation.class);
        // This intent and the one in alimBarSetting's plain notification use request code 0 and
        // the same target activity. FLAG_UPDATE_CURRENT updates the shared PendingIntent rather
        // than creating another.
        resultIntentPop.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        pIntentPop = PendingIntent.getActivity(this, 0, resultIntentPop, PendingIntent.FLAG_UPDATE_CURRENT);
	
	    mNM = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);
	    // Created once here. alimBarSetting and the notification methods below depend on it being
	    // non-null.
	    builder = new NotificationCompat.Builder(this);
	     
	    // These layout params are built once and reused. rotationStart passes the matching one to
	    // addView for each FORCE_ mode.
	    portraitLockLayoutParams = new PortraitLockLayoutParams();
        landscapeLockLayoutParams = new LandscapeLockLayoutParams();
        forceRevPortraitLockLayoutParams = new ForceRevPortraitLockLayoutParams();
        forceRevLandscapeLockLayoutParams = new ForceRevLandscapeLockLayoutParams();
        forceAutoRotationLockLayoutParams = new ForceAutoRotationLockLayoutParams();
        
        forceAutoPortRotationLockLayoutParams = new ForceAutoPortRotationLockLayoutParams();
        forceAutoLandRotationLockLayoutParams = new ForceAutoLandRotationLockLayoutParams();
        
        // SoundPool loading is asynchronous, so a play call issued before a sample finishes
        // loading may produce no sound.
        setJinSound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
    
    public void registerContentObserver(){
    	       
    	// The URI covers only the auto-rotate flag. USER_ROTATION writes do not reach the
    	// observer.
    	getContentResolver().registerContentObserver( Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, contentObserver );
    }
    
    public void unregisterContentObserver() {
    	// onStart calls this before handling each command. Settings writes made by its branches
    	// are then not reported back as user changes until rotationStart registers again.
    	getContentResolver().unregisterContentObserver( contentObserver );
    }
    
   
    @Override 
	   public void onStart(Intent intent, int startId) { 
	       super.onStart(intent,startId);

		 // With a null intent, for example a restart by the system, command stays "" and the final
		 // else branch reapplies the stored mode.
		 String command = "";
	       try {
		   
	    	   jinDong_yn = StringUtil.getPreferences(getApplicationContext(),"jinDong_yn");
	    	   String imsiJindongVal = StringUtil.getPreferences(getApplicationContext(),"jindong_int_value");
	    	   // A missing or empty duration falls back to 200 ms.
	    	   if(imsiJindongVal == null || "".equals(imsiJindongVal)){
	    		   imsiJindongVal = "200";
	    	   }
	    	   // A non-numeric duration throws here. The sound preferences below are then not read
	    	   // and keep their previous values.
	    	   jindongVal = Integer.parseInt(imsiJindongVal);
	    	   
	    	   sound_yn = StringUtil.getPreferences(getApplicationContext(),"sound_yn");
	    	   spinnerScreenSound = StringUtil.getPreferences(getApplicationContext(),"spinnerScreenSound");
	    	   
	       } catch (Exception e1) {
		       e1.printStackTrace();
		   }

	       try {
	    	   if(intent != null){
	    		   command = intent.getStringExtra("command");
	    	   }
	   					
	   			// The observer stays off for the screen-off, lock-screen and phone branches,
	   			// because only rotationStart registers it again.
	   			unregisterContentObserver();
	   			if("ACTION_SCREEN_OFF".equals(command)){
			
						// Screen off only stops polling. The current mode and overlay stay in
						// place.
						timerStop();
						
	   			}else if("ACTION_SCREEN_ON".equals(command)){
	   				
	   					// When the screen turns on under the lock screen and "LOCKSCREEN" is
	   					// "True", the device is reset to portrait with no overlay. The stored mode
	   					// is untouched and returns on ACTION_USER_PRESENT.
	   					if (AutoWakeLock.isLockScreen(this.getApplicationContext())) {
		   					if("True".equals(StringUtil.getPreferences(getApplicationContext(),"LOCKSCREEN"))){
		   						initGeneralInstance();
		   					}
	   					}else{
	   						
	   						// The per-app marker is cleared without restoring anything, so the
	   						// next tick evaluates the foreground app from scratch.
	   						imsiSpecialRotation = "";
	   						
		   					String specialFlag = StringUtil.getPreferences(getApplicationContext(),"SPECIAL");
		   					// "True" starts polling and "False" stops it. Any other value,
		   					// including null, leaves the timer as it is.
		   					if("True".equals(specialFlag)){
		   						
		   						timerStart();
		   					
		   					}else if("False".equals(specialFlag)){
		   						
		   						timerStop();
		   					}
				   	   }

		   			
	   			}else if("ACTION_PHONE_STATE".equals(command)){
	   					
	   					// A phone state event resets the device to portrait with no overlay and
	   					// stops polling. The stored mode is not changed.
	   					initGeneralInstance();
	   					
	   					timerStop();
				   			
	   			}else if("ACTION_USER_PRESENT".equals(command)){
			   			// The stored mode is reloaded and applied after unlock. The caller is not
			   			// "Observer", so rotationStart registers the observer again.
			   			staticRotationVal = StringUtil.getPreferences(getApplicationContext(),"ROTATION");
			   			rotationStart(staticRotationVal,"ONLINE");
			   
			   			// The marker is cleared after the stored mode is applied, so the next tick
			   			// may apply a per-app mode again.
			   			imsiSpecialRotation = "";
			   			String specialFlag = StringUtil.getPreferences(getApplicationContext(),"SPECIAL");
			   			if("True".equals(specialFlag)){
		   						
		   						timerStart();
		   					
		   				}else if("False".equals(specialFlag)){
		   						
		   						timerStop();
		   				}
	   			}else{
	   				
	   					// Any other command, including a missing extra, reapplies the stored mode.
	   					// Unlike the screen-on and unlock branches, it keeps the per-app marker.
	   					staticRotationVal = StringUtil.getPreferences(getApplicationContext(),"ROTATION");
	   					rotationStart(staticRotationVal,"ONLINE");
	   					
	   					String specialFlag = StringUtil.getPreferences(getApplicationContext(),"SPECIAL");
	   					if("True".equals(specialFlag)){
   						
   							timerStart();
   						
   						}else if("False".equals(specialFlag)){
   						
   							timerStop();
   						}
	   			}

		   } catch (Exception e) {
		       e.printStackTrace();
		   }
	   } 



	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Polling stops first, so the timer posts no further ticks that could call
			// rotationStart during teardown.
			timerStop();

			unregisterReceiver(receiver);
			
			// The overlay is removed here, so the later nullViewWmInstance call finds nothing to
			// remove.
			if(mView != null){
				mWindowManager.removeView(mView);
				mView = null;
			}
			
			// The observer goes first, so the writes below cannot reach it and overwrite the
			// stored mode.
			unregisterContentObserver();

			// When the service stops, the device is left with auto-rotate off and user rotation 0.
			// The stored mode is kept, so a later start reapplies it.
			Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION,0);
			Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
			
			nullViewWmInstance();

			mWindowManager = null;
			
			if(vib != null){
				vib = null;
			}
			
			if(sound_pool != null){
				// Each sample is unloaded before the pool is released. The pool is then nulled, so
				// later sound calls cannot reach it.
				sound_pool.unload(sound_click);
				sound_pool.unload(sound_dororong);
				sound_pool.unload(sound_star);
				sound_pool.unload(sound_ring_1);
				sound_pool.unload(sound_ring_2);
				sound_pool.release();
				sound_pool = null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/************************************************************************************************
    @Override - End
	*************************************************************************************************/
	
	
	private void alimBarSetting(String rotationVal) throws Exception{
		
    		// When "system_alimMsg" is not "True", the notification is removed instead. Which path
    		// removes it depends on how notificationDisplay posted it.
    		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"system_alimMsg"))){
    			
    			// "True" selects a custom button layout chosen by alimMsg_quick_Pro_icon. Any
    			// other value selects a plain text notification that opens PopupRotation.
    			if("True".equals(StringUtil.getPreferences(getApplicationContext(),"alimMsg_quick_icon"))){
    			
    				String quickProIcon =  StringUtil.getPreferences(getApplicationContext(),"alimMsg_quick_Pro_icon");
    				
        			RemoteViews remoteViews;	    			
        			
        			// "Fixing 5" and any unrecognised value use the fixed layout in
        			// CustomNotification. Choice 2 to 6 keep the auto-rotate toggle and fill mode
        			// slots from two. Choice 7 to 10 fill mode slots from one.
        			if("Fixing 5".equals(quickProIcon)){	    			
		        		
        				CustomNotification(rotationVal);
		        		
        			}else if("Choice 2".equals(quickProIcon)){
        				
		    			remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_two);
		        		CustomNotificationProVersion(remoteViews,rotationVal);
		        		
		        	}else if("Choice 3".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_three);
		        		CustomNotificationProVersion(remoteViews,rotationVal);
		        		
		        	}else if("Choice 4".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_four);
		        		CustomNotificationProVersion(remoteViews,rotationVal);
		        		
		        	}else if("Choice 5".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_five);
		        		CustomNotificationProVersion(remoteViews,rotationVal);
		        		
		        	}else if("Choice 6".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_six);
		        		CustomNotificationProVersion(remoteViews,rotationVal);
		        		
		        	}else if("Choice 7".equals(quickProIcon)){
		        	
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_seven);
		        		CustomNotificationProVersionFull(remoteViews,quickProIcon,rotationVal);
		        		
		        	}else if("Choice 8".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_eight);
		        		CustomNotificationProVersionFull(remoteViews,quickProIcon,rotationVal);
		        		
		        	}else if("Choice 9".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_nine);
		        		CustomNotificationProVersionFull(remoteViews,quickProIcon,rotationVal);
		        		
		        	}else if("Choice 10".equals(quickProIcon)){
		        		
		        		remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select_ten);
		        		CustomNotificationProVersionFull(remoteViews,quickProIcon,rotationVal);
		        		
		        	}else{		        		
		        		CustomNotification(rotationVal);
		        	}
		        		
	        	
	        	}else{
	    			Intent intentpop = new Intent(getApplicationContext(),PopupRotation.class);
	    			intentpop.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	    			PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intentpop, PendingIntent.FLAG_UPDATE_CURRENT);
	    			
	    			// setTicker is called twice with the same text, so the second call has no
	    			// further effect.
	    			Notification mNot = new NotificationCompat.Builder(getApplicationContext())
	    			  .setContentTitle(getApplicationContext().getString(R.string.app_name))
	    			  .setContentText(getApplicationContext().getString(R.string.app_running))
	    			  .setTicker(getApplicationContext().getString(R.string.app_running))
	    			  .setSmallIcon(R.drawable.main_icon)
	    			  .setTicker(getApplicationContext().getString(R.string.app_running))
	    			  .setContentIntent(mPendingIntent)
	    			  .build();  

	    			notificationDisplay(mNot);
	    		}
	    		
	    	}else{
	    		
	    		// On Honeycomb and later the notification was posted with startForeground, so
	    		// stopForeground(true) both removes it and leaves the foreground state. Older
	    		// versions cancel id 671 directly.
	    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	    			stopForeground(true);
	    		}else{
	    			mNM.cancel(671);
	    		}
	    	}
	
	}
	
	/**
	 * Both paths use id 671, so each call replaces the previous notification. On Honeycomb and
	 * later it also keeps the service in the foreground.
	 */
	private void notificationDisplay(Notification mNot) throws Exception{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			startForeground(671 ,mNot);
		}else{
			mNM.notify(671 ,mNot);
		}
	}
	
	
	
	/**
	 * Draws the fixed layout. The auto-rotate toggle and five mode buttons each show an enabled
	 * icon when their mode is active and a disabled icon otherwise. A tap on an active button
	 * sends ".CLEAR", and a tap elsewhere sends that button's mode.
	 */
	public void CustomNotification(String rotationVal) throws Exception{
	
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.noti_rotation_select);	
		remoteViews.removeAllViews(R.layout.noti_rotation_select);
		remoteViews.setImageViewResource(R.id.home_service, R.drawable.icon_setting);
		remoteViews.setOnClickPendingIntent(R.id.home_service, pIntentPop);
				
		if("AUTO_ROTATION".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.one_btn_service, R.drawable.radio_on);
			// All broadcast PendingIntents use request code 0. They stay distinct only through
			// their action strings, so every CLEAR button shares one PendingIntent.
			remoteViews.setOnClickPendingIntent(R.id.one_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.AUTO_ROTATION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.five_service_name));
		}else{
			remoteViews.setImageViewResource(R.id.one_btn_service, R.drawable.radio_off);
			remoteViews.setOnClickPendingIntent(R.id.one_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.AUTO_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		// The label is set by whichever check below matches. Modes without a button here, such as
		// REV_PORTRAIT or FORCE_REV_LANDSCAPE, still get a label.
		if( "AUTO_ROTATION_CANCEL".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.six_service_name));
		}

		if("PORTRAIT".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.two_btn_service, R.drawable.mo_gen_po_60);
			remoteViews.setOnClickPendingIntent(R.id.two_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));			
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.one_service_name));
		}else{							
			remoteViews.setImageViewResource(R.id.two_btn_service, R.drawable.noti_mo_gen_po_60_disable);
			remoteViews.setOnClickPendingIntent(R.id.two_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		if( "REV_PORTRAIT".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.three_service_name));
		}
		
		if("LANDSCAPE".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.three_btn_service, R.drawable.mo_gen_la_60);
			remoteViews.setOnClickPendingIntent(R.id.three_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.two_service_name));
		}else{					
			remoteViews.setImageViewResource(R.id.three_btn_service, R.drawable.noti_mo_gen_la_60_disable);
			remoteViews.setOnClickPendingIntent(R.id.three_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		if( "REV_LANDSCAPE".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.four_service_name));
		}

		if("FORCE_PORTRAIT".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.four_btn_service, R.drawable.mo_gen_po_force_60);
			remoteViews.setOnClickPendingIntent(R.id.four_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.seven_service_name));
		}else{	
			remoteViews.setImageViewResource(R.id.four_btn_service, R.drawable.noti_mo_gen_po_force_60_disable);
			remoteViews.setOnClickPendingIntent(R.id.four_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		if( "FORCE_REV_PORTRAIT".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.nine_service_name));
		}

		if("FORCE_LANDSCAPE".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.five_btn_service, R.drawable.mo_gen_la_force_60);
			remoteViews.setOnClickPendingIntent(R.id.five_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.eight_service_name));
		}else{										
			remoteViews.setImageViewResource(R.id.five_btn_service, R.drawable.noti_mo_gen_la_force_60_disable);
			remoteViews.setOnClickPendingIntent(R.id.five_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		if( "FORCE_REV_LANDSCAPE".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.ten_service_name));
		}

		if( "FORCE_AUTO_ROTATION".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.elev_service_name));
		}
		
		if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.six_btn_service, R.drawable.mo_auto_la_rot_force_60);
			remoteViews.setOnClickPendingIntent(R.id.six_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.fourty_service_name));
		}else{										
			remoteViews.setImageViewResource(R.id.six_btn_service, R.drawable.noti_auto_la_force_60_disable);
			remoteViews.setOnClickPendingIntent(R.id.six_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}
		
		// CLEAR and "" blank the label. A null mode matches no check and keeps the layout's own
		// text.
		if("CLEAR".equals(rotationVal) || "".equals(rotationVal)){	
			remoteViews.setTextViewText(R.id.textViewtrotnm, "");
		}

		// The status bar icon follows the active mode. Modes rotationImage does not list, such as
		// AUTO_ROTATION_CANCEL, show main_icon.
		builder.setSmallIcon(rotationImage(rotationVal));
		builder.setTicker(getApplicationContext().getString(R.string.app_running));
		builder.setContent(remoteViews);

		notificationDisplay(builder.build());
		 
	}
	
	/**
	 * Slot one of these layouts holds the auto-rotate toggle. setRemoteView is therefore given 2,
	 * so the mode buttons start at two_btn_service and the label is filled in.
	 */
	public void CustomNotificationProVersion(RemoteViews remoteViews,String rotationVal) throws Exception{
		
		
		remoteViews.setImageViewResource(R.id.home_service, R.drawable.icon_setting);
		remoteViews.setOnClickPendingIntent(R.id.home_service, pIntentPop);
				
		if("AUTO_ROTATION".equals(rotationVal)){
			remoteViews.setImageViewResource(R.id.one_btn_service, R.drawable.radio_on);
			remoteViews.setOnClickPendingIntent(R.id.one_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.AUTO_ROTATION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT));
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.five_service_name));
		}else{
			remoteViews.setImageViewResource(R.id.one_btn_service, R.drawable.radio_off);
			remoteViews.setOnClickPendingIntent(R.id.one_btn_service, PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.AUTO_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));		
		}

		if( "AUTO_ROTATION_CANCEL".equals(rotationVal) ){
			remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.six_service_name));
		}
		
		setRemoteView(remoteViews,2,rotationVal);

		builder.setSmallIcon(rotationImage(rotationVal));
		builder.setTicker(getApplicationContext().getString(R.string.app_running));
		builder.setContent(remoteViews);

		notificationDisplay(builder.build());
		 
	}
	
	/**
	 * Starts the mode buttons at slot one. setRemoteView sets the label only for 2, so it stays as
	 * the layout defines it. Only Choice 7 gets the settings button.
	 */
	public void CustomNotificationProVersionFull(RemoteViews remoteViews,String quickProIcon,String rotationVal) throws Exception{
    		
		if("Choice 7".equals(quickProIcon)){
			remoteViews.setImageViewResource(R.id.home_service, R.drawable.icon_setting);
			remoteViews.setOnClickPendingIntent(R.id.home_service, pIntentPop);
		}
		
		setRemoteView(remoteViews,1,rotationVal);

		builder.setSmallIcon(rotationImage(rotationVal));
		builder.setTicker(getApplicationContext().getString(R.string.app_running));
		builder.setContent(remoteViews);

		notificationDisplay(builder.build());
		 
	}
	
	private void setRemoteView(RemoteViews remoteViews,int viewCnt,String rotationVal)throws Exception{
		
		// A count of 2 marks the caller as CustomNotificationProVersion, which is the only one
		// whose layout has a label to fill.
		if( viewCnt == 2 ){
			if("CLEAR".equals(rotationVal) || "".equals(rotationVal)){	
				remoteViews.setTextViewText(R.id.textViewtrotnm, "");
			}else{
				
			if("PORTRAIT".equals(rotationVal)){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.one_service_name));				
			}else if( "REV_PORTRAIT".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.three_service_name));				
			}else if("LANDSCAPE".equals(rotationVal)){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.two_service_name));				
			}else if( "REV_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.four_service_name));				
			}else if( "FORCE_PORTRAIT".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.seven_service_name));				
			}else if( "FORCE_REV_PORTRAIT".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.nine_service_name));				
			}else if( "FORCE_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.eight_service_name));				
			}else if( "FORCE_REV_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.ten_service_name));				
			}else if( "FORCE_AUTO_ROTATION".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.elev_service_name));				
			}else if( "FORCE_AUTO_LAND_ROTATION".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.fourty_service_name));				
			}else if( "AUTO_ROTATION".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.five_service_name));				
			}else if( "AUTO_ROTATION_CANCEL".equals(rotationVal) ){
				remoteViews.setTextViewText(R.id.textViewtrotnm, getApplicationContext().getString(R.string.six_service_name));				
			}
			}
		}
		
		// Each mode whose "PRO_<mode>" preference is "True" takes the next free slot, in this
		// fixed order. Example: only PRO_PORTRAIT and PRO_FORCE_LANDSCAPE are set and the count
		// starts at 2. PORTRAIT then takes two_btn_service and FORCE_LANDSCAPE takes
		// three_btn_service.
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_PORTRAIT"))){
			if("PORTRAIT".equals(rotationVal)){
				// An active mode shows its enabled icon, and a tap sends ".CLEAR".
				remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));			
			}else{							
				// An inactive mode shows its disabled icon, and a tap requests that mode.
				remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImageDisable("PORTRAIT"));
				remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));		
			}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_REV_PORTRAIT"))){
			if( "REV_PORTRAIT".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImageDisable("REV_PORTRAIT"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.REV_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_LANDSCAPE"))){
			if("LANDSCAPE".equals(rotationVal)){
				remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImage(rotationVal));
				remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));			
			}else{							
				remoteViews.setImageViewResource(rotationViewId(viewCnt), rotationImageDisable("LANDSCAPE"));
				remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));		
			}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_REV_LANDSCAPE"))){
			if( "REV_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("REV_LANDSCAPE"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.REV_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_PORTRAIT"))){
			if( "FORCE_PORTRAIT".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_PORTRAIT"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_REV_PORTRAIT"))){
			if( "FORCE_REV_PORTRAIT".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_REV_PORTRAIT"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_REV_PORTRAIT"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_LANDSCAPE"))){
			if( "FORCE_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_LANDSCAPE"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_REV_LANDSCAPE"))){
			if( "FORCE_REV_LANDSCAPE".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_REV_LANDSCAPE"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_REV_LANDSCAPE"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_AUTO_ROTATION"))){
			if( "FORCE_AUTO_ROTATION".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_AUTO_ROTATION"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_AUTO_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			viewCnt = viewCnt+1;
		}
		// This is the last slot, so the count is not advanced. Starting from 2 with all ten
		// enabled, this one lands on slot 11, which rotationViewId maps to six_btn_service.
		if("True".equals(StringUtil.getPreferences(getApplicationContext(),"PRO_FORCE_AUTO_LAND_ROTATION"))){

			if( "FORCE_AUTO_LAND_ROTATION".equals(rotationVal) ){
				remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImage(rotationVal));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.CLEAR"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}else{
		   		remoteViews.setImageViewResource(rotationViewId(viewCnt),rotationImageDisable("FORCE_AUTO_LAND_ROTATION"));
		   		remoteViews.setOnClickPendingIntent(rotationViewId(viewCnt), PendingIntent.getBroadcast(this, 0, new Intent("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION"), PendingIntent.FLAG_UPDATE_CURRENT));
		   	}
			
		}
	}
	

	
	/************************************************************************************************
    @notification - End
	*************************************************************************************************/
	
	public void rotationStart(String rotationVal,String caller){
				
			
		// Any exception, such as a failing addView, is printed. The remaining steps, including
		// feedback and observer registration, are then skipped.
		try {
				
			// The widget gets the stored "ROTATION" preference and not rotationVal. While a
			// per-app mode is in force, the widget shows the user's mode and the notification
			// shows the per-app one.
			WidgetProviderThree.updateWidget(getApplicationContext(),StringUtil.getPreferences(getApplicationContext(),"ROTATION"));
			// The notification is redrawn before the mode is applied, so it changes even if
			// applying fails.
			alimBarSetting(rotationVal);
			
			if("PORTRAIT".equals(rotationVal)){
				nullViewWmInstance();
				// Plain modes remove any overlay, turn auto-rotate off and set a fixed user
				// rotation. PORTRAIT uses 0, LANDSCAPE 90, REV_PORTRAIT 180 and REV_LANDSCAPE 270
				// degrees.
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
				doIngAfterLock();
			}else if("LANDSCAPE".equals(rotationVal)){
				nullViewWmInstance();
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_90);
				doIngAfterLock();
			}else if("REV_PORTRAIT".equals(rotationVal)){
				nullViewWmInstance();
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_180);
				doIngAfterLock();
			}else if("REV_LANDSCAPE".equals(rotationVal)){
				nullViewWmInstance();
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_270);
				doIngAfterLock();
			}else if("AUTO_ROTATION".equals(rotationVal)){
				nullViewWmInstance();
				// Only this branch turns auto-rotate on. The user rotation is reset to 0 as well.
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 1);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
				doIngAfterLock();
			}else if("AUTO_ROTATION_CANCEL".equals(rotationVal)){
				nullViewWmInstance();
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				doIngAfterLock();			
			}else if("FORCE_PORTRAIT".equals(rotationVal)){
				
				// Forced modes also write the user rotation but leave the auto-rotate flag as it
				// is. The old overlay is removed before the new one is created, so a fresh View is
				// attached with this mode's params.
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,portraitLockLayoutParams);
				mWindowManager.updateViewLayout(mView, portraitLockLayoutParams);
				doIngAfterLock();

			}else if("FORCE_LANDSCAPE".equals(rotationVal)){
				
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_90);
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,landscapeLockLayoutParams);
				mWindowManager.updateViewLayout(mView, landscapeLockLayoutParams);
				doIngAfterLock();

			}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
				
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_180);
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,forceRevPortraitLockLayoutParams);
				mWindowManager.updateViewLayout(mView, forceRevPortraitLockLayoutParams);
				doIngAfterLock();

			}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
				
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_270);
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,forceRevLandscapeLockLayoutParams);
				mWindowManager.updateViewLayout(mView, forceRevLandscapeLockLayoutParams);
				doIngAfterLock();

			}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
				
				// The three FORCE_AUTO_ modes write no settings. Only the overlay and its params
				// change.
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,forceAutoRotationLockLayoutParams);
				mWindowManager.updateViewLayout(mView, forceAutoRotationLockLayoutParams);
				doIngAfterLock();
				
			}else if("FORCE_AUTO_PORT_ROTATION".equals(rotationVal)){
				
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,forceAutoPortRotationLockLayoutParams);
				mWindowManager.updateViewLayout(mView, forceAutoPortRotationLockLayoutParams);
				doIngAfterLock();
				
			}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
				
				nullViewWmInstance();
				createViewWmInstance();
				mWindowManager.addView(mView,forceAutoLandRotationLockLayoutParams);
				mWindowManager.updateViewLayout(mView, forceAutoLandRotationLockLayoutParams);
				doIngAfterLock();
				
			}else{
				// CLEAR, null and unknown values return the device to auto-rotate off, rotation 0
				// and no overlay. No sound or vibration is played.
				Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
				Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
				nullViewWmInstance();
			}

		    // Registered only after the settings writes above. The rotation change this call makes
		    // can still reach the observer later, because the change callback is delivered through
		    // a Handler; the observer tells it from a change the user made.
		    if(!"Observer".equals(caller)){

		    	registerContentObserver();				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 진동 + LOCK SOUND
	 */
	private void setJinSound(){

    	try{
    		
    	  // If anything here throws, the remaining sample ids stay 0.
    	  vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
    	  // The pool holds up to five streams on the music stream, which is the volume the sounds
    	  // follow.
    	  sound_pool = new SoundPool(5,AudioManager.STREAM_MUSIC, 0);
    	  
    	  sound_click = sound_pool.load(mContext, R.raw.click01,1);
    	  sound_dororong = sound_pool.load(mContext, R.raw.hangout, 1);
    	  sound_star = sound_pool.load(mContext, R.raw.star, 1);
    	  sound_ring_1 = sound_pool.load(mContext, R.raw.ring_one, 1);
    	  sound_ring_2 = sound_pool.load(mContext, R.raw.ring_two, 1);
    	  
    	  
    	}catch (Exception e) { e.printStackTrace(); }  
	}
	
	/**
	 * Plays the feedback after each applied mode. The 200 ms sleep blocks the calling thread,
	 * which is the main thread for onStart, the observer and timer ticks.
	 */
	private void doIngAfterLock(){

		try{
			
			Thread.sleep(200);
			
			// A sound plays only when sound_yn is "True". An unknown or null choice falls back to
			// the click sample. Each sound plays at full volume, once, at normal rate.
			if("True".equals(sound_yn)){				
				if("Click".equals(spinnerScreenSound)){					
					sound_pool.play( sound_click , 1.0F, 1.0F, 0, 0, 1);
				}else if("Dororong".equals(spinnerScreenSound)){					
					sound_pool.play( sound_dororong , 1.0F, 1.0F, 0, 0, 1);
				}else if("Star".equals(spinnerScreenSound)){					
					sound_pool.play( sound_star , 1.0F, 1.0F, 0, 0, 1);
				}else if("Ring_1".equals(spinnerScreenSound)){					
					sound_pool.play( sound_ring_1 , 1.0F, 1.0F, 0, 0, 1);
				}else if("Ring_2".equals(spinnerScreenSound)){					
					sound_pool.play( sound_ring_2 , 1.0F, 1.0F, 0, 0, 1);
				}else{					
					sound_pool.play( sound_click , 1.0F, 1.0F, 0, 0, 1);
				}
			}
			
			if("True".equals(jinDong_yn)){
				// Vibrates for jindongVal milliseconds, 200 by default.
				vib.vibrate(jindongVal);
			}
			
		}catch(Exception e){
			e.printStackTrace();					
		}
	}
	

	/**
	 * Maps a mode to its enabled icon. AUTO_ROTATION_CANCEL, CLEAR, null and unknown values fall
	 * back to main_icon.
	 */
	public static int rotationImage(String rotationVal){
		
		int drawableInt  = R.drawable.main_icon ;
		
		try {
    		
    		if("PORTRAIT".equals(rotationVal)){
    			drawableInt = R.drawable.mo_gen_po_60;
    		}else if("LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_la_60;
        	}else if("REV_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_po_re_60;
        	}else if("REV_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_la_re_60;
        	}else if("AUTO_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_rot;
        	}else if("FORCE_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_po_force_60;
        	}else if("FORCE_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_la_force_60;
        	}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_po_re_force_60;
        	}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.mo_gen_la_re_force_60;
        	}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.mo_auto_rot_force_60;
        	}else if("FORCE_AUTO_PORT_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.mo_auto_po_rot_force_60;
        	}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.mo_auto_la_rot_force_60;
        	}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
		return drawableInt;
	}
	
	/**
	 * Maps a mode to its disabled icon. AUTO_ROTATION and FORCE_AUTO_PORT_ROTATION have no entry
	 * and fall back to main_icon.
	 */
	public static int rotationImageDisable(String rotationVal){
		
		int drawableInt  = R.drawable.main_icon ;
		
		try {
    		
    		if("PORTRAIT".equals(rotationVal)){
    			drawableInt = R.drawable.noti_mo_gen_po_60_disable;
    		}else if("LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.noti_mo_gen_la_60_disable;
        	}else if("REV_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.noti_mo_gen_po_re_60_disable;
        	}else if("REV_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.noti_mo_gen_la_re_60_disable;
        	}else if("FORCE_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.noti_mo_gen_po_force_60_disable;
        	}else if("FORCE_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.noti_mo_gen_la_force_60_disable;
        	}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
        		drawableInt = R.drawable.noti_po_re_force_60_disable;
        	}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
        		drawableInt = R.drawable.noti_la_re_force_60_disable;
        	}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.noti_auto_rot_force_60_disable;
        	}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
        		drawableInt = R.drawable.noti_auto_la_force_60_disable;
        	}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
		return drawableInt;
	}
	
	/**
	 * Maps slot numbers 1 to 10 to button ids. Zero, negative numbers and values above 10 map to
	 * six_btn_service.
	 */
	public static int rotationViewId(int chkNum) throws Exception{
		int viewInt = R.id.six_btn_service;
		
    	if( chkNum == 1 ){
    		viewInt = R.id.one_btn_service;
    	}else if( chkNum == 2 ){
    		viewInt = R.id.two_btn_service;
    	}else if( chkNum == 3 ){
    		viewInt = R.id.three_btn_service;
    	}else if( chkNum == 4 ){
    		viewInt = R.id.four_btn_service;
    	}else if( chkNum == 5 ){
    		viewInt = R.id.five_btn_service;
    	}else if( chkNum == 6 ){
    		viewInt = R.id.six_btn_service;
    	}else if( chkNum == 7 ){
    		viewInt = R.id.seven_btn_service;
    	}else if( chkNum == 8 ){
    		viewInt = R.id.eight_btn_service;
    	}else if( chkNum == 9 ){
    		viewInt = R.id.nine_btn_service;
    	}else if( chkNum == 10 ){
    		viewInt = R.id.ten_btn_service;
    	}
    	
    	return viewInt;
	}
	
	/**
	 * Resets the device to auto-rotate off, rotation 0 and no overlay. It changes neither the
	 * stored mode nor the notification, and plays no feedback.
	 */
	private void initGeneralInstance(){

		try {
			   	
			nullViewWmInstance();
			Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);
			Settings.System.putInt(getContentResolver(),Settings.System.USER_ROTATION, Surface.ROTATION_0);
			
		} catch (Exception e) { e.printStackTrace(); }
	
		
	}
	
	private void createViewWmInstance(){
		
		try {

			// Every caller nulls the view first, so this normally creates a new View. An existing
			// one is reused only if an earlier removal failed.
			if(mView == null){
				mView = new View(this.getApplicationContext());
			}
				
			
		} catch (Exception e) { e.printStackTrace(); }
	
		
	}
	
	private void nullViewWmInstance(){
		
		try {

			// If removeView throws, the exception is printed and mView keeps its reference.
			if(mView != null){
				mWindowManager.removeView(mView);
				mView = null;
			}
				
			
		} catch (Exception e) { e.printStackTrace(); }
	
		
	}
	
	/************************************************************************************************
    Special Timer - Start
	*************************************************************************************************/
	
	private void timerStart(){
		
		// Any running timer is cancelled first, so at most one polling timer exists.
		try {
			
			timerStop();
			
			task = new UpdateTimerTask();
			timer = new Timer();

			// The polling period comes from "shake_special_int_value" in seconds. A missing, empty
			// or sub-1 value becomes 2. Example: "5" gives a first tick after 10 ms and then one
			// every 5000 ms.
			String specialInt = StringUtil.getPreferences(getApplicationContext(),"shake_special_int_value");
			if(specialInt == null || "".equals(specialInt)){
	    		specialInt = "2";
		 	}
		 	
			int specialVal = Integer.parseInt(specialInt);
			if(specialVal < 1){
				specialVal = 2;
			}
			
		//	시계를 초단위로 시작한다.
			timer.schedule(task, 10, specialVal*1000);
		}catch (Exception e1) {
			
			// This fallback runs when parsing or scheduling fails. Example: "abc" throws
			// NumberFormatException, and "3000000" overflows to a negative period that schedule
			// rejects. Both give a first tick after 1 s and then one every 2 s.
			try {
				
		  		timer.schedule(task, 1000, 2000);
			} catch (Exception e) { e.printStackTrace(); }
			
		}
	}

	/**
	 * Cancels and drops both the timer and its task. With nothing running it does nothing, so
	 * callers use it freely before starting or on teardown.
	 */
	private void timerStop(){
		
		try {

			if(timer != null){
				timer.cancel();
				timer = null;
			}
			
			if(task != null){
				task.cancel();
				task = null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}

	/**
	 * run is called on the Timer's own thread. Posting to handler moves the work onto the main
	 * thread.
	 */
	class UpdateTimerTask extends TimerTask {

		public void run() {
			
			handler.post(new Runnable() {

				public void run() {

					runningSpecialProcess();
				}
			});

		}
	}
	
	private void runningSpecialProcess(){
		
    	try {
    		
    		// The per-app preference key is this package name followed by "_ROT". A null name
    		// gives the key "null_ROT".
    		String rotTopPkgNm = AutoWakeLock.runningTopProcess(getApplicationContext());
    		
    		String specialPkgRotVal = StringUtil.getPreferences(getApplicationContext(),rotTopPkgNm+"_ROT");
    		if(!(specialPkgRotVal == null || "".equals(specialPkgRotVal))){
    			
    			// A per-app mode is applied only when none is already in force and it differs from
    			// the user's mode. Example: the stored mode is PORTRAIT and the app's is
    			// LANDSCAPE, so LANDSCAPE is applied and recorded. Moving straight to another app
    			// with its own mode keeps the first one, because the marker is still set.
    			if(!("".equals(imsiSpecialRotation)) || specialPkgRotVal.equals(staticRotationVal)){
    				
    			}else{
    			
    				rotationStart(specialPkgRotVal,"BATCH");
    				imsiSpecialRotation = specialPkgRotVal;
    			}
    			
    		}else{
    					
    			// The foreground app has no mode of its own but a per-app mode is in force. An
    			// activity is started, the user's mode is restored when it differs, and the marker
    			// is cleared.
    			if(!("".equals(imsiSpecialRotation))){
					Intent adsIntent = new Intent(mContext, AdsPopIntent.class);
					// NEW_TASK is needed because the activity is started from the application
					// context and not from an activity.
					adsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					mContext.startActivity(adsIntent);
					
    				// When the per-app mode equals the stored one, there is nothing to restore.
    				if(!imsiSpecialRotation.equals(staticRotationVal)){
    					rotationStart(staticRotationVal,"BATCH-1");
    				}
    				
    				imsiSpecialRotation = "";
    				
					
    			}
    		}
    	

    	} catch (Exception e) { e.printStackTrace(); }
    	
    	
    }
	
	/************************************************************************************************
    Special Timer - End
	*************************************************************************************************/
}
