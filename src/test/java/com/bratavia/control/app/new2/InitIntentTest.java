/*
 * Robolectric test of the main screen's top switch. Starting from SERVICE "False", one tap stores
 * True, shows the settings table and requests OrientLockerService, and a second tap reverses all
 * three. The recorded start intent is run through a ServiceController, and the foreground
 * notification's RemoteViews are inflated into a FrameLayout so that real views can be read.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratavia.control.app.new2.vo.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class InitIntentTest {

	@Test
	public void serviceSwitchStartsAndStopsTheServiceWithItsNotification() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		InitIntent activity = Robolectric.buildActivity(InitIntent.class).setup().get();
		View middle = activity.findViewById(R.id.config_table_middle);
		// Before any tap, SERVICE must read "False" and the settings table must be INVISIBLE.
		assertEquals("False", StringUtil.getPreferences(context, "SERVICE"));
		assertEquals(View.INVISIBLE, middle.getVisibility());

		activity.findViewById(R.id.table_row_top_image_on).performClick();

		assertEquals("True", StringUtil.getPreferences(context, "SERVICE"));
		assertEquals(View.VISIBLE, middle.getVisibility());
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(OrientLockerService.class.getName(), started.getComponent().getClassName());
		ServiceController<OrientLockerService> service =
				Robolectric.buildService(OrientLockerService.class, started).create().startCommand(0, 1);
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals(R.layout.noti_rotation_select, notification.contentView.getLayoutId());
		FrameLayout parent = new FrameLayout(context);
		// apply inflates the RemoteViews as the status bar would, so the text and visibility of
		// real views can be checked.
		View shown = notification.contentView.apply(context, parent);
		// No ROTATION is stored in this test, and the mode-name view is expected to be empty.
		assertEquals("", ((TextView) shown.findViewById(R.id.textViewtrotnm)).getText().toString());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.home_service).getVisibility());

		activity.findViewById(R.id.table_row_top_image_on).performClick();

		assertEquals("False", StringUtil.getPreferences(context, "SERVICE"));
		assertEquals(View.INVISIBLE, middle.getVisibility());
		Intent stopped = shadowOf(activity).getNextStoppedService();
		assertEquals(OrientLockerService.class.getName(), stopped.getComponent().getClassName());
	}
}
