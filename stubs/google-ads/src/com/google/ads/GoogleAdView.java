/*
 * Stand-in for the AdMob/AdSense SDK (ad services are not rebuilt here): only what the game calls.
 */
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * An AdSense view. showAds answers later on the main looper: onStartFetchAd then onFinishFetchAd,
 * or onAdFetchFailure when the spec has no client id.
 */
public class GoogleAdView extends RelativeLayout {
	private AdViewListener listener;
	private int autoRefreshSeconds = -1;

	public GoogleAdView(Context context) {
		super(context);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void setAutoRefreshSeconds(int seconds) {
		autoRefreshSeconds = seconds;
	}

	public void showAds(final AdSenseSpec spec) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (spec.getClientId() == null || spec.getClientId().length() == 0) {
					listener.onAdFetchFailure();
				} else {
					listener.onStartFetchAd();
					listener.onFinishFetchAd();
				}
			}
		});
	}
}
