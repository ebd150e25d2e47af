package com.zenvetix.ads.lib;

import android.util.Log;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * GoogleAdsControl
 * 
 * Wraps an AdMob ad view and places it into an ad placeholder of the pool.
 */
public class Admob implements IAdView {
	//
	public static final String TAG 					= "ADMOB";
	// Ad-view type define
	public static final short  ADVIEW_ADMOB 		= 0;
	
	// Declare our AdMob ad view.
	private AdView			_adView;
	
	// Context holder
	private IAdPoolControl	_adPoolAPI;
	private IKeyword		_keywords;
	
	private short			_placeholderID;
	
	///////////////////////
	/**
	 * Admob configurable
	 */
	public static String     	CONFIG_ADMOB_UNITID		= null;
	public static AdSize 		CONFIG_ADMOB_SIZE		= null;
	/**
	 * Size and unit id are read once in init and the debug flag on every fetch, so set them before
	 * those calls.
	 */
	public static boolean		CONFIG_ADMOB_ISDEBUGMODE= true; // when you specify testing mode as true, you will not receive real ads
	
	// To track on this AdMob ad view
	private final AdListener ADMOB_VIEWLISTENER = new AdListener() {
		@Override
		public void onDismissScreen(Ad arg0) {
			Log.d(TAG, "onDismissScreen()");
		}

		@Override
		public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			Log.d(TAG, "onFailedToReceiveAd()" + " with error = " + arg1.toString());
			
			// NO_FILL hands over to the pool's fallback view and NETWORK_ERROR hides this one.
			// INTERNAL_ERROR and INVALID_REQUEST only reach the pool hooks, and other codes are
			// ignored.
			if (arg1.equals(AdRequest.ErrorCode.INTERNAL_ERROR))
				_adPoolAPI.admob_onInternalError();
			else if (arg1.equals(AdRequest.ErrorCode.INVALID_REQUEST))
				_adPoolAPI.admob_onInvalidRequest();
			else if (arg1.equals(AdRequest.ErrorCode.NO_FILL)) {
				_adPoolAPI.onFailToReceiveAd(getAdType());
			} else if (arg1.equals(AdRequest.ErrorCode.NETWORK_ERROR)) {
				_adPoolAPI.onNoAvailableNetwork(getAdType());
			}
		}

		@Override
		public void onLeaveApplication(Ad arg0) {
			Log.d(TAG, "onLeaveApplication()");
			_adPoolAPI.admob_onLeaveApplication();
		}

		@Override
		public void onPresentScreen(Ad arg0) {
			Log.d(TAG, "onPresentScreen()");
			_adPoolAPI.admob_onPresentScreen();
		}

		@Override
		public void onReceiveAd(Ad arg0) {
			Log.d(TAG, "onReceiveAd()");
			_adPoolAPI.onReceiveAd(getAdType());
		}
	};
	
	public Admob(IAdPoolControl api, IKeyword keys) {
		_adPoolAPI = api;
		_keywords = keys;
	}
	
	@Override
	public IKeyword getKeywords() { return _keywords; }
	
	@Override
	public boolean init(final short pAdViewPlacerId) {
		boolean isSuccess = false;
		if (null != _adPoolAPI.getAdPlace(pAdViewPlacerId)) {
			if (null != _adPoolAPI.getAdPlace(pAdViewPlacerId).activity()) {
				isSuccess = true;
				_placeholderID = pAdViewPlacerId;
				// Create an ad.
				_adView = new AdView(_adPoolAPI.getAdPlace(pAdViewPlacerId).activity(), CONFIG_ADMOB_SIZE, CONFIG_ADMOB_UNITID);
				// Register this view with listener for callback
				_adView.setAdListener(ADMOB_VIEWLISTENER);				
			}
		} 
		// An invalid id turns fetch, show and hide into no-ops.
		if (!isSuccess)
			_placeholderID = IAdPoolControl.INVALID_AD_PLACEHOLDERID;
		return isSuccess;
	}
	
	@Override
	public boolean fetch() {
		if (IAdPoolControl.INVALID_AD_PLACEHOLDERID == _placeholderID || !_adPoolAPI.getAdPlace(_placeholderID).isReadyToShowAd())
			return false;
		
		// The keyword is final so the runnable can capture it. A null keyword means no request is
		// made.
		final String theKeyword = _keywords.nextKeyword();
		if (null == theKeyword) return false;
		
		// Views may only be touched on the UI thread, so the request is posted there. True means
		// posted, not loaded.
		_adPoolAPI.getAdPlace(_placeholderID).activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest req = new AdRequest();
				req.addKeyword(theKeyword);
				req.setTesting(CONFIG_ADMOB_ISDEBUGMODE);
				_adView.loadAd(req);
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
				// The container is cleared only when this view owns it, so hiding here never
				// removes another view's ad.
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
	 * under id 0.
	 */
	@Override
	public final short getAdType() {
		return ADVIEW_ADMOB;
	}
}
