/*
 * Builds a pool of banner ad views for one placeholder and picks which view to fetch and show. The
 * constructor first sets the static Adsense and Admob settings. It then registers placeholder
 * ADPLACEHOLDER_MAIN_ALLADS in the given Activity's bar, and adds and initializes each network's
 * view only when its keyword set reports keywords. The show methods choose an ad id by highest
 * priority, by the next id in sequence, at random, or as the caller gives it, and call show only
 * after that view's fetch returns true. The callback overrides defer to AdPool, and two Admob
 * error callbacks also retry the Admob fetch.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.Adsense;
import com.zenvetix.ads.lib.NetworkKeywordSetBase;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.inte.game.sanguo.chibiwar2en.ChibiWarIIActivity;

public class ChibiAdPool extends AdPool {

	/**
	 * The only placeholder registered here; each view is initialized against this id.
	 */
	public static final short ADPLACEHOLDER_MAIN_ALLADS = 0;
	
	/**
	 * Keyword source addresses handed to AdsenseKeywords; AD_FETCH_ADMOB_URLS below serves
	 * AdmobKeywords the same way.
	 */
	private static final String[] AD_FETCH_ADSENSE_URLS = {
		"http://keywords.example:8080/mobsrv/keyword.do?pid=AdsenseChibiwarII&lang=english"
    }; 
	
	private static final String[] AD_FETCH_ADMOB_URLS = {
			"http://keywords.example:8080/mobsrv/keyword.do?pid=AdmobChibiwarII&lang=english"
	};
	
	public ChibiAdPool(int adbarId, Activity instance) {
		
		// These fields are static, so the values set here apply to every Adsense and Admob
		// instance, and they are assigned before either view is constructed below.
		Adsense.CONFIG_ADSENSE_CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
		Adsense.CONFIG_ADSENSE_APP_NAME = "ChibiWarII";
		Adsense.CONFIG_ADSENSE_CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
		Adsense.CONFIG_ADSENSE_FORMAT = AdSenseSpec.AdFormat.FORMAT_320x50;
		Adsense.CONFIG_ADSENSE_TYPE = AdSenseSpec.AdType.TEXT_IMAGE;
        Adsense.CONFIG_ADSENSE_ISDEBUGMODE = false;
        Adsense.CONFIG_AUTOREFRESH_SECONDS_INNATIVETHREAD = -1;
    		  
		  Admob.CONFIG_ADMOB_UNITID = "YOUR_ADMOB_UNIT_ID";
		  Admob.CONFIG_ADMOB_SIZE = AdSize.BANNER;
	    Admob.CONFIG_ADMOB_ISDEBUGMODE = false;		
		
		// [1] add ad placeholder
		super.addAdPlace(ADPLACEHOLDER_MAIN_ALLADS, instance, adbarId);
		
		// [2.1] add ad views - admob
		IKeyword admobKeys = new AdmobKeywords();
		// A network whose keyword set supplies nothing is never added, so either view, or both,
		// may be absent; for this reason the show and hide methods null-check getAdView before
		// using it.
		if (admobKeys != null
		 && admobKeys.isKeywordSupplied()) {
			
			// The view has to be added first so that getAdView can return it for the init call
			// that follows.
			super.addAdView(Admob.ADVIEW_ADMOB, 
					   new Admob(this, admobKeys), (short) 1);
			
			// initialize the view
			super.getAdView(Admob.ADVIEW_ADMOB).init(ADPLACEHOLDER_MAIN_ALLADS);
		}

		// [2.2] add ad views - adsense
		IKeyword adsenseKeys = new AdsenseKeywords();
		if (adsenseKeys != null
		 && adsenseKeys.isKeywordSupplied()) {
			
			super.addAdView(Adsense.ADVIEW_ADSENSE, 
							new Adsense(this, adsenseKeys), 
							(short) 0);
			
			// initialize the view
			super.getAdView(Adsense.ADVIEW_ADSENSE).init(ADPLACEHOLDER_MAIN_ALLADS);
		}
	}

	/**
	 * Asks AdPool for the highest-priority id and shows that view only when its fetch returns
	 * true; nothing happens if no view is registered under that id.
	 */
	public void showHighestPriorityAds() {
		
		if (super.getAdView(super.getHighestPriorityAdId()) != null) {
			Log.d("WSWScene", "shown ad id = " + super.getAdView(super.getHighestPriorityAdId()));
    		if (super.getAdView(super.getHighestPriorityAdId()).fetch()) {		
    			super.getAdView(super.getHighestPriorityAdId()).show();
    		}	
		}
	}
	
	/**
	 * Follows the same fetch-then-show rule, with the id taken from getNextSequentialAdId; the id
	 * is read once into seqAdId so the null check, log, fetch and show all use the same value.
	 */
	public void showSeqAds() {
		
		// get next sequential ad id
		short seqAdId = super.getNextSequentialAdId();

		if (super.getAdView(seqAdId) != null) {
			Log.d("WSWScene", "shown ad id = " + seqAdId);
    		if (super.getAdView(seqAdId).fetch()) {		
    			super.getAdView(seqAdId).show();
    		}	
		}
	}
	
	/**
	 * The current time in milliseconds is passed as the seed for the random pick.
	 */
	public void showRandAds() {
    	
    	// pick a random ad id
    	short randAdId = super.getRandomAdId(System.currentTimeMillis());

    	if (super.getAdView(randAdId) != null) {
    		if (super.getAdView(randAdId).fetch()) {		
    			super.getAdView(randAdId).show();
    		}	
    	}
	}
	
	/**
	 * Shows the view registered under pAdId; an id with no view is ignored, and show is skipped
	 * when fetch returns false.
	 */
	public void showAds(short pAdId) {
    	
		if (super.getAdView(pAdId) != null) {
			if (super.getAdView(pAdId).fetch()) {
				super.getAdView(pAdId).show();
			}
		}
	}
	
    /**
     * Hides both network views, skipping any view that the constructor did not register.
     */
    public void hideAllAds() {
    	
    	if (super.getAdView(Adsense.ADVIEW_ADSENSE) != null) {
    		super.getAdView(Adsense.ADVIEW_ADSENSE).hide();
    	}

    	if (super.getAdView(Admob.ADVIEW_ADMOB) != null) {
    		super.getAdView(Admob.ADVIEW_ADMOB).hide();
    	}
	}
	
	/* Customization Callback
	 */
	@Override
	public void admob_onInternalError() {
		// After the base handling, fetches the Admob view again and shows it when the fetch
		// succeeds; onInvalidRequest below does the same.
		super.admob_onInternalError();
		if (getAdView(Admob.ADVIEW_ADMOB).fetch()) {
			getAdView(Admob.ADVIEW_ADMOB).show();
		}
	}
	
	@Override
	public void admob_onInvalidRequest() {
		super.admob_onInvalidRequest();	
		if (getAdView(Admob.ADVIEW_ADMOB).fetch()) {
			getAdView(Admob.ADVIEW_ADMOB).show();
		}
	}
	
	@Override
	public void admob_onLeaveApplication() {
		super.admob_onLeaveApplication();
	}
	
	@Override
	public void admob_onPresentScreen() {		
		super.admob_onPresentScreen();
	}
	
	@Override
	public void adsense_onReceiveAdBegins() {
		super.adsense_onReceiveAdBegins();	
	}

	@Override
	public void onClickAd(short adType) {
		super.onClickAd(adType);
	}
	
	@Override
	public void onFailToReceiveAd(short adType) {
		super.onFailToReceiveAd(adType);	
	}
	
	@Override
	public void onNoAvailableNetwork(short adType) {
		super.onNoAvailableNetwork(adType);
	}
	
	@Override
	public void onReceiveAd(short adType) {
		super.onReceiveAd(adType);
	}
	
	/**
	 * Keyword set for the Adsense view. It reads the static ChibiWarIIActivity.instance at
	 * construction, not the Activity given to the pool, and passes a semicolon-separated keyword
	 * string.
	 */
	private class AdsenseKeywords extends NetworkKeywordSetBase {
		
		public AdsenseKeywords() {
			super(ChibiWarIIActivity.instance, AD_FETCH_ADSENSE_URLS, 
				";lite;game;phone;ringtone;android;google;market;free", 1000);
		}
	}
	
	/**
	 * Keyword set for the Admob view, built the same way with its own address list and keyword
	 * string.
	 */
	private class AdmobKeywords extends NetworkKeywordSetBase {
		
		public AdmobKeywords() {
			super(ChibiWarIIActivity.instance, AD_FETCH_ADMOB_URLS, 
				";ancient;chinese;travel;history;food;cloth;friends;game;phone", 1000);
		}
	}
}
