/*
 * Turns analog on-screen control movement into game actions. Control 0 moves the player's ship,
 * and control 1 sets the aim angle and force. Both act only while Dat.gPlayerStatus is init, aim,
 * shot-succeeded or shot-failed, and input in any other status is ignored.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb;

import com.zenvetix.andengine.lib.interfaces.IAnalogControlListener;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;

public class ChibiAnalogControlCB implements IAnalogControlListener {
	
	@Override
	public void onControlChange(final short pControlId, final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

		switch (pControlId) {
			
			// ship movement control
			case 0:
	    		// Ship movement also needs the global Dat.gShipControlEnabled flag; the aim
	    		// control has no such check.
	    		if (Dat.gShipControlEnabled) {
	    			
		    		switch (Dat.gPlayerStatus) {
		    			case ENUMS.STATUS_FIGURE_INIT:
		    			case ENUMS.STATUS_FIGURE_AIM:
		    			case ENUMS.STATUS_FIGURE_SHOTSUCCEED:
		    			case ENUMS.STATUS_FIGURE_SHOTFAILURE:
				    		GameWorkflow.onPlayerMoveShip(pValueX, pValueY);   				
				    		break;
				    		
		    			default:
		    				
		    				break;
		    		}
	    		}
	    		break;
	    		
			// arrow angle & force control
			case 1:
	    		switch (Dat.gPlayerStatus) {
	    			case ENUMS.STATUS_FIGURE_INIT:
	    			case ENUMS.STATUS_FIGURE_AIM:
	    			case ENUMS.STATUS_FIGURE_SHOTSUCCEED:
	    			case ENUMS.STATUS_FIGURE_SHOTFAILURE:
	    				
	    	    		// The status is set to aim before the workflow call, so a player in the
	    	    		// init or shot-result states starts aiming on the first touch. Aim stays
	    	    		// in the accepted set, so the ship can still move while aiming.
	    	    		Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_AIM;
	    	    		GameWorkflow.onChooseAngleNForce(pValueX, pValueY);
	    	    		break;
	    	    		
	    			default:
	    				
	    				break;
	    		}
	    		break;
	    		
	    	default:
	    		
	    		break;
		}
	}

	/**
	 * Clicks on the analog controls have no effect.
	 */
	@Override
	public void onControlClick(final short pControlId, final AnalogOnScreenControl pAnalogOnScreenControl) {

	}
}
