/*
 * Checks two shared helpers under Robolectric: the descending size comparators over SysListVO, fed
 * by item(), and AutoWakeLock's lock switching, read back through ShadowPowerManager's latest wake
 * lock after each call.
 */
package com.bratavia.control.app.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.bratavia.control.app.new2.vo.AutoWakeLock;
import com.bratavia.control.app.new2.vo.StringUtil;
import com.bratavia.control.app.new2.vo.SysListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The shared helpers in vo/: the size comparators and the wake lock.
 */
@RunWith(RobolectricTestRunner.class)
public class VoHelpersTest {

	/**
	 * Only pss and extCache vary between items; every other constructor argument is fixed, so each
	 * comparison turns on those two sizes alone.
	 */
	private static SysListVO item(int pss, long extCache) {
		return new SysListVO("1", "App", "pkg", null, pss, 0, "", "", extCache, "", "");
	}

	@Test
	public void sizeComparatorsPutTheLargestFirstAndTreatEqualSizesAsEqual() {
		// extCache 1 against 2 gives a positive result, so the smaller cache sorts after the
		// larger; equal sizes must give 0 rather than an arbitrary order.
		assertTrue(StringUtil.myComparatorCashDesc.compare(item(0, 1), item(0, 2)) > 0);
		assertEquals(0, StringUtil.myComparatorCashDesc.compare(item(0, 2), item(0, 2)));
		// pss 2 against 1 gives a negative result, which puts the larger pss first.
		assertTrue(StringUtil.myComparatorPssDesc.compare(item(2, 0), item(1, 0)) < 0);
		assertEquals(0, StringUtil.myComparatorPssDesc.compare(item(2, 0), item(2, 0)));
	}

	@Test
	public void aNewWakeLockReleasesTheOneBefore() {
		// getLatestWakeLock is read right after each call so it captures the lock that call
		// created; taking the screen-on lock must release the first one, and alwaysScreenOnOff
		// releases the second.
		AutoWakeLock.wakeLock(RuntimeEnvironment.getApplication());
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		AutoWakeLock.alwaysScreenOn(RuntimeEnvironment.getApplication());
		assertFalse(first.isHeld());
		PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
		assertTrue(second.isHeld());
		AutoWakeLock.alwaysScreenOnOff();
		assertFalse(second.isHeld());
	}
}
