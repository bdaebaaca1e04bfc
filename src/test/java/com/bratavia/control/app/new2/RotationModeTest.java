/*
 * Robolectric tests for global rotation modes. A KindIntent row or a notification button stores a
 * mode under "ROTATION" and queues a start of OrientLockerService, which the tests then run by
 * hand. The service applies plain modes as Settings.System writes (ACCELEROMETER_ROTATION and
 * USER_ROTATION). It applies FORCE_ modes as one zero-size overlay view whose screenOrientation is
 * set. Other tests check the mode description list, the sound and vibration after a mode is
 * applied, and that the stored mode outlives a destroy and a new start. Shared state is StringUtil
 * preferences, Settings.System, the shadow window manager's view list and the application's queue
 * of started services.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotation modes: the KindIntent rows, the mode descriptions, the default notification's buttons
 * through BroadCastRcvrCover, the sound and vibration after a mode is applied, and the stored mode
 * surviving a stop and start of OrientLockerService.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationModeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The drawable resource id Robolectric recorded when the drawable was loaded, used to tell the
	 * active, off and disabled icons apart.
	 */
	private static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Throws when the setting was never written, so a passing read also shows the service wrote
	 * it.
	 */
	private int setting(String name) throws Exception {
		return Settings.System.getInt(app.getContentResolver(), name);
	}

	/** The bare overlay views the service added (an activity's window is left out). */
	private List<View> overlays() {
		// Keeps only views whose class is exactly View; an activity's window adds subclasses, so
		// only the service's bare overlays remain, in the window manager's order.
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		List<View> views = new ArrayList<View>();
		for (View v : wm.getViews()) {
			if (v.getClass() == View.class) {
				views.add(v);
			}
		}
		return views;
	}

	private int overlayOrientation() {
		List<View> views = overlays();
		// Asserts exactly one overlay, so each call also shows that a new forced mode replaced the
		// old overlay instead of adding a second.
		assertEquals(1, views.size());
		return ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).screenOrientation;
	}

	/** Starts the service with the intent the app itself last started. */
	private ServiceController<OrientLockerService> startNext(ServiceController<OrientLockerService> controller) {
		// Takes the intent off the started-service queue, so each app-side start is run once;
		// Robolectric does not run started services by itself.
		Intent next = shadowOf(app).getNextStartedService();
		assertEquals(OrientLockerService.class.getName(), next.getComponent().getClassName());
		// With no controller a new service is built with that intent and created; otherwise the
		// same instance gets a second startCommand with start id 2.
		if (controller == null) {
			return Robolectric.buildService(OrientLockerService.class, next).create().startCommand(0, 1);
		}
		return controller.withIntent(next).startCommand(0, 2);
	}

	private ViewGroup row(Activity kind, int index) {
		return (ViewGroup) ((TableLayout) kind.findViewById(R.id.config_table_middle)).getChildAt(index);
	}

	/**
	 * Inflates the RemoteViews of the last foreground notification into a FrameLayout, so its
	 * views can be read and its buttons clicked like ordinary views.
	 */
	private View appliedNotification(OrientLockerService service) {
		return shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
	}

	/**
	 * Turns on the notification with its quick buttons by storing these three preference values.
	 */
	private void showQuickNotification() throws Exception {
		StringUtil.savePreferences(app, "system_alimMsg", "True");
		StringUtil.savePreferences(app, "alimMsg_quick_icon", "True");
		StringUtil.savePreferences(app, "alimMsg_quick_Pro_icon", "Fixing 5");
	}

	@Test
	public void tappingAModeRowLocksItAndTappingItAgainClearsTheLock() throws Exception {
		Activity main = Robolectric.buildActivity(InitIntent.class).setup().get();
		View open = ((TableLayout) main.findViewById(R.id.config_table_middle)).getChildAt(0)
				.findViewById(R.id.table_row_image_optimizer);
		// A positive width shows the view was laid out by setup, so the click below acts on a
		// visible view.
		assertTrue(open.getWidth() > 0);
		open.performClick();
		Intent toKind = shadowOf(main).getNextStartedActivity();
		assertEquals(KindIntent.class.getName(), toKind.getComponent().getClassName());
		Activity kind = Robolectric.buildActivity(KindIntent.class, toKind).setup().get();
		// Row 12 of config_table_middle is the force-landscape mode and row 0 is portrait.
		ViewGroup forceLandscape = row(kind, 12);

		// The first tap stores "FORCE_LANDSCAPE" and queues a service start; running it adds a
		// landscape overlay and sets USER_ROTATION to 1.
		forceLandscape.performClick();
		assertEquals("FORCE_LANDSCAPE", StringUtil.getPreferences(app, "ROTATION"));
		ServiceController<OrientLockerService> controller = startNext(null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlayOrientation());
		assertEquals(1, setting(Settings.System.USER_ROTATION));
		// The active row shows radio_on and a full-colour icon, while other rows such as portrait
		// show radio_off and a "_disable" icon.
		assertEquals(R.drawable.radio_on, resId(forceLandscape.findViewById(R.id.table_row_image_on).getBackground()));
		assertEquals(R.drawable.mo_gen_la_force_60, resId(((Button) forceLandscape.findViewById(R.id.table_row_text)).getCompoundDrawables()[0]));
		ViewGroup portrait = row(kind, 0);
		assertEquals(R.drawable.radio_off, resId(portrait.findViewById(R.id.table_row_image_on).getBackground()));
		assertEquals(R.drawable.noti_mo_gen_po_60_disable, resId(((Button) portrait.findViewById(R.id.table_row_text)).getCompoundDrawables()[0]));

		// Tapping the active row again stores "CLEAR"; the restarted service removes the overlay
		// and leaves ACCELEROMETER_ROTATION at 0, and the row reverts to its off icons.
		forceLandscape.performClick();
		assertEquals("CLEAR", StringUtil.getPreferences(app, "ROTATION"));
		startNext(controller);
		assertTrue(overlays().isEmpty());
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.radio_off, resId(forceLandscape.findViewById(R.id.table_row_image_on).getBackground()));
		assertEquals(R.drawable.noti_mo_gen_la_force_60_disable, resId(((Button) forceLandscape.findViewById(R.id.table_row_text)).getCompoundDrawables()[0]));
	}

	@Test
	public void eachModeWritesItsSettingsOrAddsItsOverlay() throws Exception {
		// Plain modes map by index to USER_ROTATION: PORTRAIT 0, LANDSCAPE 1, REV_PORTRAIT 2,
		// REV_LANDSCAPE 3, each with auto-rotate off and no overlay.
		String[] plain = {"PORTRAIT", "LANDSCAPE", "REV_PORTRAIT", "REV_LANDSCAPE"};
		ServiceController<OrientLockerService> controller = Robolectric.buildService(OrientLockerService.class).create();
		for (int i = 0; i < plain.length; i++) {
			StringUtil.savePreferences(app, "ROTATION", plain[i]);
			// The same service instance is sent startCommand again after each preference change,
			// so one service applies every mode in turn.
			controller.startCommand(0, 1);
			assertEquals(plain[i], 0, setting(Settings.System.ACCELEROMETER_ROTATION));
			assertEquals(plain[i], i, setting(Settings.System.USER_ROTATION));
			assertTrue(plain[i], overlays().isEmpty());
		}
		StringUtil.savePreferences(app, "ROTATION", "AUTO_ROTATION");
		controller.startCommand(0, 1);
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));

		// Each FORCE_ mode maps to an ActivityInfo orientation set on the overlay's layout params;
		// the overlay is 0 by 0, and the single-overlay check runs after every switch.
		Object[][] forced = {
				{"FORCE_PORTRAIT", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
				{"FORCE_LANDSCAPE", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE},
				{"FORCE_REV_PORTRAIT", ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT},
				{"FORCE_REV_LANDSCAPE", ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
				{"FORCE_AUTO_ROTATION", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR},
				{"FORCE_AUTO_LAND_ROTATION", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE}};
		for (Object[] mode : forced) {
			StringUtil.savePreferences(app, "ROTATION", (String) mode[0]);
			controller.startCommand(0, 1);
			View overlay = overlays().get(0);
			assertEquals(mode[0].toString(), mode[1], overlayOrientation());
			assertEquals(0, overlay.getLayoutParams().width);
			assertEquals(0, overlay.getLayoutParams().height);
		}
	}

	@Test
	public void theTopRowOpensTheDescriptionOfEveryMode() throws Exception {
		Activity kind = Robolectric.buildActivity(KindIntent.class).setup().get();
		View open = ((TableLayout) kind.findViewById(R.id.config_table)).getChildAt(0)
				.findViewById(R.id.table_row_image_optimizer);
		// The top row's open button must be laid out before it is clicked; it opens
		// RotationDescipIntent.
		assertTrue(open.getWidth() > 0);
		open.performClick();
		Intent next = shadowOf(kind).getNextStartedActivity();
		assertEquals(RotationDescipIntent.class.getName(), next.getComponent().getClassName());

		Activity descrip = Robolectric.buildActivity(RotationDescipIntent.class, next).setup().get();
		ListView list = (ListView) descrip.findViewById(R.id.listViewDescrip);
		ListAdapter adapter = list.getAdapter();
		// The description list has 11 entries, whose titles follow the order of the names array
		// below.
		assertEquals(11, adapter.getCount());
		int[] names = {R.string.one_service_name, R.string.two_service_name, R.string.three_service_name,
				R.string.four_service_name, R.string.five_service_name, R.string.seven_service_name,
				R.string.eight_service_name, R.string.nine_service_name, R.string.ten_service_name,
				R.string.elev_service_name, R.string.fourty_service_name};
		for (int i = 0; i < names.length; i++) {
			View item = adapter.getView(i, null, list);
			assertEquals(app.getString(names[i]), ((TextView) item.findViewById(R.id.textViewTitle)).getText().toString());
			assertFalse(((TextView) item.findViewById(R.id.textViewComment)).getText().toString().isEmpty());
			// Each entry also has a non-empty comment and a background image loaded from a
			// resource.
			assertTrue(resId(((ImageView) item.findViewById(R.id.descriptImageView)).getBackground()) != 0);
		}
		View last = adapter.getView(10, null, list);
		assertEquals(R.drawable.noti_auto_la_force_60_disable, resId(last.findViewById(R.id.descriptImageView).getBackground()));
	}

	@Test
	public void notificationButtonsSwitchTheModeThroughTheReceiver() throws Exception {
		showQuickNotification();
		StringUtil.savePreferences(app, "ROTATION", "LANDSCAPE");
		ServiceController<OrientLockerService> controller = Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
		View noti = appliedNotification(controller.get());
		// With LANDSCAPE stored, the title is the landscape name, the auto-rotate toggle (one_btn)
		// shows radio_off, landscape (three_btn) shows its active icon and portrait (two_btn) its
		// disabled one.
		assertEquals(app.getString(R.string.two_service_name), ((TextView) noti.findViewById(R.id.textViewtrotnm)).getText().toString());
		assertEquals(R.drawable.radio_off, resId(((ImageView) noti.findViewById(R.id.one_btn_service)).getDrawable()));
		assertEquals(R.drawable.mo_gen_la_60, resId(((ImageView) noti.findViewById(R.id.three_btn_service)).getDrawable()));
		assertEquals(R.drawable.noti_mo_gen_po_60_disable, resId(((ImageView) noti.findViewById(R.id.two_btn_service)).getDrawable()));

		// Portrait's button sends android.intent.action.fresh.PORTRAIT to BroadCastRcvrCover.
		noti.findViewById(R.id.two_btn_service).performClick();
		// Idling the main looper delivers the broadcast, so the receiver has run before the
		// preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PORTRAIT", StringUtil.getPreferences(app, "ROTATION"));
		assertEquals("True", StringUtil.getPreferences(app, "SERVICE"));
		// peek leaves the intent queued, so startNext can still take it; the receiver marks the
		// start with the "command" extra.
		Intent next = shadowOf(app).peekNextStartedService();
		assertEquals("ReceverRotaterByClick", next.getStringExtra("command"));
		startNext(controller);
		assertEquals(0, setting(Settings.System.USER_ROTATION));
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
		// The notification is rebuilt after the start, so it now shows the portrait title and
		// portrait's active icon.
		noti = appliedNotification(controller.get());
		assertEquals(app.getString(R.string.one_service_name), ((TextView) noti.findViewById(R.id.textViewtrotnm)).getText().toString());
		assertEquals(R.drawable.mo_gen_po_60, resId(((ImageView) noti.findViewById(R.id.two_btn_service)).getDrawable()));

		// The active mode's button sends CLEAR.
		noti.findViewById(R.id.two_btn_service).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("CLEAR", StringUtil.getPreferences(app, "ROTATION"));
		startNext(controller);
		assertEquals("", ((TextView) appliedNotification(controller.get()).findViewById(R.id.textViewtrotnm)).getText().toString());

		// The auto-rotate toggle turns auto-rotate on.
		noti.findViewById(R.id.one_btn_service).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		startNext(controller);
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.radio_on, resId(((ImageView) appliedNotification(controller.get()).findViewById(R.id.one_btn_service)).getDrawable()));
	}

	@Test
	public void anAppliedModePlaysTheChosenSoundAndVibrates() throws Exception {
		StringUtil.savePreferences(app, "ROTATION", "PORTRAIT");
		StringUtil.savePreferences(app, "sound_yn", "True");
		StringUtil.savePreferences(app, "spinnerScreenSound", "Star");
		StringUtil.savePreferences(app, "jinDong_yn", "True");
		StringUtil.savePreferences(app, "jindong_int_value", "150");
		OrientLockerService service = Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1).get();
		// The service keeps its SoundPool in the field "sound_pool", read by reflection so the
		// shadow can report which raw resources were played.
		SoundPool pool = ReflectionHelpers.getField(service, "sound_pool");
		// "Star" in spinnerScreenSound selects R.raw.star instead of the default click, and
		// jindong_int_value gives the vibration length, 150 ms.
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.star));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click01));
		assertEquals(150, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void feedbackFollowsItsSwitchesAndFallsBackToClickAnd200Ms() throws Exception {
		StringUtil.savePreferences(app, "ROTATION", "LANDSCAPE");
		StringUtil.savePreferences(app, "sound_yn", "False");
		StringUtil.savePreferences(app, "jinDong_yn", "False");
		ServiceController<OrientLockerService> controller = Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
		SoundPool pool = ReflectionHelpers.getField(controller.get(), "sound_pool");
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// With both switches "False", none of the five raw sounds is played and the vibrator never
		// starts.
		for (int raw : new int[] {R.raw.click01, R.raw.hangout, R.raw.star, R.raw.ring_one, R.raw.ring_two}) {
			assertFalse(shadowOf(pool).wasResourcePlayed(raw));
		}
		assertFalse(shadowOf(vibrator).isVibrating());

		// With both switches on but empty values, the sound falls back to click01 and the
		// vibration to 200 ms on the second start, start id 2.
		StringUtil.savePreferences(app, "sound_yn", "True");
		StringUtil.savePreferences(app, "spinnerScreenSound", "");
		StringUtil.savePreferences(app, "jinDong_yn", "True");
		StringUtil.savePreferences(app, "jindong_int_value", "");
		controller.startCommand(0, 2);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click01));
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void stoppingAndStartingTheServiceKeepsTheStoredMode() throws Exception {
		StringUtil.savePreferences(app, "ROTATION", "FORCE_PORTRAIT");
		ServiceController<OrientLockerService> controller = Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, overlayOrientation());

		// Destroying the service and running its posted work removes the overlay and leaves
		// auto-rotate at 0 while keeping "FORCE_PORTRAIT" stored.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("FORCE_PORTRAIT", StringUtil.getPreferences(app, "ROTATION"));
		assertTrue(overlays().isEmpty());
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));

		// A new service instance reads the stored mode on its first start and adds the portrait
		// overlay again.
		Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, overlayOrientation());
	}
}
