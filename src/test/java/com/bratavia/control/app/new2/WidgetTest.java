/*
 * Drives both widget providers and the WidgetIntent settings screen under Robolectric, with
 * StringUtil preferences set before a widget is created or the screen opened. Widget views come
 * from the shadow AppWidgetManager, and a tap is a click followed by idling the main looper, so
 * the broadcast it sends and anything posted runs before the asserts. Service starts asked for by
 * a receiver or the screen are only queued; runStartedService takes the next one and runs
 * OrientLockerService, which redraws the widgets. Drawables are compared by resource id, with 0
 * meaning an empty slot.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.widget.WidgetProvider;
import com.bratavia.control.app.new2.widget.WidgetProviderThree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The two home-screen widgets and the widget settings screen (WidgetIntent). */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * JUnit makes a new instance for each test, so these bind to that test's application and
	 * widget manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

	/**
	 * Returns the resource id the ImageView's drawable was created from, or 0 when no drawable is
	 * set, which is how empty slots are asserted.
	 */
	private static int image(View root, int id) {
		Drawable d = ((ImageView) root.findViewById(id)).getDrawable();
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Without idling, the click's broadcast and any handler work would still be pending when the
	 * next assert reads preferences or views.
	 */
	private void tap(View root, int id) {
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the service start that the receiver or the screen asked for. */
	private void runStartedService() {
		// Fails at once if the next queued start is not OrientLockerService; startCommand(0, 1)
		// passes flags 0 and start id 1.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(OrientLockerService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(OrientLockerService.class, started).create().startCommand(0, 1);
	}

	@Test
	public void threeSlotWidget_showsEnabledModesInFixedOrder_andItsTapsGoThroughReceiverAndService() throws Exception {
		// Force portrait is saved before landscape, yet landscape takes slot one and force
		// portrait slot two with slot three empty, so slot order comes from a fixed mode order,
		// not the order of saving.
		StringUtil.savePreferences(app, "ONEWIDGET_FORCE_PORTRAIT", "True");
		StringUtil.savePreferences(app, "ONEWIDGET_LANDSCAPE", "True");
		int id = shadowOf(widgets).createWidget(WidgetProviderThree.class, R.layout.widget_button_three);

		View view = shadowOf(widgets).getViewFor(id);
		assertEquals(R.drawable.noti_mo_gen_la_60_disable, image(view, R.id.one_btn_service));
		assertEquals(R.drawable.noti_mo_gen_po_force_60_disable, image(view, R.id.two_btn_service));
		assertEquals(0, image(view, R.id.three_btn_service));

		// Tapping an unlit mode stores it as ROTATION and SERVICE as True, then queues the service
		// start.
		tap(view, R.id.two_btn_service);
		assertEquals("FORCE_PORTRAIT", StringUtil.getPreferences(app, "ROTATION"));
		assertEquals("True", StringUtil.getPreferences(app, "SERVICE"));
		runStartedService();

		// The service redraws the widget: the active mode is lit and its tap now clears it.
		view = shadowOf(widgets).getViewFor(id);
		assertEquals(R.drawable.noti_mo_gen_la_60_disable, image(view, R.id.one_btn_service));
		assertEquals(R.drawable.mo_gen_po_force_60, image(view, R.id.two_btn_service));
		// Tapping the lit mode stores CLEAR instead of selecting it again.
		tap(view, R.id.two_btn_service);
		assertEquals("CLEAR", StringUtil.getPreferences(app, "ROTATION"));
	}

	@Test
	public void threeSlotWidget_redrawWithFewerModes_emptiesTheSlotsLeftOver() throws Exception {
		// Three enabled modes fill every slot, landscape last; after two are cleared and the
		// service runs, portrait alone fills slot one and slots two and three must have no
		// drawable left.
		StringUtil.savePreferences(app, "ONEWIDGET_PORTRAIT", "True");
		StringUtil.savePreferences(app, "ONEWIDGET_REV_PORTRAIT", "True");
		StringUtil.savePreferences(app, "ONEWIDGET_LANDSCAPE", "True");
		int id = shadowOf(widgets).createWidget(WidgetProviderThree.class, R.layout.widget_button_three);
		assertEquals(R.drawable.noti_mo_gen_la_60_disable, image(shadowOf(widgets).getViewFor(id), R.id.three_btn_service));

		StringUtil.savePreferences(app, "ONEWIDGET_REV_PORTRAIT", "");
		StringUtil.savePreferences(app, "ONEWIDGET_LANDSCAPE", "");
		// A service built with no intent still redraws the widget.
		Robolectric.buildService(OrientLockerService.class).create().startCommand(0, 1);

		View view = shadowOf(widgets).getViewFor(id);
		assertEquals(R.drawable.noti_mo_gen_po_60_disable, image(view, R.id.one_btn_service));
		assertEquals(0, image(view, R.id.two_btn_service));
		assertEquals(0, image(view, R.id.three_btn_service));
	}

	@Test
	public void threeSlotWidget_withNoModeEnabled_slotOneOpensThePopup() {
		// With no mode enabled, slot one shows the settings icon instead of a mode and its tap
		// opens PopupRotation.
		int id = shadowOf(widgets).createWidget(WidgetProviderThree.class, R.layout.widget_button_three);
		View view = shadowOf(widgets).getViewFor(id);
		assertEquals(R.drawable.icon_setting, image(view, R.id.one_btn_service));
		assertEquals(0, image(view, R.id.two_btn_service));

		tap(view, R.id.one_btn_service);
		assertEquals(PopupRotation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void oneButtonWidget_withServiceOn_opensThePopupThroughItsOwnBroadcast() throws Exception {
		// The started activity must carry FLAG_ACTIVITY_NEW_TASK, which Android needs when an
		// activity is started from outside an activity.
		StringUtil.savePreferences(app, "SERVICE", "True");
		int id = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.widget_button);

		tap(shadowOf(widgets).getViewFor(id), R.id.image_power);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PopupRotation.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void oneButtonWidget_withServiceOff_showsTheToastAndNoActivity() throws Exception {
		// With SERVICE False the tap only shows the app_no_running toast; no activity may be
		// queued.
		StringUtil.savePreferences(app, "SERVICE", "False");
		int id = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.widget_button);

		tap(shadowOf(widgets).getViewFor(id), R.id.image_power);
		assertEquals(app.getString(R.string.app_no_running), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * setup runs the screen through its start-up callbacks; idling the looper then runs what it
	 * posted, such as spinner callbacks.
	 */
	private WidgetIntent openSettings() {
		WidgetIntent screen = Robolectric.buildActivity(WidgetIntent.class).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/**
	 * Rows are found by index in config_table_middle, so rows 6, 8, 10 and 12 used below shift if
	 * a row is added to the layout.
	 */
	private static View rowButton(WidgetIntent screen, int row) {
		TableLayout table = screen.findViewById(R.id.config_table_middle);
		return table.getChildAt(row).findViewById(R.id.table_row_image_optimizer);
	}

	@Test
	public void settings_twoSizeRowPopup_picksModes_andCloseRestartsServiceAndRedrawsPreview() throws Exception {
		// Each popup button toggles its mode: portrait starts True and becomes empty, landscape
		// and force auto land become True. Close stops the service and queues a new start, after
		// which the preview shows those 2 icons in 3 columns.
		StringUtil.savePreferences(app, "ONEWIDGET_PORTRAIT", "True");
		WidgetIntent screen = openSettings();
		rowButton(screen, 6).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();

		tap(content, R.id.one_btn_service);
		tap(content, R.id.two_btn_service);
		tap(content, R.id.fourty_btn_service);
		assertEquals("", StringUtil.getPreferences(app, "ONEWIDGET_PORTRAIT"));
		assertEquals("True", StringUtil.getPreferences(app, "ONEWIDGET_LANDSCAPE"));
		assertEquals("True", StringUtil.getPreferences(app, "ONEWIDGET_FORCE_AUTO_LAND_ROTATION"));

		tap(content, R.id.btnClose);
		assertFalse(popup.isShowing());
		assertEquals(OrientLockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		runStartedService();
		GridView grid = screen.findViewById(R.id.gridViewColors);
		assertEquals(3, grid.getNumColumns());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(R.drawable.noti_mo_gen_la_60_disable, grid.getAdapter().getItem(0));
		assertEquals(R.drawable.noti_auto_la_force_60_disable, grid.getAdapter().getItem(1));
	}

	@Test
	public void settings_spinnerPicksThePreview_andTheFirstCallbackKeepsTheStoredOne() throws Exception {
		// Stored position 1 preselects spinner item 1 and a 5-column preview of the TWOWIDGET
		// modes; the selection callback fired on opening must not overwrite the stored "1".
		// Choosing item 2 stores "2" and shows 8 columns of the THREEWIDGET modes.
		StringUtil.savePreferences(app, "selected_widget_icon_position", "1");
		StringUtil.savePreferences(app, "TWOWIDGET_REV_LANDSCAPE", "True");
		StringUtil.savePreferences(app, "THREEWIDGET_FORCE_AUTO_ROTATION", "True");
		WidgetIntent screen = openSettings();
		TableLayout table = screen.findViewById(R.id.config_table_middle);
		Spinner spinner = table.getChildAt(12).findViewById(R.id.table_row_spiner_spin);
		GridView grid = screen.findViewById(R.id.gridViewColors);
		assertEquals(3, spinner.getCount());
		assertEquals("1", StringUtil.getPreferences(app, "selected_widget_icon_position"));
		assertEquals(1, spinner.getSelectedItemPosition());
		assertEquals(5, grid.getNumColumns());
		assertEquals(R.drawable.noti_mo_gen_la_re_60_disable, grid.getAdapter().getItem(0));

		spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("2", StringUtil.getPreferences(app, "selected_widget_icon_position"));
		assertEquals(8, grid.getNumColumns());
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(R.drawable.noti_auto_rot_force_60_disable, grid.getAdapter().getItem(0));
	}

	@Test
	public void settings_threeAndFourSizeRows_showTheProVersionDialog() {
		// Rows 8 and 10 show the pro version dialog instead of a popup; its negative button closes
		// it, and no popup window is ever created.
		WidgetIntent screen = openSettings();
		for (int row : new int[] {8, 10}) {
			rowButton(screen, row).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(app.getString(R.string.app_pro_version_content_special), shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
		}
		assertNull(shadowOf(app).getLatestPopupWindow());
	}
}
