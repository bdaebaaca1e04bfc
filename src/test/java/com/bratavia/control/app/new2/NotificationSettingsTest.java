/*
 * Exercises NotificationIntent, the service notification built for each "Choice N" setting, and
 * PopupRotation. Preferences seed each case. Changes that should restart the service show up as
 * recorded start or stop requests, and startedService replays the latest start into a new
 * ServiceController to read its foreground notification. shown inflates that notification's
 * RemoteViews so the tests can read the slot drawables and the actions that taps broadcast.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Notification bar settings, the "Choice" notification layouts and the rotation popup. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The two-argument form writes a preference, and the one-argument overload below reads one.
	 */
	private void pref(String key, String value) throws Exception {
		StringUtil.savePreferences(app, key, value);
	}

	private String pref(String key) throws Exception {
		return StringUtil.getPreferences(app, key);
	}

	/** Runs the service the app last asked to start, as the system would. */
	private OrientLockerService startedService() {
		// getNextStartedService consumes the request it returns; if none was recorded it returns
		// null, and the test fails here.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(OrientLockerService.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(OrientLockerService.class, intent).create().startCommand(0, 1).get();
	}

	/** The service's notification as the status bar draws it. */
	private View shown(Notification notification) {
		// Inflates into a throwaway parent, as the status bar would.
		return notification.contentView.apply(app, new FrameLayout(app));
	}

	private static int image(View root, int id) {
		// Reads the resource id that the slot's drawable was created from.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps a notification slot and returns the action it broadcast. */
	private String tap(View root, int id) {
		root.findViewById(id).performClick();
		// Clicking an applied RemoteViews view sends its pending intent, and Robolectric records
		// that broadcast last.
		return shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction();
	}

	private static View row(Activity activity, int index) {
		return ((TableLayout) activity.findViewById(R.id.config_table_middle)).getChildAt(index);
	}

	private static String listText(Activity activity, int index) {
		ListView list = (ListView) activity.findViewById(R.id.listViewSelectedNoti);
		// Builds the item view straight from the adapter, so the text can be read without laying
		// out the list.
		View item = list.getAdapter().getView(index, null, list);
		return ((TextView) item.findViewById(R.id.textViewSpecialListApp)).getText().toString();
	}

	private static int rightMark(Object button) {
		// The right compound drawable is the checked or unchecked mark.
		return shadowOf((TextView) button).getCompoundDrawablesWithIntrinsicBoundsRight();
	}

	@Test
	public void notificationScreenEditsTheModesAndSwitchesTheServiceNotification() throws Exception {
		pref("SERVICE", "True");
		pref("system_alimMsg", "True");
		pref("alimMsg_quick_icon", "True");
		pref("alimMsg_quick_Pro_icon", "Choice 3");
		pref("PRO_PORTRAIT", "True");
		Activity activity = Robolectric.buildActivity(NotificationIntent.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewSelectedNoti);
		// One mode is picked, so the list holds a single row labelled Portrait.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Portrait", listText(activity, 0));

		// edit button: pick Landscape, drop Portrait, close
		row(activity, 8).findViewById(R.id.table_row_image_optimizer).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// In the edit popup, two_btn_service is Landscape and one_btn_service is Portrait, and
		// each tap toggles that mode.
		View landscape = popup.getContentView().findViewById(R.id.two_btn_service);
		assertEquals(R.drawable.unchecked, rightMark(landscape));
		landscape.performClick();
		popup.getContentView().findViewById(R.id.one_btn_service).performClick();
		assertEquals("True", pref("PRO_LANDSCAPE"));
		// Unpicking a mode stores an empty string, not "False".
		assertEquals("", pref("PRO_PORTRAIT"));
		assertEquals(R.drawable.checked, rightMark(landscape));
		popup.getContentView().findViewById(R.id.btnClose).performClick();
		assertFalse(popup.isShowing());
		// Closing the popup stops the running service and starts it again, which rebuilds the
		// notification with the three-slot layout.
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Landscape", listText(activity, 0));
		assertEquals(R.layout.noti_rotation_select_three,
				shadowOf(startedService()).getLastForegroundNotification().contentView.getLayoutId());

		// quick icons off: the plain notification that opens the rotation popup
		row(activity, 4).findViewById(R.id.table_row_image_on).performClick();
		assertEquals("False", pref("alimMsg_quick_icon"));
		// Without quick icons, the service posts a standard title and text notification whose
		// content intent opens PopupRotation.
		Notification plain = shadowOf(startedService()).getLastForegroundNotification();
		assertEquals(app.getString(R.string.app_name), shadowOf(plain).getContentTitle());
		assertEquals(app.getString(R.string.app_running), shadowOf(plain).getContentText());
		assertEquals(PopupRotation.class.getName(),
				shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

		// notification bar off: the running service drops its notification
		row(activity, 0).findViewById(R.id.table_row_image_on).performClick();
		assertEquals("False", pref("system_alimMsg"));
		// The restarted service is expected to stop being in the foreground, and the picked-mode
		// list is hidden.
		assertTrue(shadowOf(startedService()).isForegroundStopped());
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void choiceLayoutsFillThePickedModesInOrderAndLightTheActiveOne() throws Exception {
		pref("system_alimMsg", "True");
		pref("alimMsg_quick_icon", "True");
		pref("alimMsg_quick_Pro_icon", "Choice 3");
		pref("PRO_LANDSCAPE", "True");
		pref("PRO_PORTRAIT", "True");
		pref("PRO_FORCE_AUTO_LAND_ROTATION", "True");
		pref("ROTATION", "LANDSCAPE");
		// Three modes are picked and landscape is active. With Choice 3, the first slot is auto
		// rotation, and the picked modes follow in the order portrait, landscape, forced auto
		// landscape.
		ServiceController<OrientLockerService> controller = Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
		Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
		assertEquals(R.layout.noti_rotation_select_three, notification.contentView.getLayoutId());
		View bar = shown(notification);
		assertEquals(R.drawable.radio_off, image(bar, R.id.one_btn_service));
		assertEquals("android.intent.action.fresh.AUTO_ROTATION", tap(bar, R.id.one_btn_service));
		assertEquals(R.drawable.noti_mo_gen_po_60_disable, image(bar, R.id.two_btn_service));
		assertEquals("android.intent.action.fresh.PORTRAIT", tap(bar, R.id.two_btn_service));
		assertEquals(R.drawable.mo_gen_la_60, image(bar, R.id.three_btn_service));
		// Tapping the active mode broadcasts CLEAR, which turns it off, while each inactive slot
		// broadcasts its own mode. Inactive modes use the _disable drawables.
		assertEquals("android.intent.action.fresh.CLEAR", tap(bar, R.id.three_btn_service));
		assertEquals(R.drawable.noti_auto_la_force_60_disable, image(bar, R.id.four_btn_service));
		assertEquals("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION", tap(bar, R.id.four_btn_service));
		// The name text is the active mode's string, here two_service_name.
		assertEquals(app.getString(R.string.two_service_name), ((TextView) bar.findViewById(R.id.textViewtrotnm)).getText().toString());
		bar.findViewById(R.id.home_service).performClick();
		assertEquals(PopupRotation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// "Choice 8" and up start the modes from the first slot
		pref("alimMsg_quick_Pro_icon", "Choice 8");
		// Running startCommand again on the same controller rebuilds the notification from the new
		// preference. With Choice 8 the auto slot is dropped, so portrait moves to slot one.
		notification = shadowOf(controller.startCommand(0, 2).get()).getLastForegroundNotification();
		bar = shown(notification);
		assertEquals(R.drawable.noti_mo_gen_po_60_disable, image(bar, R.id.one_btn_service));
		assertEquals(R.drawable.mo_gen_la_60, image(bar, R.id.two_btn_service));
		assertEquals("android.intent.action.fresh.FORCE_AUTO_LAND_ROTATION", tap(bar, R.id.three_btn_service));

		int[] layouts = {R.layout.noti_rotation_select_two, R.layout.noti_rotation_select_three,
				R.layout.noti_rotation_select_four, R.layout.noti_rotation_select_five, R.layout.noti_rotation_select_six,
				R.layout.noti_rotation_select_seven, R.layout.noti_rotation_select_eight,
				R.layout.noti_rotation_select_nine, R.layout.noti_rotation_select_ten};
		// The layout index is n - 2, so Choice 2 maps to layouts[0] and Choice 10 to layouts[8].
		// Start id n + 1 continues after the ids 1 and 2 used above.
		for (int n = 2; n <= 10; n++) {
			pref("alimMsg_quick_Pro_icon", "Choice " + n);
			notification = shadowOf(controller.startCommand(0, n + 1).get()).getLastForegroundNotification();
			assertEquals("Choice " + n, layouts[n - 2], notification.contentView.getLayoutId());
		}
	}

	@Test
	public void layoutChoiceIsKeptWithTheServiceOffAndRestartsOnlyARunningService() throws Exception {
		pref("system_alimMsg", "True");
		pref("alimMsg_quick_icon", "True");
		Activity activity = Robolectric.buildActivity(NotificationIntent.class).setup().get();
		// Row 6 holds the layout spinner, and row 8 holds the edit button for the picked-mode
		// list.
		Spinner spinner = (Spinner) row(activity, 6).findViewById(R.id.table_row_spiner_spin);
		View edit = row(activity, 8).findViewById(R.id.table_row_image_optimizer);
		assertEquals(View.INVISIBLE, edit.getVisibility());

		// Position p stores "Choice p+1", so position 3 gives Choice 4 and shows the edit button.
		spinner.setSelection(3);
		assertEquals("Choice 4", pref("alimMsg_quick_Pro_icon"));
		assertEquals(3, spinner.getSelectedItemPosition());
		assertEquals(View.VISIBLE, edit.getVisibility());
		// SERVICE is unset, so the choice is only saved and no start is requested.
		assertNull(shadowOf(app).getNextStartedService());

		spinner.setSelection(0);
		// Position 0 stores "Fixing 5", which hides both the edit button and the picked-mode list.
		assertEquals("Fixing 5", pref("alimMsg_quick_Pro_icon"));
		assertEquals(View.INVISIBLE, edit.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.listViewSelectedNoti).getVisibility());

		pref("SERVICE", "True");
		// With SERVICE on, position 9 stores Choice 10, and the service restarts with the ten-slot
		// layout.
		spinner.setSelection(9);
		assertEquals("Choice 10", pref("alimMsg_quick_Pro_icon"));
		assertEquals(R.layout.noti_rotation_select_ten,
				shadowOf(startedService()).getLastForegroundNotification().contentView.getLayoutId());
	}

	@Test
	public void rotationPopupStoresTheModeStartsTheServiceAndTogglesBackToClear() throws Exception {
		// In PopupRotation, two_btn_service is Landscape. A tap stores the mode, turns SERVICE on
		// and requests the service.
		ActivityController<PopupRotation> controller = Robolectric.buildActivity(PopupRotation.class).setup();
		PopupRotation popup = controller.get();
		View landscape = popup.findViewById(R.id.two_btn_service);
		landscape.performClick();
		assertEquals("LANDSCAPE", pref("ROTATION"));
		assertEquals("True", pref("SERVICE"));
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.checked, rightMark(landscape));
		assertEquals(R.drawable.unchecked, rightMark(popup.findViewById(R.id.one_btn_service)));

		// A second tap on the checked mode stores CLEAR instead of saving LANDSCAPE again.
		landscape.performClick();
		assertEquals("CLEAR", pref("ROTATION"));
		assertEquals(R.drawable.unchecked, rightMark(landscape));

		// Settings opens the main screen and closes the popup.
		popup.findViewById(R.id.btnSetting).performClick();
		assertEquals(InitIntent.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void rotationPopupStopsTheServiceClosesAndGoesToTheAdOnBack() throws Exception {
		pref("SERVICE", "True");
		PopupRotation popup = Robolectric.buildActivity(PopupRotation.class).setup().get();
		// Stop requests the service stop, stores SERVICE as False and closes the popup.
		popup.findViewById(R.id.btnRunningStop).performClick();
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("False", pref("SERVICE"));
		assertTrue(popup.isFinishing());

		popup = Robolectric.buildActivity(PopupRotation.class).setup().get();
		popup.findViewById(R.id.btnClose).performClick();
		assertTrue(popup.isFinishing());

		popup = Robolectric.buildActivity(PopupRotation.class).setup().get();
		// Back finishes the popup and opens AdsPopIntent.
		popup.onBackPressed();
		assertEquals(AdsPopIntent.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void rotationPopupUsesTheLandscapeLayoutAndRebindsAfterTurning() throws Exception {
		// FORCE_LANDSCAPE is the mode that eight_btn_service shows in both layouts.
		pref("ROTATION", "FORCE_LANDSCAPE");
		ActivityController<PopupRotation> controller = Robolectric.buildActivity(PopupRotation.class).setup();
		PopupRotation popup = controller.get();
		// landscape: the modes stand in two columns; portrait: in one
		assertNotSame(popup.findViewById(R.id.one_btn_service).getParent(), popup.findViewById(R.id.eight_btn_service).getParent());
		assertEquals(R.drawable.checked, rightMark(popup.findViewById(R.id.eight_btn_service)));

		// The test keeps using the same PopupRotation object after configurationChange, so the
		// screen is expected to handle the change itself and switch to the portrait layout.
		RuntimeEnvironment.setQualifiers("port");
		controller.configurationChange();
		View portrait = popup.findViewById(R.id.one_btn_service);
		assertSame(portrait.getParent(), popup.findViewById(R.id.eight_btn_service).getParent());
		// Selection still works after the switch: portrait's one_btn_service stores PORTRAIT and
		// shows the checked mark.
		portrait.performClick();
		assertEquals("PORTRAIT", pref("ROTATION"));
		assertEquals(R.drawable.checked, rightMark(portrait));
	}
}
