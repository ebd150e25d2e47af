package com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb;

import android.util.Log;

import com.zenvetix.andengine.lib.interfaces.ICollisionHandler;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.LogicHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.CustomizedAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.GeneralAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

/**
 * Handles arrow hits: id 11 is the left arrow and 12 the right. Side index 0 means left and 1
 * right in every call below. Returns true once a hit is processed and false to discard the arrow.
 */
public class ChibiCollisionHandler implements ICollisionHandler {

	@Override
	public boolean onCollide(final int srcId, final short srcType,
	          	                            final int dstId, final short dstType) {

	    switch (srcId) {
	    	
	    	// left arrow
	    	case 11:

	        	// Left arrow hits count only while the player status is 2 (arrow flying).
	        	switch (Dat.gPlayerStatus) {
	        		// arrow flying
	        		case ENUMS.STATUS_FIGURE_SHOTNFLY:
	        			
	        			switch (dstId) {
	        				
	        				// Right ship: raises the left hit-ship count, ends the left arrow's
	        				// flight, then damages ship index 1. The HP update's result picks sink
	        				// or shake.
	        				case 2:
	            			
	        					// left arrow collides right ship
	            		    	Log.d("WSWScene", "Left arrow collides right ship");
	                		    	
	                		    // update left hit-ship flag
	            		    	Dat.gLeftHitShip++;

	            		    	// clear arrow & add arrow animation
	            		    	GameWorkflow.onArrowFlyEnd(0, ENUMS.STATUS_FIGURE_SHOTSUCCEED);
	                		    
	                		    // update right-ship's HP bar
	            		    	if (LogicHelper.updateHPBarOnShipHurt(1)) {	// sank

	            		    		// add sink effect on the loser ship
	            		    		CustomizedAnimation.playShipSinkEffect(1);
	            		    		
	            		    	} else {
	                			
	            		    		// Alter shape to simulate shake effect on the loser
	            		    		CustomizedAnimation.playShipShakeEffect(1);
	            		    	}

	            		    	return true;
	            		    	
	        				// Right hero: same order as the ship hit, but hero index 1 is damaged.
	        				case 4:
	        				
				    		    // left arrow collides right hero
	        					Log.d("WSWScene", "Left arrow collides right figure");   		
				    		            		    	
				    			// update left hit-hero flag
				    			Dat.gLeftHitHero++;
	            		    	                		    
				    			// clear arrow & add arrow animation
				    			GameWorkflow.onArrowFlyEnd(0, ENUMS.STATUS_FIGURE_SHOTSUCCEED);
	                		    
	                		    // update right hero's HP bar
	            		    	if (LogicHelper.updateHPBarOnHeroHurt(1)) {	// hero down

	            		    		CustomizedAnimation.playHeroFallDownEffect(1);

	            		    	} else {	// still alive
	                			
	            		    		// add hurt effect on the loser
	            		    		GeneralAnimation.playHeroHurtEffectAnim(1);
	            		    	}
	            		    	
	            		    	return true;
	            		    	
		        			default:
		        				
			            		// Discard the arrow
			            		return false;
	        			}
	        			
	    			default:
	    				
	            		// Discard the arrow
	            		return false;
	        	}

			// right arrow
			case 12:
		    	
	        	// The right arrow is gated on gPCStatus, not gPlayerStatus. This switch has no
	        	// default, so any other status falls through to the outer default and returns
	        	// false.
	        	switch (Dat.gPCStatus) {                	
	        		// arrow flying
	        		case ENUMS.STATUS_FIGURE_SHOTNFLY:
	        			
	        			switch (dstId) {
	        				
	        				// Left ship: the right hit-ship count is raised, then ship index 0 is
	        				// damaged.
	        				case 1:

            				// right arrow collides left ship
	        		    	Log.d("WSWScene", "Right arrow collides left ship");
	            		    	
	            		    // update right hit-ship flag
	        		    	Dat.gRightHitShip++;
	            		    	                		    
	            		    // clear arrow & add arrow animation
	        		    	GameWorkflow.onArrowFlyEnd(1, ENUMS.STATUS_FIGURE_SHOTSUCCEED);
	                		    
	                		// update left-ship's HP bar
	        		    	if (LogicHelper.updateHPBarOnShipHurt(0)) {	// sank

	        		    		// add sink effect on the loser ship
	        		    		CustomizedAnimation.playShipSinkEffect(0);
	        		    		
	        		    	} else {
	            			
	        		    		// Alter shape to simulate shake effect on the loser
	        		    		CustomizedAnimation.playShipShakeEffect(0);
	        		    	}
	            		    	
	        				return true;
	        				
    				// Left hero: the right hit-hero count is raised, then hero index 0 is damaged.
    				case 3:
    				
				    	// right arrow collides left hero
			        	Log.d("WSWScene", "Right arrow collides left figure");   		
			        		            		    	
			        	// update right hit-hero flag
	        		    Dat.gRightHitHero++;
   		    	            		    	                		    
	                	// clear arrow & add arrow animation
	            		GameWorkflow.onArrowFlyEnd(1, ENUMS.STATUS_FIGURE_SHOTSUCCEED);
	                		    
	            		// update left hero's HP bar
	    		    	if (LogicHelper.updateHPBarOnHeroHurt(0)) {	// hero down

	    		    		CustomizedAnimation.playHeroFallDownEffect(0);

	    		    	} else {	// hero still live
	            			
	    		    		// add hurt effect on the loser
	    		    		GeneralAnimation.playHeroHurtEffectAnim(0);
	    		    	}
	            		    	
	        				return true;
	            		    	
    					default:
    						
    						// discard arrow
    						return false;
	        			}
	        	}

	    	default:
		    		
	    		return false;
	    }
	}
}
