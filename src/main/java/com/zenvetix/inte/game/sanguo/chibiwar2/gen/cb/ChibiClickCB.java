/*
 * Handles sprite clicks. The only action is on the special attack button, id 7, which applies the
 * hero skill when the player is aiming with arrow type 0.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb;

import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.LogicHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.input.touch.TouchEvent;

public class ChibiClickCB implements IClickable {
	
	@Override
	public boolean onClick(final int id, final short type,
			               final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		// Every path returns false, whether or not the skill was applied.
		switch (id) {

	    	// special attack button
	    	case 7:

	    		switch (Dat.gPlayerStatus) {
	    			// Any status other than aim reaches the break and returns false with no
	    			// action.
	    			case ENUMS.STATUS_FIGURE_AIM:
	    				
	    				switch (Dat.gPlayerArrowType) {
	    					case 0:

	                			LogicHelper.applyHeroSkill(id);
	    	    			
	    						return false;
	                		
	    					default:
	                		
	    						return false;
	    				}
	    		}
	    		break;
	    		
			default:
				break;
		}
		
		return false;
	}
}
