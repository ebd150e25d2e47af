package com.zenvetix.ads.lib;

import android.util.Log;
import android.view.View;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdViewListener;
import com.google.ads.GoogleAdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * GoogleAdsenseControl
 * 
 * Wraps an AdSense ad view and places it into an ad placeholder of the pool.
 */
public class Adsense implements IAdView {
	///////////////////////
	private GoogleAdView	_adView;
	private IAdPoolControl	_adPoolAPI;
	private IKeyword		_keywords;

	private short			_placeholderID;
	
	// 
	public static final String 	TAG					= "ADSENSE";
	public static final String 	ADSENSE_COMPANY_NAME= "Sample Apps Company";
	public static final short	ADVIEW_ADSENSE		= 1;

	///////////////////////
	/**                              
	 * XML configurations
	 */
	// Adsense ad-view configure
	public static String CONFIG_ADSENSE_CLIENT_ID 	= null;
	public static String CONFIG_ADSENSE_APP_NAME 	= null;
	public static String CONFIG_ADSENSE_CHANNEL_ID 	= null;
	public static AdSenseSpec.AdFormat CONFIG_ADSENSE_FORMAT 	= null;
	public static AdSenseSpec.AdType CONFIG_ADSENSE_TYPE 		= null;
	// Auto-refresh interval handed to the ad view
	public static int CONFIG_AUTOREFRESH_SECONDS_INNATIVETHREAD = -1;
	// Note: when the testing mode is turned on, you will not get charged for the ads impression
	public static boolean CONFIG_ADSENSE_ISDEBUGMODE = true;
	
	// To track on this Adsense ad view
	// For decoupling
	private final AdViewListener ADSENSE_VIEWLISTENER = new AdViewListener() {
	    @Override
	    public void onStartFetchAd(){
			Log.d(TAG, "onStartFetchAd()");
			_adPoolAPI.adsense_onReceiveAdBegins();
		}
	    
	    @Override
	    public void onFinishFetchAd() {
			Log.d(TAG, "onFinishFetchAd()");
			// A finished fetch is reported as a received ad. In AdPool, the sequential pick then
			// continues from this type.
			_adPoolAPI.onReceiveAd(getAdType());
	    }
	    
	    @Override
	    public void onClickAd() {
			Log.d(TAG, "onClickAd()");
			_adPoolAPI.onClickAd(getAdType());
	    }
	    
	    @Override
	    public void onAdFetchFailure(){
			Log.d(TAG, "onAdFetchFailure()");
			// Any fetch failure goes to the pool's fallback to another view.
			_adPoolAPI.onFailToReceiveAd(getAdType());
	    }
	};
	
	// 
	public Adsense(IAdPoolControl api, IKeyword keys) {
		_adPoolAPI = api;
		_keywords = keys;
	}
	
	@Override
	public IKeyword getKeywords() { return _keywords; }
	
	@Override
	public boolean init(final short pAdViewPlacerId) {
		boolean isSuccess = false;
		// Fails when the pool has no placeholder or activity for this id. An invalid id then turns
		// fetch, show and hide into no-ops.
		if (null != _adPoolAPI.getAdPlace(pAdViewPlacerId)) {
			if (null != _adPoolAPI.getAdPlace(pAdViewPlacerId).activity()) {
				isSuccess = true;
				_placeholderID = pAdViewPlacerId;
				// Create an ad.
				_adView = new GoogleAdView(_adPoolAPI.getAdPlace(pAdViewPlacerId).activity());
				// Register this view with Adsense listener
				_adView.setAdViewListener(ADSENSE_VIEWLISTENER);
			}
		}
		if (!isSuccess)
			_placeholderID = IAdPoolControl.INVALID_AD_PLACEHOLDERID;
		return isSuccess;
	}
	
	@Override
	public boolean fetch() {
		if (IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID || !_adPoolAPI.getAdPlace(_placeholderID).isReadyToShowAd())
			return false;
		
		// Being offline is reported to the pool before any keyword is taken, and nothing is
		// requested.
		if (!AdUtils.isOnline(_adPoolAPI.getAdPlace(_placeholderID).activity())) {
			_adPoolAPI.onNoAvailableNetwork(getAdType());
			return false;
		}
		
		final String nextKeyword = _keywords.nextKeyword();
		if (null == nextKeyword) return false;
		
		// This is posted to the UI thread, where views must be touched. The spec reads the static
		// config when it runs, so config changes apply to the next fetch.
		_adPoolAPI.getAdPlace(_placeholderID).activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_adView.setAutoRefreshSeconds(CONFIG_AUTOREFRESH_SECONDS_INNATIVETHREAD);
				_adView.showAds(new AdSenseSpec(CONFIG_ADSENSE_CLIENT_ID)
						.setCompanyName(ADSENSE_COMPANY_NAME)
						.setAppName(CONFIG_ADSENSE_APP_NAME)
						.setKeywords(nextKeyword)
						.setChannel(CONFIG_ADSENSE_CHANNEL_ID)
						.setAdTestEnabled(CONFIG_ADSENSE_ISDEBUGMODE)
						.setAdFormat(CONFIG_ADSENSE_FORMAT)
						.setAdType(CONFIG_ADSENSE_TYPE)
						);
			}
		});
		return true;
	}

	@Override
	public void hide() {
		if (IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID || !_adPoolAPI.getAdPlace(_placeholderID).isReadyToShowAd()) 
			return;
		
		_adPoolAPI.getAdPlace(_placeholderID).activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The container is cleared only when this view owns it, so another view's ad
				// stays.
				if (getAdType() == _adPoolAPI.getAdPlace(_placeholderID).getViewId()) {
					_adPoolAPI.getAdPlace(_placeholderID).container().removeAllViews();
					_adPoolAPI.getAdPlace(_placeholderID).resetViewId();
				}
				if (null != _adView)
					_adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	@Override
	public void show() {
		if (IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID || !_adPoolAPI.getAdPlace(_placeholderID).isReadyToShowAd())
			return;
		
		_adPoolAPI.getAdPlace(_placeholderID).activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Here we just check if this is the same ad that already running
				if (getAdType() == _adPoolAPI.getAdPlace(_placeholderID).getViewId()) {
					if (null != _adView) _adView.setVisibility(View.VISIBLE);
				} 
				else {
					// If not the same type, then swap this ad-view into the placeholder if it is not null
					if (null != _adView) {
						// Ownership is recorded first. The container is emptied before addView,
						// which throws if the view still has a parent there.
						_adPoolAPI.getAdPlace(_placeholderID).setViewId(getAdType());
						_adPoolAPI.getAdPlace(_placeholderID).container().removeAllViews();

						_adPoolAPI.getAdPlace(_placeholderID).container().addView(_adView);
						_adView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	/**
	 * The pool uses this as an index into its views and priority slots, so register this view
	 * under id 1.
	 */
	@Override
	public final short getAdType() {
		return ADVIEW_ADSENSE;
	}
}
