/*
 * Sets up 0×0, non-focusable, translucent toast-type window parameters anchored at the top edge
 * that request a sensor-chosen orientation.
 */
package com.bratavia.control.app.new2.layout;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class ForceAutoRotationLockLayoutParams extends android.view.WindowManager.LayoutParams {

	public ForceAutoRotationLockLayoutParams()
	{

		super(0, 0,
				WindowManager.LayoutParams.TYPE_TOAST,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		gravity = Gravity.TOP;
		// FULL_SENSOR lets the sensor pick any of the four rotations, including upside-down
		// portrait.
		screenOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
	}

}
