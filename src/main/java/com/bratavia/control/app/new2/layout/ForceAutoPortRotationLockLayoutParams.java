/*
 * Sets up 0×0, non-focusable, translucent toast-type window parameters anchored at the top edge
 * that request a portrait orientation.
 */
package com.bratavia.control.app.new2.layout;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class ForceAutoPortRotationLockLayoutParams extends android.view.WindowManager.LayoutParams {

	public ForceAutoPortRotationLockLayoutParams()
	{

		super(0, 0,
				WindowManager.LayoutParams.TYPE_TOAST,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		gravity = Gravity.TOP;
		// SENSOR_PORTRAIT lets the sensor choose between normal and upside-down portrait.
		screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	}

}
