/*
 * Holds up to three ad placeholders and up to ten ad views, each indexed by its own id, plus a
 * ranking table whose slot i holds the view id at priority i. Ad views report fetch results
 * through the callback methods. A failed fetch hides that view and hands the placeholder to
 * another view chosen from the ranking. _priorityCur counts filled ranks and bounds every ranking
 * search.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IPriorityAd;

import java.util.Random;

/**
 * AdPool
 */
public class AdPool implements IPriorityAd, IAdPoolControl {
	// Max number of integrated available ad-views
	public static final int  	MAX_AD_INTEGRATED 			= 10;	
	// Define the max ad-placer placeholders number
	public static final int  	MAX_AD_PLACEHOLDERS 		= 3;
	
	/**
	 * onReceiveAd also writes this, so a received ad moves the sequential cycle to that id.
	 */
	private short				_currentViewAdId 			= IAdView.INVALID_ADVIEW;
	private AdPlacer[]			_adPlacers 					= new AdPlacer[MAX_AD_PLACEHOLDERS];
	private IAdView[]			_adViews 					= new IAdView[MAX_AD_INTEGRATED];
	
	/**
	 * Index is the priority rank, with 0 the highest; value is a view id.
	 */
	private short[]				_adViewsPriorities			= new short[MAX_AD_INTEGRATED];
	/**
	 * Number of ranks filled so far; also the next free rank for addAdView without a priority.
	 */
	private short				_priorityCur;
	
	// Marks every priority slot as empty (-10)
	public AdPool() {
		for (int i = 0; i < MAX_AD_INTEGRATED; ++i)
			_adViewsPriorities[i] = INVALID_PRIORITY;
		_priorityCur = 0;
	}
	
	////////////////////////////////////////
	@Override
	public void addAdPlace(short pAdViewPlaceId, Activity pAct, int pAdBarId) {
		if (pAdViewPlaceId >= 0 && pAdViewPlaceId <  MAX_AD_PLACEHOLDERS)
			_adPlacers[pAdViewPlaceId] = new AdPlacer(pAdBarId, pAct);
	}

	@Override
	public AdPlacer getAdPlace(short pAdViewPlaceId) {
		if (pAdViewPlaceId >= 0 && pAdViewPlaceId <  MAX_AD_PLACEHOLDERS)
			return _adPlacers[pAdViewPlaceId];
		else
			return null;
	}

	////////////////////////////////////////
	@Override
	public void addAdView(short pViewId, IAdView pAdView) {
		if (pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) {
			_adViews[pViewId] = pAdView;
			
			// Then we register this view within the current number of checked out poll member, with the priority
			if (_priorityCur < MAX_AD_INTEGRATED) {
				// Ranks follow call order, so the first view added gets rank 0; after ten ranks,
				// views are still stored but get no rank.
				_adViewsPriorities[_priorityCur] = pViewId;
				++_priorityCur;
			}
		} 
	}
	
	@Override
	public void addAdView(short pViewId, IAdView pAdView, short pPriority) { 
		if (pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) {
			_adViews[pViewId] = pAdView;
			// If the priority measure is out of the max size of views, then the internal priorities will not directly point to it
			if (pPriority < MAX_AD_INTEGRATED) {
				// pPriority is used directly as the rank slot, and the counter grows on each
				// accepted call whichever slot was written.
				_adViewsPriorities[pPriority] = pViewId;
				++_priorityCur;
			}
		}
	}

	@Override
	public IAdView getAdView(short pViewId) {
		if (pViewId >= 0 && pViewId < MAX_AD_INTEGRATED)
			return _adViews[pViewId];
		else
			return null;
	}
	
	// Returns -10 if no more available
	@Override
	public short getNextPriorityAdId(short pThisAdId) {
		// Example: with ranking [0, 1] and _priorityCur 2, id 0 is at rank 0 and 1 is returned; id
		// 1 is at rank 1, rank 2 is not below 2, so INVALID_PRIORITY is returned.
		short thisPriorityCode = INVALID_PRIORITY;
		for (short i=0; i<_priorityCur; ++i) {
			if (pThisAdId == _adViewsPriorities[i]) {
				thisPriorityCode = i;
				break;
			} // Found
		}
		if (INVALID_PRIORITY != thisPriorityCode && thisPriorityCode + 1 < _priorityCur)
			return _adViewsPriorities[thisPriorityCode + 1];
		else
			return INVALID_PRIORITY;
	}
	
	@Override
	public short getThisAdsPriorityCode(short pThisAdId) {
		for (short i=0; i<_priorityCur; ++i)
			if (pThisAdId == _adViewsPriorities[i]) 
				return i;
		return INVALID_PRIORITY;
	}
	
	@Override
	public short getHighestPriorityAdId() {
		// Reads rank 0 without checking _priorityCur, so with no views added it returns the
		// constructor's empty marker.
		return _adViewsPriorities[0];
	}

	public short getNextSequentialAdId() {
		// Returns the counter itself as the view id, not a ranking entry; with _priorityCur 2,
		// successive calls give 0, 1, 0, 1.
		if (IAdView.INVALID_ADVIEW == _currentViewAdId) {
			_currentViewAdId = 0;
			return _currentViewAdId;
		} else {
			++_currentViewAdId;
			if (_currentViewAdId < _priorityCur) {
				return _currentViewAdId;
			} else {
				_currentViewAdId = 0;
				return _currentViewAdId;
			}
		}
	}

	public short getRandomAdId(long pSeed) {
		// The same seed gives the same id, in 0 to _priorityCur - 1; Random.nextInt throws
		// IllegalArgumentException when _priorityCur is 0.
		return (short)new Random(pSeed).nextInt(_priorityCur);
	}
	
	// Looks first at higher priorities, or at lower ones if this ad already has the top priority
	@Override
	public short getHighestAvailablePriorityAdId(short pThisAdId) {
		short thisPriorityCode = INVALID_PRIORITY;
		for (short i=0; i<_priorityCur; ++i) {
			if (pThisAdId == _adViewsPriorities[i]) {
				thisPriorityCode = i;
				break;
			} // Found
		}
		// Example with ranking [0, 1, 2]: id 2 is at rank 2, so the scan of ranks 0 and 1 returns
		// 0; id 0 is at rank 0, so the scan from rank 1 returns 1.
		if (INVALID_PRIORITY != thisPriorityCode) {
			short hold = (short)(thisPriorityCode - 1);
			if (hold >= 0) {
				for (short i = 0; i < thisPriorityCode; ++i) {
					if (INVALID_PRIORITY != _adViewsPriorities[i]) 
						return _adViewsPriorities[i];
				}
				return INVALID_PRIORITY;
			} else {
				hold = (short)(thisPriorityCode + 1);
				for (short i = hold; i < _priorityCur; ++i) {
					if (INVALID_PRIORITY != _adViewsPriorities[i]) 
						return _adViewsPriorities[i];
				}
			}
		}
		return INVALID_PRIORITY;
	}
	
	////////////////////////////////////////
	/**
	 * Hides the failed view, then shows and fetches the highest available priority view instead.
	 */
	@Override
	public void onFailToReceiveAd(short adType) {
		// adType indexes the view array directly.
		_adViews[adType].hide();
		
		short nextAdTypeToShow = getHighestAvailablePriorityAdId(adType);
		Log.d("WSWScene", "onFailToReceiveAd, get highest priority ad id = " + nextAdTypeToShow);
		if (INVALID_PRIORITY != nextAdTypeToShow) {
			// Shown before fetching so the view owns the placeholder; if fetch refuses, it is
			// hidden again.
			_adViews[nextAdTypeToShow].show();
			if (!_adViews[nextAdTypeToShow].fetch())
				_adViews[nextAdTypeToShow].hide();
		}
	}

	@Override
	public void onReceiveAd(short adType) {
		_currentViewAdId = adType;
	}
	
	@Override
	public void onClickAd(short adType) {
	}
	
	////////////////////////////////////////
	@Override
	public void admob_onInternalError() {
	}

	@Override
	public void admob_onInvalidRequest() {
	}

	@Override
	public void admob_onLeaveApplication() {
	}

	@Override
	public void admob_onPresentScreen() {
	}
	
	////////////////////////////////////////
	@Override
	public void adsense_onReceiveAdBegins() {	
	}

	/**
	 * When experienced with a non-available network event
	 */
	@Override
	public void onNoAvailableNetwork(short adType) {
		// Only hides the view; no other view is tried here.
		_adViews[adType].hide();
	}
}
