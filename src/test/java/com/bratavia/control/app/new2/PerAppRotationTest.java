/*
 * Robolectric tests for per-app rotation. WhiteList marks a launcher app by storing "Special App"
 * under its package name. SpecialIntent switches the feature and its poll interval, and gives
 * marked apps a mode stored under the package name plus "_ROT". OrientLockerService then polls the
 * front task and applies that mode. The tests share state through StringUtil preferences,
 * Settings.System, the shadow package manager's two launcher apps and the shadow ActivityManager's
 * task list, and each test writes its preferences before it builds the activity or service it
 * checks.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

/**
 * Per-app rotation: marking apps in WhiteList, giving each a mode in SpecialIntent, and the
 * service's timer following the app in front.
 */
@RunWith(RobolectricTestRunner.class)
public class PerAppRotationTest {

	/**
	 * Package names of the two fake launcher apps; setUp registers Bravo before Alpha, and the
	 * rows are found by matching these strings against each row's path text.
	 */
	private static final String ALPHA = "com.example.alpha";
	private static final String BRAVO = "com.example.bravo";

	private Application app;

	@Before
	public void setUp() {
		// Robolectric gives each test a fresh application, so preferences and settings written by
		// one test do not carry into the next.
		app = RuntimeEnvironment.getApplication();
		addLauncherApp(BRAVO, "Bravo");
		addLauncherApp(ALPHA, "Alpha");
	}

	/**
	 * Registers one activity under a MAIN/LAUNCHER intent, so a package-manager query for launcher
	 * activities returns it; nonLocalizedLabel supplies the label "Alpha" or "Bravo" without a
	 * string resource.
	 */
	private void addLauncherApp(String pkg, String label) {
		ResolveInfo info = new ResolveInfo();
		info.nonLocalizedLabel = label;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Main";
		// applicationInfo is filled in with the same package name, so code that reaches the app
		// through activityInfo.applicationInfo gets an object to read.
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
	}

	/**
	 * Searches only the rows the ListView has attached as children and matches on the textViewPath
	 * text, so the app must be laid out in view; the return after fail only satisfies the
	 * compiler.
	 */
	private static View whiteListRow(ListView list, String pkg) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (pkg.equals(((TextView) row.findViewById(R.id.textViewPath)).getText().toString())) {
				return row;
			}
		}
		fail("no row for " + pkg);
		return null;
	}

	/**
	 * Clicks the row with its position also passed as the item id, runs the main-thread work the
	 * click posted, then looks the row up again because the list may rebind or rebuild its child
	 * views, leaving the first reference stale.
	 */
	private static View tapWhiteListRow(ListView list, String pkg) {
		View row = whiteListRow(list, pkg);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, position);
		ShadowLooper.idleMainLooper();
		return whiteListRow(list, pkg);
	}

	/**
	 * Reads item 0 from the adapter's data rather than from the views, so it checks the sort order
	 * of the backing list itself.
	 */
	private static String firstName(ListView list) {
		return ((SysListVO) list.getAdapter().getItem(0)).getName();
	}

	@Test
	public void whiteListLoadsAppsMarksThemAndSorts() throws Exception {
		// The paused executor holds the activity's AsyncTask background work, so the progress
		// dialog can be seen showing before the apps are loaded.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		WhiteList activity = Robolectric.buildActivity(WhiteList.class).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// runAll runs the queued background work; idling the main looper then delivers the result,
		// which fills the list and dismisses the dialog.
		background.runAll();
		ShadowLooper.idleMainLooper();
		assertFalse(progress.isShowing());

		ListView list = (ListView) activity.findViewById(R.id.listViewWhiteList);
		View alpha = whiteListRow(list, ALPHA);
		assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.textViewAppname)).getText().toString());
		assertNotNull(((ImageView) alpha.findViewById(R.id.imgSubApp)).getDrawable());

		// The first tap marks Alpha (preference "Special App", checkbox on, label shown) and the
		// second tap clears all three back to empty or unchecked.
		alpha = tapWhiteListRow(list, ALPHA);
		assertEquals("Special App", StringUtil.getPreferences(app, ALPHA));
		assertTrue(((CheckBox) alpha.findViewById(R.id.checkBoxKill)).isChecked());
		assertEquals("Special App", ((TextView) alpha.findViewById(R.id.textViewWhiteListApp)).getText().toString());
		alpha = tapWhiteListRow(list, ALPHA);
		assertEquals("", StringUtil.getPreferences(app, ALPHA));
		assertFalse(((CheckBox) alpha.findViewById(R.id.checkBoxKill)).isChecked());
		assertEquals("", ((TextView) alpha.findViewById(R.id.textViewWhiteListApp)).getText().toString());
		// Bravo is left marked before sorting, so the two apps differ in marked state as well as
		// in name.
		tapWhiteListRow(list, BRAVO);

		// The sort button opens a list dialog; picking an item closes it and reorders the adapter,
		// item 1 putting Alpha first and item 0 putting Bravo first.
		View sort = activity.findViewById(R.id.btnSettingWhiteListSubTitle);
		sort.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
		assertEquals("Alpha", firstName(list));
		sort.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Bravo", firstName(list));
	}

	/**
	 * Row indexes follow the layout of config_table_middle: row 0 holds the on/off switch, row 4
	 * the interval seek bar and row 6 a row whose optimizer image is hidden when the feature is
	 * off.
	 */
	private static View tableView(SpecialIntent activity, int row, int id) {
		return ((TableLayout) activity.findViewById(R.id.config_table_middle)).getChildAt(row).findViewById(id);
	}

	/** Taps the only app in the per-app list, then the popup's button with the given id. */
	private PopupWindow tapAppThenButton(ListView list, int buttonId) {
		// Passes position 0 as both position and id; the list holds one app, so the popup that
		// opens is for Alpha.
		list.performItemClick(list.getChildAt(0), 0, 0);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("Alpha", ((TextView) popup.getContentView().findViewById(R.id.pop_pkg_icon)).getText().toString());
		popup.getContentView().findViewById(buttonId).performClick();
		assertFalse(popup.isShowing());
		// Runs the list refresh the button posted, so callers can check the rows and the adapter
		// count straight away.
		ShadowLooper.idleMainLooper();
		return popup;
	}

	@Test
	public void specialIntentSwitchIntervalAndPerAppModes() throws Exception {
		// SERVICE is "True" here, so switching the feature on also starts OrientLockerService; the
		// next test leaves SERVICE unset and sees no start.
		StringUtil.savePreferences(app, "SERVICE", "True");
		StringUtil.savePreferences(app, ALPHA, "Special App");
		SpecialIntent activity = Robolectric.buildActivity(SpecialIntent.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// While SPECIAL is not "True" the per-app list stays invisible.
		assertEquals(View.INVISIBLE, list.getVisibility());

		tableView(activity, 0, R.id.table_row_top_image_on).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("True", StringUtil.getPreferences(app, "SPECIAL"));
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(View.VISIBLE, list.getVisibility());
		// Only Alpha is marked, so the list has one row, and it has no rotation icon until a mode
		// is chosen.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.textViewSpecialListApp)).getText().toString());
		assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.imgRoteIcon)).getDrawable());

		SeekBar bar = (SeekBar) tableView(activity, 4, R.id.row_seekbar);
		// The stored and shown interval is progress plus one: progress 4 gives "5".
		bar.setProgress(4);
		assertEquals("5", StringUtil.getPreferences(app, "shake_special_int_value"));
		assertEquals("5", ((TextView) tableView(activity, 4, R.id.table_row_text)).getText().toString());

		// The landscape button stores "LANDSCAPE" under "com.example.alpha_ROT" and the row gains
		// its rotation icon; the next button clears the mode but keeps the app listed.
		tapAppThenButton(list, R.id.two_btn_service);
		assertEquals("LANDSCAPE", StringUtil.getPreferences(app, ALPHA + "_ROT"));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imgRoteIcon)).getDrawable());
		tapAppThenButton(list, R.id.twelv_btn_service);
		assertEquals("", StringUtil.getPreferences(app, ALPHA + "_ROT"));
		assertEquals(1, list.getAdapter().getCount());
		// The delete button clears the WhiteList mark itself, so the app drops out of the list and
		// the count falls from 1 to 0.
		tapAppThenButton(list, R.id.delete_btn_service);
		assertEquals("", StringUtil.getPreferences(app, ALPHA));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void specialSwitchedOffHidesTheListAndLeavesAStoppedServiceAlone() throws Exception {
		StringUtil.savePreferences(app, "SPECIAL", "True");
		StringUtil.savePreferences(app, ALPHA, "Special App");
		SpecialIntent activity = Robolectric.buildActivity(SpecialIntent.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listView1).getVisibility());

		// SPECIAL starts as "True", so this tap turns it to "False", hides the list and the
		// optimizer image and disables the seek bar, and with SERVICE unset no service is started.
		tableView(activity, 0, R.id.table_row_top_image_on).performClick();
		assertEquals("False", StringUtil.getPreferences(app, "SPECIAL"));
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.listView1).getVisibility());
		assertEquals(View.INVISIBLE, tableView(activity, 6, R.id.table_row_image_optimizer).getVisibility());
		assertFalse(tableView(activity, 4, R.id.row_seekbar).isEnabled());
	}

	/**
	 * Replaces the shadow task list with a single task, so the service's next poll sees pkg as the
	 * front app.
	 */
	private void setFrontApp(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Waits, at most 5 s, for the service's Timer to post its next poll to the main thread, and runs it. */
	private static void nextPoll() throws InterruptedException {
		// The first idle drains work already queued, so the wait below is for a post made after
		// this call; in paused looper mode that post stays queued until the last idle runs it.
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idle();
		long end = System.currentTimeMillis() + 5000;
		while (main.isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertFalse("no poll within 5 s", main.isIdle());
		main.idle();
	}

	/**
	 * getInt without a default throws when USER_ROTATION was never written, so callers also check
	 * that the service wrote it.
	 */
	private int userRotation() throws Exception {
		return Settings.System.getInt(app.getContentResolver(), Settings.System.USER_ROTATION);
	}

	/**
	 * Sets the feature on with an interval of "1", stores the global mode and the front app before
	 * create, so the service's first poll already sees them; startCommand passes flags 0 and start
	 * id 1.
	 */
	private ServiceController<OrientLockerService> startPolling(String storedMode, String frontApp) throws Exception {
		StringUtil.savePreferences(app, "SPECIAL", "True");
		StringUtil.savePreferences(app, "shake_special_int_value", "1");
		StringUtil.savePreferences(app, "ROTATION", storedMode);
		setFrontApp(frontApp);
		return Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);
	}

	@Test
	public void serviceAppliesTheFrontAppsModeOnceAndRestoresTheStoredMode() throws Exception {
		// Alpha has the per-app mode LANDSCAPE while the stored global mode is PORTRAIT.
		StringUtil.saveRotPreferences(app, ALPHA, "LANDSCAPE");
		ServiceController<OrientLockerService> service = startPolling("PORTRAIT", BRAVO);
		try {
			// With Bravo in front the global mode holds, so USER_ROTATION is 0 and no activity is
			// started.
			nextPoll();
			assertEquals(0, userRotation());
			assertNull(shadowOf(app).getNextStartedActivity());

			setFrontApp(ALPHA);
			nextPoll();
			// With Alpha in front USER_ROTATION becomes 1, yet ROTATION stays "PORTRAIT", so the
			// per-app mode never overwrites the stored one.
			assertEquals(1, userRotation());
			assertEquals("PORTRAIT", StringUtil.getPreferences(app, "ROTATION"));
			// Writing 3 and polling again leaves 3: the per-app mode is applied once when Alpha
			// comes to the front, not on every poll.
			Settings.System.putInt(app.getContentResolver(), Settings.System.USER_ROTATION, 3);
			nextPoll();
			assertEquals(3, userRotation());

			setFrontApp(BRAVO);
			nextPoll();
			// Leaving Alpha starts AdsPopIntent and restores the stored PORTRAIT, USER_ROTATION 0.
			assertEquals(AdsPopIntent.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertEquals(0, userRotation());
		} finally {
			service.destroy();
		}
	}

	@Test
	public void frontAppsModeLeavesAStoredAutoRotateModeToComeBack() throws Exception {
		StringUtil.saveRotPreferences(app, ALPHA, "LANDSCAPE");
		ServiceController<OrientLockerService> service = startPolling("AUTO_ROTATION", ALPHA);
		try {
			// Alpha's LANDSCAPE turns ACCELEROMETER_ROTATION off while ROTATION keeps
			// "AUTO_ROTATION"; once Bravo is in front, the stored mode turns it back on, to 1.
			nextPoll();
			assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
			assertEquals("AUTO_ROTATION", StringUtil.getPreferences(app, "ROTATION"));
			setFrontApp(BRAVO);
			nextPoll();
			assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		} finally {
			service.destroy();
		}
	}

	@Test
	public void frontAppWhoseModeIsAlreadyInForceIsLeftWithoutAnAd() throws Exception {
		StringUtil.saveRotPreferences(app, ALPHA, "LANDSCAPE");
		ServiceController<OrientLockerService> service = startPolling("LANDSCAPE", ALPHA);
		try {
			// Overwrites whatever the start applied; because Alpha's mode equals the stored
			// LANDSCAPE, neither the poll with Alpha in front nor the switch to Bravo writes
			// USER_ROTATION again or starts an activity, so it stays 3.
			Settings.System.putInt(app.getContentResolver(), Settings.System.USER_ROTATION, 3);
			nextPoll();
			assertEquals(3, userRotation());
			setFrontApp(BRAVO);
			nextPoll();
			assertNull(shadowOf(app).getNextStartedActivity());
			assertEquals(3, userRotation());
		} finally {
			service.destroy();
		}
	}
}
