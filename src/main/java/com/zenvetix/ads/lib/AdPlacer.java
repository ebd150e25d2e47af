package com.zenvetix.ads.lib;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdPlacer {
	private Activity			actInstance		= null;				
	// The RelativeLayout will be modified by different object to place its ad  
	private RelativeLayout 		adBarContainer 	= null;
	/**
	 * -8 means no ad view owns the shared container. Ad views compare their type with this before
	 * swapping themselves in.
	 */
	private short	   			viewID			= -8;
	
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
		viewID = -8;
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
