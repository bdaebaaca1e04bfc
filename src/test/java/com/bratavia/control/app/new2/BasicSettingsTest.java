/*
 * Robolectric tests that drive BasicIntent, the boot broadcast and OrientLockerService's handling
 * of screen, unlock and phone-state broadcasts. Settings are string preferences written through
 * StringUtil, so each test seeds them with put and reads results with pref. Robolectric records
 * service starts without delivering them, so the expected command intents are taken from the
 * shadow application and replayed into the test's ServiceController. Rotation is read back from
 * Settings.System USER_ROTATION, and polling is detected by reading the service's private timer
 * field through reflection.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/** Basic settings screen, start at boot, the screen and unlock commands, and calls. */
@RunWith(RobolectricTestRunner.class)
public class BasicSettingsTest {

	private Application app;
	/**
	 * Set only by startService; tearDown destroys it so that a service created in one test is torn
	 * down with that test.
	 */
	private ServiceController<OrientLockerService> service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// PhoneState and MyPhoneStateListener are process-wide singletons; each test starts fresh.
		setStatic(PhoneState.class, "phoneState", null);
		setStatic(MyPhoneStateListener.class, "listener", null);
	}

	@After
	public void tearDown() {
		// Tests that never start the service leave this field null.
		if (service != null) {
			service.destroy();
		}
	}

	// ---- Basic settings screen

	@Test
	public void basicSettingRowOpensScreenWhoseSwitchesSaveTheSettings() throws Exception {
		// SERVICE on makes the main screen show its setting rows, including the row that opens
		// BasicIntent.
		put("SERVICE", "True");
		put("call_yn", "True");
		put("sound_yn", "True");
		put("spinnerScreenSound", "Ring_1");
		InitIntent main = Robolectric.buildActivity(InitIntent.class).setup().get();
		TableLayout mainTable = (TableLayout) main.findViewById(R.id.config_table_middle);
		// Finds the row by its visible text rather than by its position, then taps that row's
		// table_row_image_optimizer button.
		for (int i = 0; i < mainTable.getChildCount(); i++) {
			TextView text = (TextView) mainTable.getChildAt(i).findViewById(R.id.table_row_text);
			if (text != null && main.getString(R.string.app_basic_setting).equals(text.getText().toString())) {
				mainTable.getChildAt(i).findViewById(R.id.table_row_image_optimizer).performClick();
			}
		}
		// Robolectric records started activities without launching them, so the settings screen is
		// built by hand from the recorded intent.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(BasicIntent.class.getName(), opened.getComponent().getClassName());
		BasicIntent screen = Robolectric.buildActivity(BasicIntent.class, opened).setup().get();
		// Drains the tasks that were queued on the main looper during setup before any views are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		// The menu item Settings opens the same screen.
		assertTrue(shadowOf(screen).clickMenuItem(android.view.Menu.FIRST + 2));
		// getNextStartedActivity consumes each recorded start, so this reads only the start made
		// by the menu item.
		assertEquals(BasicIntent.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Switches show the stored values: boot and vibration off; calls and sound on, and the lock
		// screen on as the main screen's first start stores it.
		assertSwitch(screen, 0, R.drawable.setting_stop);
		assertSwitch(screen, 4, R.drawable.setting_start);
		assertSwitch(screen, 8, R.drawable.setting_start);
		assertSwitch(screen, 12, R.drawable.setting_stop);
		assertSwitch(screen, 18, R.drawable.setting_start);
		// Row 20 holds the sound spinner; the stored Ring_1 is expected at position 3, and
		// position 2 stores Star further down.
		Spinner sound = (Spinner) row(screen, 20).findViewById(R.id.table_row_covertiming_spinner);
		assertEquals(View.VISIBLE, sound.getVisibility());
		assertEquals(3, sound.getSelectedItemPosition());
		assertEquals("Ring_1", pref("spinnerScreenSound"));

		// Row 0 is the boot switch. Tapping it stores system_onOff as True and swaps its
		// background to setting_start.
		switchAt(screen, 0).performClick();
		assertEquals("True", pref("system_onOff"));
		assertSwitch(screen, 0, R.drawable.setting_start);
		// Row 4 is the lock-screen switch, which is stored under LOCKSCREEN.
		switchAt(screen, 4).performClick();
		assertEquals("False", pref("LOCKSCREEN"));

		// Calls: the service is stopped and started again so it re-reads call_yn.
		ShadowApplication shadowApp = shadowOf(app);
		// Clears the earlier start records so that the next-started check sees only the restart
		// caused by this tap.
		shadowApp.clearStartedServices();
		switchAt(screen, 8).performClick();
		assertEquals("False", pref("call_yn"));
		assertEquals(OrientLockerService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(OrientLockerService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		// Row 16's strength bar follows the vibration switch in row 12: it stays disabled while
		// jinDong_yn is off and becomes enabled after the tap.
		SeekBar bar = (SeekBar) row(screen, 16).findViewById(R.id.row_seekbar);
		assertFalse(bar.isEnabled());
		switchAt(screen, 12).performClick();
		assertEquals("True", pref("jinDong_yn"));
		assertTrue(bar.isEnabled());

		// Running the looper lets the selection callback finish before the stored sound name is
		// read.
		sound.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Star", pref("spinnerScreenSound"));
		// With sound off in row 18, the spinner is set to INVISIBLE, so it keeps its space in the
		// row.
		switchAt(screen, 18).performClick();
		assertEquals("False", pref("sound_yn"));
		assertEquals(View.INVISIBLE, sound.getVisibility());

		// The last row opens the system sound settings.
		row(screen, 22).findViewById(R.id.table_row_image_optimizer).performClick();
		assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void strengthBarShowsStoredValueAndMovingItSavesWhatTheButtonShows() throws Exception {
		// Vibration must be on so that the bar is enabled and accepts touches.
		put("jinDong_yn", "True");
		// 100 sits at bar position 50, the same as the bar's placeholder, so showing it raises no
		// progress callback.
		put("jindong_int_value", "100");
		BasicIntent screen = Robolectric.buildActivity(BasicIntent.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SeekBar bar = (SeekBar) row(screen, 16).findViewById(R.id.row_seekbar);
		Button label = (Button) row(screen, 14).findViewById(R.id.table_row_image_button);
		// The label shows the bar's progress plus 50.
		assertEquals(50, bar.getProgress());
		assertEquals("100", label.getText().toString());

		// Touch the middle of the bar: the thumb moves there in one step.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, bar.getHeight() / 2);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2, bar.getHeight() / 2);
		// A single down and up pair must carry the thumb well past its starting position of 50.
		assertTrue(bar.getProgress() > 300);
		// Worked example: a progress of 400 should show and store "450".
		assertEquals(String.valueOf(bar.getProgress() + 50), label.getText().toString());
		assertEquals(label.getText().toString(), pref("jindong_int_value"));
		// Letting go sends the new strength to the service.
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	// ---- Start at boot

	@Test
	public void bootStartsTheServiceWhenBootSwitchAndServiceAreOn() throws Exception {
		// Both flags must be True for the boot broadcast to start the service.
		put("system_onOff", "True");
		put("SERVICE", "True");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(OrientLockerService.class.getName(), started.getComponent().getClassName());
		// The boot start carries no command extra, unlike the starts that screen and phone
		// broadcasts cause.
		assertNull(started.getStringExtra("command"));
	}

	@Test
	public void bootWithEitherFlagOffStartsNothing() throws Exception {
		// Each pair is {system_onOff, SERVICE}, and each round turns one flag off. Because nothing
		// is started in any round, the queue stays empty between rounds.
		String[][] flags = {{"True", "False"}, {"False", "True"}};
		for (String[] f : flags) {
			put("system_onOff", f[0]);
			put("SERVICE", f[1]);
			app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(app).getNextStartedService());
		}
	}

	// ---- Screen and unlock

	@Test
	public void screenOffOnAndUnlockReachTheServiceAsCommands() throws Exception {
		// call_yn on is needed so that the service's receiver also listens for phone-state
		// changes.
		put("call_yn", "True");
		put("LOCKSCREEN", "True");
		put("SPECIAL", "True");
		put("ROTATION", "LANDSCAPE");
		// With SPECIAL on and ROTATION set to LANDSCAPE, the started service is expected to set
		// USER_ROTATION to 1 (Surface.ROTATION_90).
		startService(null);
		assertEquals(1, userRotation());
		// A non-null timer field means the service is polling.
		assertNotNull(getField(service.get(), "timer"));

		// The receiver the service registers at runtime must include screen off, user present and,
		// because call_yn is on, phone state.
		IntentFilter filter = serviceReceiverFilter();
		assertTrue(filter.hasAction(Intent.ACTION_SCREEN_OFF));
		assertTrue(filter.hasAction(Intent.ACTION_USER_PRESENT));
		assertTrue(filter.hasAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

		// After the screen-off command the service is expected to clear its timer field, which
		// stops polling.
		broadcastToService(Intent.ACTION_SCREEN_OFF, "ACTION_SCREEN_OFF");
		assertNull(getField(service.get(), "timer"));

		// Screen on behind the keyguard resets to portrait.
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode is how the shadow reports that the keyguard is showing.
		shadowOf(keyguard).setInRestrictedInputMode(true);
		broadcastToService(Intent.ACTION_SCREEN_ON, "ACTION_SCREEN_ON");
		assertEquals(0, userRotation());
		// Portrait here means USER_ROTATION 0 with accelerometer rotation turned off.
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));

		// Unlock reapplies the stored mode and polling resumes.
		shadowOf(keyguard).setInRestrictedInputMode(false);
		broadcastToService(Intent.ACTION_USER_PRESENT, "ACTION_USER_PRESENT");
		assertEquals(1, userRotation());
		assertNotNull(getField(service.get(), "timer"));
	}

	@Test
	public void screenOnBehindKeyguardKeepsModeWhenLockScreenSwitchIsOff() throws Exception {
		// With LOCKSCREEN off, screen-on behind the keyguard is expected to keep the landscape
		// rotation of 1, unlike in the previous test.
		put("LOCKSCREEN", "False");
		put("ROTATION", "LANDSCAPE");
		startService(null);
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setInRestrictedInputMode(true);
		broadcastToService(Intent.ACTION_SCREEN_ON, "ACTION_SCREEN_ON");
		assertEquals(1, userRotation());
	}

	// ---- Calls

	@Test
	public void callsResetToPortraitAndIdleReappliesTheMode() throws Exception {
		put("SERVICE", "True");
		put("call_yn", "True");
		put("SPECIAL", "True");
		put("ROTATION", "LANDSCAPE");
		startService(null);
		assertEquals(1, userRotation());

		// PHONE_STATE reaches both the manifest receiver and the service's receiver; the listener
		// is registered once, reporting the current (idle) state once, and a ringing call sends
		// one command.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The first start comes from the listener reporting the current idle state, so it has no
		// command; the next check shows that there is no second start.
		assertNull(shadowOf(app).getNextStartedService().getStringExtra("command"));
		assertNull(shadowOf(app).getNextStartedService());
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow notifies the registered listener when the call state changes, and the code
		// reads the start request right away without running the looper.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Intent ringing = shadowOf(app).getNextStartedService();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("ACTION_PHONE_STATE", ringing.getStringExtra("command"));
		// Start ids 2 and 3 stand for successive deliveries to the same service instance.
		service.withIntent(ringing).startCommand(0, 2);
		// A ringing call resets the rotation to portrait (0) and stops polling.
		assertEquals(0, userRotation());
		assertNull(getField(service.get(), "timer"));

		// Going off-hook also sends ACTION_PHONE_STATE; the test checks only the command and does
		// not replay it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals("ACTION_PHONE_STATE", shadowOf(app).getNextStartedService().getStringExtra("command"));

		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Intent idle = shadowOf(app).getNextStartedService();
		// Going idle starts the service with no command. Replaying that start reapplies landscape
		// and restarts the timer.
		assertNull(idle.getStringExtra("command"));
		service.withIntent(idle).startCommand(0, 3);
		assertEquals(1, userRotation());
		assertNotNull(getField(service.get(), "timer"));
	}

	@Test
	public void callsAreIgnoredWhenServiceOrCallSwitchIsOff() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// SERVICE off: no listener is registered.
		put("call_yn", "True");
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// getListener stays null because the broadcast registered nothing while SERVICE was unset.
		assertNull(shadowOf(tm).getListener());

		// Listener registered, but call_yn off: a call starts nothing.
		put("SERVICE", "True");
		put("call_yn", "False");
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The listener now exists, but with call_yn False a ringing call causes no service start.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(shadowOf(app).getNextStartedService());

		// A service created with call_yn off does not listen for PHONE_STATE.
		startService(null);
		// The service's own receiver, the one that has SCREEN_ON, leaves out phone state when
		// call_yn is off.
		assertFalse(serviceReceiverFilter().hasAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	// ---- helpers

	private void startService(Intent intent) {
		// Calls create and then a first startCommand with start id 1; later replays reuse this
		// controller.
		service = Robolectric.buildService(OrientLockerService.class, intent).create().startCommand(0, 1);
	}

	/** The filter the service registered BroadCastRcvrCover with (the manifest one has no SCREEN_ON). */
	private IntentFilter serviceReceiverFilter() {
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			if (w.getBroadcastReceiver() instanceof BroadCastRcvrCover && w.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON)) {
				return w.getIntentFilter();
			}
		}
		throw new AssertionError("the service registered no receiver");
	}

	/** Sends a system broadcast and feeds the command the receiver started to the running service. */
	private void broadcastToService(String action, String command) {
		app.sendBroadcast(new Intent(action));
		// Running the looper lets the receiver handle the broadcast; the start it requests is then
		// replayed with start id 2.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(command, started.getStringExtra("command"));
		service.withIntent(started).startCommand(0, 2);
	}

	private int userRotation() throws Exception {
		// Settings.System.getInt throws SettingNotFoundException if no rotation was ever written,
		// which fails the test.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.USER_ROTATION);
	}

	/**
	 * Row indices in these tests are child positions in config_table_middle, so adding or removing
	 * a row in the layout shifts them.
	 */
	private static TableRow row(BasicIntent screen, int index) {
		return (TableRow) ((TableLayout) screen.findViewById(R.id.config_table_middle)).getChildAt(index);
	}

	private static ImageView switchAt(BasicIntent screen, int index) {
		return (ImageView) row(screen, index).findViewById(R.id.table_row_image_on);
	}

	private static void assertSwitch(BasicIntent screen, int index, int drawable) {
		// Compares the resource id the switch's background was created from.
		assertEquals(drawable, shadowOf(switchAt(screen, index).getBackground()).getCreatedFromResId());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event time and down time are both set to now. The coordinates are in the view's own
		// space because the event is dispatched straight to the view.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to the platform's pool after dispatch.
		event.recycle();
	}

	private String pref(String key) throws Exception {
		return StringUtil.getPreferences(app, key);
	}

	private void put(String key, String value) throws Exception {
		StringUtil.savePreferences(app, key, value);
	}

	private static Object getField(Object target, String name) throws Exception {
		// getDeclaredField looks only at the exact runtime class, so the field must be declared on
		// that class and not on a superclass.
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		// The target is null because the field is static.
		f.set(null, value);
	}
}
