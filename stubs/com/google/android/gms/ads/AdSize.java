/*
 * Stand-in for the ad SDK's AdSize (the real SDK is not served here): the two sizes the app
 * asks for, in dp. A width of -1 fills the parent's width.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Height is fixed at 50 dp; the SDK's smart banner adapts it to the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
