/*
 * Stand-in for the AdMob/AdSense SDK (ad services are not rebuilt here): only what the game calls.
 */
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}


}
