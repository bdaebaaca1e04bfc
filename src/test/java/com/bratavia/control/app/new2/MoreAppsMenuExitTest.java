package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * More apps (MoreIntent), the options menu of every screen, the main screen's exit prompt and
 * uninstall row, and the link that opens the app from a KakaoTalk share.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsMenuExitTest {

	/**
	 * The expected package name; it appears in the store link, the kakaolink appid and the
	 * uninstall URI.
	 */
	private static final String PKG = "com.bratavia.control.app.new2";
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// With the service on, the main screen's setting rows (More apps, Uninstall) are visible.
		StringUtil.savePreferences(context, "iffirstInstalled_0106", "True");
		StringUtil.savePreferences(context, "SERVICE", "True");
	}

	@Test
	public void moreAppsRowOpensListWhoseAppsStartOrOpenTheirStorePage() throws Exception {
		InitIntent main = Robolectric.buildActivity(InitIntent.class).setup().get();
		mainRowButton(main, R.string.app_more).performClick();
		// The row button starts MoreIntent, and the recorded intent is then used to build that
		// screen.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreIntent.class.getName(), started.getComponent().getClassName());

		MoreIntent more = Robolectric.buildActivity(MoreIntent.class, started).setup().get();
		TextView title = (TextView) more.findViewById(R.id.table_row_text_one);
		assertEquals(context.getString(R.string.twotab_developer), title.getText().toString());
		// A positive width shows that the title was laid out and not only inflated.
		assertTrue(title.getWidth() > 0);
		ListView list = (ListView) more.findViewById(R.id.listView1);
		// Six rows, matching the six package names checked below.
		assertEquals(6, list.getAdapter().getCount());

		// None installed: each row opens the store page of the app named on it.
		String[] packages = {"com.skyarmy.screenfilter", "com.skyarmy.quick.toucher", "com.manager.act",
				"com.skyarmy.sensornearcover", "com.skyarmy.powermanager", "com.skyarmy.refresh.smartcover"};
		// Row order must match this array: row i opens the store page for packages[i].
		for (int i = 0; i < packages.length; i++) {
			shadowOf(list).performItemClick(i);
			assertEquals("market://details?id=" + packages[i],
					shadowOf(more).getNextStartedActivity().getDataString());
		}

		// Installed: the row starts the app itself.
		ComponentName app = new ComponentName("com.skyarmy.quick.toucher", "com.skyarmy.quick.toucher.Main");
		// Registering the component together with a MAIN/LAUNCHER filter makes the package look
		// installed and launchable; it is the package of row 1.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, launcher);
		// Row 1 now starts that component instead of opening its store page.
		shadowOf(list).performItemClick(1);
		assertEquals(app, shadowOf(more).getNextStartedActivity().getComponent());

		// No store app either: the screen stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException; the click must still return and leave the screen open.
		shadowOf(list).performItemClick(0);
		assertFalse(more.isFinishing());
	}

	@Test
	public void moreAppsMenuRatesOpensSettingsSharesAndSharesByKakao() throws Exception {
		MoreIntent more = Robolectric.buildActivity(MoreIntent.class).setup().get();
		ShadowActivity screen = shadowOf(more);
		Menu menu = screen.getOptionsMenu();
		// The menu has four items in a fixed order: rate, settings, share and kakaolink share.
		// Items are looked up by position, so their ids are not hard-coded.
		assertEquals(4, menu.size());

		// clickMenuItem returns whether the item was handled.
		assertTrue(screen.clickMenuItem(menu.getItem(0).getItemId()));
		Intent rate = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + PKG, rate.getDataString());

		screen.clickMenuItem(menu.getItem(1).getItemId());
		assertEquals(BasicIntent.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

		screen.clickMenuItem(menu.getItem(2).getItemId());
		Intent share = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text must begin with app_optionmenu_contents; more text may follow it.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(context.getString(R.string.app_optionmenu_contents)));

		// No app handles kakaolink links: the item does nothing.
		assertTrue(screen.clickMenuItem(menu.getItem(3).getItemId()));
		assertNull(screen.getNextStartedActivity());

		addKakaoHandler();
		screen.clickMenuItem(menu.getItem(3).getItemId());
		Uri link = screen.getNextStartedActivity().getData();
		assertEquals("kakaolink", link.getScheme());
		// getQueryParameter returns decoded values, so they are compared with the plain strings.
		assertEquals(PKG, link.getQueryParameter("appid"));
		assertEquals("1.0", link.getQueryParameter("appver"));
		assertEquals(context.getString(R.string.app_optionmenu_title), link.getQueryParameter("appname"));
		assertEquals(context.getString(R.string.app_optionmenu_contents), link.getQueryParameter("msg"));
		// metainfo is a JSON array string, and org.json escapes each slash as \/, so the expected
		// text holds the escaped form of the deep link.
		assertTrue(link.getQueryParameter("metainfo").contains("lockerHeartExe:\\/\\/startLockerActivity"));
	}

	@Test
	public void everyScreensMenuDispatchesItsFourItems() {
		// The kakaolink handler is added first so that item 3 starts something on every screen.
		addKakaoHandler();
		Class<?>[] screens = {InitIntent.class, KindIntent.class, BasicIntent.class, NotificationIntent.class,
				SpecialIntent.class, RotationDescipIntent.class, WidgetIntent.class};
		// Every screen must offer the same four items in the same order, and the simple class name
		// labels any failure.
		for (Class<?> screenClass : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<Activity>) screenClass).setup().get();
			ShadowActivity screen = shadowOf(activity);
			Menu menu = screen.getOptionsMenu();
			String name = screenClass.getSimpleName();
			assertEquals(name, 4, menu.size());
			screen.clickMenuItem(menu.getItem(0).getItemId());
			// Only the market scheme is checked here; the full store link is checked in the
			// MoreIntent test.
			assertEquals(name, "market", screen.getNextStartedActivity().getData().getScheme());
			screen.clickMenuItem(menu.getItem(1).getItemId());
			assertEquals(name, BasicIntent.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
			screen.clickMenuItem(menu.getItem(2).getItemId());
			assertEquals(name, Intent.ACTION_SEND, screen.getNextStartedActivity().getAction());
			screen.clickMenuItem(menu.getItem(3).getItemId());
			assertTrue(name, screen.getNextStartedActivity().getData().getQueryParameter("metainfo")
					.contains("lockerHeartExe:\\/\\/startLockerActivity"));
		}
	}

	@Test
	public void kakaoExecuteLinkOpensTheMainScreen() {
		// Resolution runs against the manifest's intent filters, so this fails if InitIntent no
		// longer matches this scheme and host as a browsable link.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("lockerHeartExe://startLockerActivity"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo info = context.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(InitIntent.class.getName(), info.activityInfo.name);
	}

	@Test
	public void uninstallRowAsksToDeleteTheAppsOwnPackage() {
		InitIntent main = Robolectric.buildActivity(InitIntent.class).setup().get();
		mainRowButton(main, R.string.twotab_app_delete).performClick();
		Intent delete = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// The data is "package:" followed by the app's own package, the form ACTION_DELETE takes.
		assertEquals("package:" + PKG, delete.getDataString());
	}

	/** 320dp at xhdpi is 640 px, above the 500 px limit. */
	@Test
	@Config(qualifiers = "w320dp-h480dp-xhdpi")
	public void wideScreenBackShowsExitDialogWithAdAndExitCloses() {
		InitIntent main = Robolectric.buildActivity(InitIntent.class).setup().get();
		main.onBackPressed();
		// The dialog shows the quit question and contains the same adLayoutAlpha ad container that
		// AdsPopIntent fills.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals(context.getString(R.string.app_setting_quit_question), shown.getMessage().toString());
		ViewGroup ad = (ViewGroup) shown.getView().findViewById(R.id.adLayoutAlpha);
		assertTrue(ad.getChildAt(0) instanceof AdView);

		// The neutral button leaves the screen open. After a second back press, the positive
		// button finishes the screen once the looper has run.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	/** The default screen is 320 px wide. */
	@Test
	public void narrowScreenBackShowsExitPopupWhoseCancelKeepsTheAppAndQuitCloses() {
		InitIntent main = Robolectric.buildActivity(InitIntent.class).setup().get();
		main.onBackPressed();
		// getLatestPopupWindow returns the popup shown most recently anywhere in the application.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		ViewGroup ad = (ViewGroup) content.findViewById(R.id.adLayoutAlpha);
		assertTrue(ad.getChildAt(0) instanceof AdView);

		// Cancel only dismisses the popup and does not finish the screen.
		content.findViewById(R.id.btnAdCancel).performClick();
		assertFalse(popup.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		// A new back press shows a popup again, and Quit both dismisses it and finishes the
		// screen.
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(again.isShowing());
		again.getContentView().findViewById(R.id.btnAdQuit).performClick();
		assertFalse(again.isShowing());
		assertTrue(main.isFinishing());
	}

	/** The button of the main screen's setting row that shows the given text. */
	private static View mainRowButton(Activity main, int textRes) {
		// Matching on text keeps the lookup working if rows are reordered, and the AssertionError
		// names the row that was not found.
		TableLayout table = (TableLayout) main.findViewById(R.id.config_table_middle);
		for (int i = 0; i < table.getChildCount(); i++) {
			TextView text = (TextView) table.getChildAt(i).findViewById(R.id.table_row_text);
			if (text != null && main.getString(textRes).equals(text.getText().toString())) {
				return table.getChildAt(i).findViewById(R.id.table_row_image_optimizer);
			}
		}
		throw new AssertionError("no row " + main.getString(textRes));
	}

	private void addKakaoHandler() {
		// The registered intent must have the same action and data as the one the menu queries, or
		// the shadow package manager will not match it.
		ResolveInfo kakao = new ResolveInfo();
		kakao.activityInfo = new ActivityInfo();
		kakao.activityInfo.packageName = "com.kakao.talk";
		kakao.activityInfo.name = "com.kakao.talk.Link";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://sendurl")), kakao);
	}
}
