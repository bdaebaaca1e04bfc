/*
 * Sets up 0×0, non-focusable, translucent toast-type window parameters anchored at the top edge
 * that request landscape.
 */
package com.bratavia.control.app.new2.layout;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class LandscapeLockLayoutParams extends android.view.WindowManager.LayoutParams {

	public LandscapeLockLayoutParams()
	{

		super(0, 0,
				WindowManager.LayoutParams.TYPE_TOAST,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		gravity = Gravity.TOP;
		// Plain LANDSCAPE holds normal landscape and ignores the sensor, unlike the sensor-driven
		// sibling parameter classes.
		screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

}
