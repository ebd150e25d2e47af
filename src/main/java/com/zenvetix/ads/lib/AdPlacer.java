package com.zenvetix.ads.lib;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.zenvetix.ads.lib.interfaces.IAdView;

public class AdPlacer {
	private Activity			actInstance		= null;				
	// The RelativeLayout will be modified by different object to place its ad  
	private RelativeLayout 		adBarContainer 	= null;
	/**
	 * INVALID_ADVIEW means no ad view owns the shared container. Ad views compare their type with
	 * this before swapping themselves in.
	 */
	private short	   			viewID			= IAdView.INVALID_ADVIEW;
	
	/** 
	 * Ctor
	 */
	public AdPlacer(int adbarId, Activity pAct) {
		actInstance 	= pAct;
		adBarContainer 	= (RelativeLayout)actInstance.findViewById(adbarId);
	}
	
	public void setViewId(short pViewID) {
		viewID = pViewID;
	}
	
	public void resetViewId() {
		viewID = IAdView.INVALID_ADVIEW;
	}
	
	public short getViewId() {
		return viewID;
	}
	
	public Activity activity() { return actInstance; }

	public RelativeLayout container() { return adBarContainer; }
	
	/**
	 * Returns false when findViewById found no view for the bar id.
	 */
	public boolean isReadyToShowAd() {
		if ((null == actInstance) || (null == adBarContainer))
			return false;
		return true;
	}
}
