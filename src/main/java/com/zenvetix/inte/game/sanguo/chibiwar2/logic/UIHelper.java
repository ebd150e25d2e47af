/*
 * Builds the sprites of the duel screen, then drives them during play through the component
 * manager, which addresses everything by numeric id. createAllHeroRelatedDynTextureRegions runs
 * first, because the sprite builders look up texture ids 5, 6, 11 and 12. When both sides pick the
 * same hero, only the left textures are loaded and the right-side sprites reuse them with their
 * boolean flag set to true. Sprites seen only on a hit start parked at -888888 and are moved into
 * view later. Each show method has a hide counterpart that stops what it started.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb.ChibiCBUtils;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

public class UIHelper {
	/////////////////////////////////////////////////////////////////
	//
	public static void createAllHeroRelatedDynTextureRegions(int pTextureSPC) {
		   //hero
		    createHeroTextureRegion(pTextureSPC, Dat.gLeftHero, 5);
		    // Texture id 5 holds the hero's 4x1 shooting sheet and 11 its 3x3 hurt-effect sheet;
		    // ids 6 and 12 are filled only when the right hero differs.
		    createHeroHurtEffectTextureRegion(pTextureSPC, Dat.gLeftHero, 11);
		    if ( Dat.gRightHero != Dat.gLeftHero) {
		    	createHeroTextureRegion(pTextureSPC, Dat.gRightHero, 6);
		    	createHeroHurtEffectTextureRegion(pTextureSPC, Dat.gRightHero, 12);
		    }
	}
	//
	private static void createHeroTextureRegion(int pTextureSPC, int pHeroId, int pTxtId) {
		// An id outside 0–5 matches no case, so nothing is loaded under pTxtId.
		switch(pHeroId) {
			case 0: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animcdiaoshooting.png", 4, 1);
				break;
			}
			case 1: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animblvshooting.png", 4, 1);
				break;
			}
			case 2: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animzhuangshooting.png", 4, 1);
				break;
			}
			case 3: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animyzhaoshooting.png", 4, 1);
				break;
			}
			case 4: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animyzhoushooting.png", 4, 1);
				break;
			}
			case 5: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animsxsunshooting.png", 4, 1);
				break;
			}
		 
		}
	}
	//
	private static void createHeroHurtEffectTextureRegion(int pTextureSPC, int pHeroId, int pTxtId) {
		// Same id mapping as createHeroTextureRegion, but each sheet is a 3x3 grid of hurt-effect
		// frames.
		switch(pHeroId) {
			case 0: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animcdiaohurteffects.png", 3, 3);
				break;
			}
			case 1: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animblvhurteffects.png", 3, 3);
				break;
			}
			case 2: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animzhuanghurteffects.png", 3, 3);
				break;
			}
			case 3: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animyzhaohurteffects.png", 3, 3);
				break;
			}
			case 4: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animyzhouhurteffects.png", 3, 3);
				break;
			}
			case 5: {
			    GameContext.g.cmptMngr().createTiledTextureRegion(pTxtId, pTextureSPC,
			            "shared/4/animsxsunhurteffects.png", 3, 3);
				break;
			}
		 
		}
	}
	
	/////////////////////////////////////////////////////////////////
	//
	public static void createHeroQHeads(int pTextureSPC, short pLayer,
			int pLeftX, int pLeftY, int pRightX, int pRightY) {
		//hero Q head
		GameContext.g.cmptMngr().createTiledSprite(14, 
		          pLeftX, pLeftY, 
		          pLayer, 
		          pTextureSPC, 14, 
		          LogicHelper.getHeroIconId(Dat.gLeftHero), // 当前英雄的图标ID 
		          null, 
		          false, 0, (short)-101);
		// Both heads share texture 14 and take their frame from getHeroIconId. The right head
		// passes true for the flag where the left passes false.
		GameContext.g.cmptMngr().createTiledSprite(15, 
		        pRightX, pRightY,  
		          pLayer, 
		          pTextureSPC, 14, 
		          LogicHelper.getHeroIconId(Dat.gRightHero),// 当前英雄的图标ID 
		          null, 
		          true, 0, (short)-101);
	}
	
	public static void createHeroQSprites(int pTextureSPC, short pLayer,
			int pLeftX, int pLeftY, int pRightX, int pRightY) {
		GameContext.g.cmptMngr().createAnimatedSprite(3,                          // ani spr 3   
	            pLeftX, pLeftY,                      // xy  
			    pLayer,                                  // layerId  
	            pTextureSPC,                             //tex spc
	            5,                                     // txt id  
	            1,                           // frame id 
	            null,                          // callback
	            false,                                   // isCCW
	            0, (short)3);                              // depth 
		// The rotation pivot sits 20 units below the sprite's center, so tilting turns the hero
		// about a lower point.
		GameContext.g.cmptMngr().animatedSprite(3).setRotationCenter(
		            GameContext.g.cmptMngr().animatedSprite(3).getWidth()/2.0f,
		            GameContext.g.cmptMngr().animatedSprite(3).getHeight()/2.0f + 20.0f);
		// The frame given at creation is overridden here, so the left hero starts on tile 0 like
		// the right one.
		GameContext.g.cmptMngr().animatedSprite(3).setCurrentTileIndex(0);
		
		// Reusing texture 5 works only because createAllHeroRelatedDynTextureRegions skipped id 6
		// in the same case; the true flag sets the right copy apart.
		if (Dat.gLeftHero == Dat.gRightHero) {
			GameContext.g.cmptMngr().createAnimatedSprite(4,                          // ani spr 4  
		            pRightX, pRightY,                      // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            5,                                     // txt id  
		            0,                           // frame id 
		            null,                          // callback
		            true,                                   // isCCW
		            1, (short)3);                              // depth  
			GameContext.g.cmptMngr().animatedSprite(4).setRotationCenter(
		            GameContext.g.cmptMngr().animatedSprite(4).getWidth()/2.0f,
		            GameContext.g.cmptMngr().animatedSprite(4).getHeight()/2.0f + 20.0f);
		} else {
			GameContext.g.cmptMngr().createAnimatedSprite(4,                          // ani spr 4  
		            pRightX, pRightY,                      // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            6,                                     // txt id  
		            0,                           // frame id 
		            null,                          // callback
		            false,                                   // isCCW
		            1, (short)3);                              // depth  
			GameContext.g.cmptMngr().animatedSprite(4).setRotationCenter(
		            GameContext.g.cmptMngr().animatedSprite(4).getWidth()/2.0f,
		            GameContext.g.cmptMngr().animatedSprite(4).getHeight()/2.0f + 20.0f);
		}
	}
	
	public static void createHeroHurtEffectSprites(int pTextureSPC, short pLayer) {
		 
		// Hurt effects start far off screen; playHeroHurtEffectAnimHelper moves them onto the hero
		// before drawing.
		GameContext.g.cmptMngr().createAnimatedSprite(9,                          // ani spr 9   
		            -888888.0f, -888888.0f,            // xy   
				    pLayer,                    // layerId  
		            pTextureSPC,               //tex spc
		            11,                         // txt id  
		            0,                         // frame id 
		            null,                       
		            false,                     // isCCW
		            0, (short)3);                        // depth 
		
		
		
		// Mirrors the texture choice in createHeroQSprites: 11 is reused for the right side when
		// both heroes match, else 12.
		if (Dat.gLeftHero == Dat.gRightHero) {
			GameContext.g.cmptMngr().createAnimatedSprite(10,                          // ani spr 10   
		            -888888.0f, -888888.0f,            // xy   
				    pLayer,                    // layerId  
		            pTextureSPC,               //tex spc
		            11,                         // txt id 
		            0,                         // frame id 
		            null,                       
		            true,                     // isCCW
		            1, (short)3);                        // depth  
		} else {
			GameContext.g.cmptMngr().createAnimatedSprite(10,                          // ani spr 10   
		            -888888.0f, -888888.0f,            // xy   
				    pLayer,                    // layerId  
		            pTextureSPC,               //tex spc
		            12,                         // txt id 
		            0,                         // frame id 
		            null,                       
		            false,                     // isCCW
		            1, (short)3);                        // depth  
		}
		
		
		
	}
	
	public static void createSkillIcons(int pTextureSPC, short pLayer) {
		// The left frame is computed once and reused for the right icon when both heroes match.
		// Only the left icon, tiled sprite 7, gets a click callback. Sprite 8 shows the charge
		// count as a frame of texture 16, which applyHeroSkill updates as charges are spent.
		int act_id = LogicHelper.getHeroSkillIconId(Dat.gLeftHero);
		//left
		GameContext.g.cmptMngr().createTiledSprite(7,                             // tiled spr 7 
		            83.0f, 65.0f,               // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            10,                                     // txt id  
		            act_id,                             // frame
		            ChibiCBUtils.chibiClickCB(), 
		            false, 
		            0, (short)-101);                              // depth  
		//
		//
		GameContext.g.cmptMngr().createTiledSprite(8,                             // tiled spr  
		            124.0f, 75.5f,               // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            16,                                     // txt id 
		            Dat.gPlayerSkillNo,                             // frame id 
		            null, 
		            false, 
		            0, (short)-101);                              // depth  
		//right
		if (Dat.gLeftHero == Dat.gRightHero) {
			// With the same hero, the right icon takes the left's frame and passes false for the
			// flag, while different heroes pass true.
			GameContext.g.cmptMngr().createTiledSprite(9,                             // tiled spr: same tex pos 
		            356.0f, 65.0f,               // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            10,                                     // txt id  
		            act_id,                             // frame
		            null, 
		            false, 
		            0, (short)-101);                              // depth  
			//
		} else {
			int act_id2 = LogicHelper.getHeroSkillIconId(Dat.gRightHero);
			GameContext.g.cmptMngr().createTiledSprite(9,                             // tiled spr 9  
		            356.0f, 65.0f,               // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            10,                                     // txt id  
		            act_id2,                             // frame
		            null, 
		            true, 
		            0, (short)-101);                              // depth  
			//
		}
		
		// Sprite 10 shows the right side's charge count in the same way, starting from gPCSkillNo.
		GameContext.g.cmptMngr().createTiledSprite(10,                             // tiled spr  
		            397.0f, 75.5f,               // xy  
				    pLayer,                                  // layerId  
		            pTextureSPC,                             //tex spc
		            16,                                     // txt id 
		            Dat.gPCSkillNo,                             // frame id 
		            null, 
		            true, 
		            0, (short)-101);                              // depth  
		//
	}
	
	public static void createArrowForHeroSkills(int pTextureSPC,  short pLayer) {
		//attack skill ani spr
		GameContext.g.cmptMngr().createAnimatedSprite(11,                          // ani spr 11   
			            -888888.0f, -888888.0f,            // xy  
					    pLayer,                                  // layerId  
			            pTextureSPC,                             //tex spc
			            3,                                     // txt id  
			            0,                           // frame
			            null, 
			            false, 
			            0, (short)3);                              // depth  
		// Left arrow starts tilted -30 and the right one +30; playHeroHurtEffectAnimHelper later
		// replaces these angles based on the shot force.
		GameContext.g.cmptMngr().animatedSprite(11).setRotation(-30.0f);
			            
		GameContext.g.cmptMngr().createAnimatedSprite(12,                          // ani spr 12   
			            -888888.0f, -888888.0f,            // xy 
					    pLayer,                                  // layerId  
			            pTextureSPC,                             //tex spc
			            3,                                     // txt id  
			            0,                           // frame
			            null, 
			            true, 
			            1, (short)3);                              // depth  
		GameContext.g.cmptMngr().animatedSprite(12).setRotation(30.0f);
			            
	}
	/////////////////////////////////////////////////////////////////
	//
	public static void playHeroHurtEffectAnimHelper(int pHurtSide) {
		// A hit on one side uses the other side's arrow sprite. A left hit pairs hero sprite 3
		// with arrow 12 and hurt effect 9; a right hit pairs sprite 4 with arrow 11 and effect 10.
		// The hero sprite is hidden and the HP hurt tile is shown with a frame chosen by the
		// attacker's arrow type. The arrow and effect are then placed and tilted by the shot's
		// force before the effect is drawn on layer 3.
		WSWAnimatedSprite targeSpr, effectSpr;
		float angle;
		//
		switch(pHurtSide){
			case 0: { 
				targeSpr = GameContext.g.cmptMngr().animatedSprite(3);
				effectSpr = GameContext.g.cmptMngr().animatedSprite(12); 
				
				GameContext.g.cmptMngr().animatedSprite(3).setVisible(false);
				GameContext.g.cmptMngr().tiledSprite(12).setCurrentTileIndex
				(getHeroHPHurtTiledIndex(Dat.gPCArrowType));
				GameContext.g.cmptMngr().tiledSprite(12).setVisible(true);
				
				// tilt follows the chosen force
				angle = Math.abs(Dat.gPCChosenForce/Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE*38.5f);
				// The angle grows linearly to 38.5 at maximum force, and the offsets shrink as it
				// rises. At full force the arrow is centered 20 units above the hero's middle. At
				// zero force it shifts by 38.5/3.33 ≈ 11.6 along x and 38.5/20 ≈ 1.9 along y.
				effectSpr.setPosition(targeSpr.getX() + targeSpr.getWidth()/2.0f - effectSpr.getWidth()/2.0f + (38.5f-angle)/3.33f,
									  targeSpr.getY() + targeSpr.getHeight()/2.0f - 20.0f - effectSpr.getHeight()/2.0f + (38.5f-angle)/20.0f);
				
				// Negative rotation tilts this arrow the opposite way from the right case's
				// positive angle.
				effectSpr.setRotation(-angle);
				//
				
				GameContext.g.cmptMngr().animatedSprite(9).setPosition(GameContext.g.cmptMngr().animatedSprite(3).getX(),
						                               GameContext.g.cmptMngr().animatedSprite(3).getY());
				GameContext.g.cmptMngr().animatedSprite(9).setRotation(-angle);

			    // The hurt effect sits at the hero sprite's own origin with the same tilt, then
			    // goes to drawAnimatedSprite on layer 3.
			    GameContext.g.drawAnimatedSprite((short)3, 9, false);
				 
				break;
			}
			case 1: {
				targeSpr = GameContext.g.cmptMngr().animatedSprite(4);
				effectSpr = GameContext.g.cmptMngr().animatedSprite(11); 
				
				// Here the hurt tile is made visible before its frame is set, reaching the same
				// state as the left case.
				GameContext.g.cmptMngr().animatedSprite(4).setVisible(false);
				GameContext.g.cmptMngr().tiledSprite(13).setVisible(true);
				GameContext.g.cmptMngr().tiledSprite(13).setCurrentTileIndex
				(getHeroHPHurtTiledIndex(Dat.gPlayerArrowType));
				//
				angle = Dat.gPlayerChosenForce/Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE*38.5f;
				// Here the force keeps its sign and the x offset is subtracted, mirroring the left
				// case across the hero's center.
				effectSpr.setPosition(targeSpr.getX() + targeSpr.getWidth()/2.0f - effectSpr.getWidth()/2.0f- (38.5f-angle)/3.33f,
										  targeSpr.getY() + targeSpr.getHeight()/2.0f  - 20.0f - effectSpr.getHeight()/2.0f + (38.5f-angle)/20.0f);
				effectSpr.setRotation(angle);
				
				GameContext.g.cmptMngr().animatedSprite(10).setPosition(GameContext.g.cmptMngr().animatedSprite(4).getX(),
						                               GameContext.g.cmptMngr().animatedSprite(4).getY());
				GameContext.g.cmptMngr().animatedSprite(10).setRotation(angle);
				
				GameContext.g.drawAnimatedSprite((short)3, 10, false);
				  
				break;
			}	
		}
	}
		
	public static void showArrow(int pShootingSide) {
		// Side 0 is the player on the left with sprite 11; side 1 uses sprite 12 and the PC arrow
		// type.
		switch(pShootingSide){
			case 0: {//left: me
				// Tile index equals arrow type, so type 0, the plain arrow, just shows tile 0
				// without animating.
				GameContext.g.cmptMngr().animatedSprite(11).setCurrentTileIndex(Dat.gPlayerArrowType);
				if (Dat.gPlayerArrowType != 0) {
					long[] frameDuration = new long[]{100, 100, 100};
					// Frames step by 7, one row of the sheet apart: type 3 cycles tiles 3, 10 and
					// 17 at 100 each, and the Integer.MAX_VALUE loop count keeps it going until
					// hideArrow stops it.
					int[] frameIndex = new int[]{Dat.gPlayerArrowType ,Dat.gPlayerArrowType+7, Dat.gPlayerArrowType+14};
					GameContext.g.cmptMngr().animatedSprite(11).animate(frameDuration, frameIndex, Integer.MAX_VALUE);
				}
				break;
			}
			case 1: {
				GameContext.g.cmptMngr().animatedSprite(12).setCurrentTileIndex(Dat.gPCArrowType);
				if (Dat.gPCArrowType != 0) {
					long[] frameDuration = new long[]{100, 100, 100};
					int[] frameIndex = new int[]{Dat.gPCArrowType ,Dat.gPCArrowType+7, Dat.gPCArrowType+14};
					GameContext.g.cmptMngr().animatedSprite(12).animate(frameDuration, frameIndex, Integer.MAX_VALUE);
				}
				break;
			}
			
		}
		
	} 
	
	public static void hideArrow(int pShootingSide) {
		switch(pShootingSide){
			case 0: {//left: me
				// Stopping only when the type is non-zero matches showArrow, which starts an
				// animation only then.
				if (Dat.gPlayerArrowType != 0) {
					GameContext.g.cmptMngr().animatedSprite(11).stopAnimation();
				}
				GameContext.g.cmptMngr().animatedSprite(11).setPosition(-888888.0f,
						                                               -888888.0f);
				// Clearing the type makes a skill arrow last one shot; applyHeroSkill must set it
				// again for the next.
				Dat.gPlayerArrowType = 0;
				break;
			}
			case 1: {
				if (Dat.gPCArrowType != 0) {
					GameContext.g.cmptMngr().animatedSprite(12).stopAnimation();
				}
				GameContext.g.cmptMngr().animatedSprite(12).setPosition(-888888.0f,
						                                               -888888.0f);
				Dat.gPCArrowType = 0;
				break;
			}
		}
	}
	
	public static void showHeroWithSkills(int pSide) {
		switch(pSide){
			case 0: {
				GameContext.g.cmptMngr().animatedSprite(13).setVisible(true);
				// Loops its frames at 100 each until hideHeroWithSkills stops it on frame 0.
				GameContext.g.cmptMngr().animatedSprite(13).animate(100, true);
				break;
			}
			case 1: {
				GameContext.g.cmptMngr().animatedSprite(14).setVisible(true);
				GameContext.g.cmptMngr().animatedSprite(14).animate(100, true);
				break;
			}
		}
	}
	
	public static void hideHeroWithSkills(int pSide) {
		switch(pSide){
			case 0: {
				GameContext.g.cmptMngr().animatedSprite(13).setVisible(false);
				GameContext.g.cmptMngr().animatedSprite(13).stopAnimation(0);
				break;
			}
			case 1: {
				GameContext.g.cmptMngr().animatedSprite(14).setVisible(false);
				GameContext.g.cmptMngr().animatedSprite(14).stopAnimation(0);
				break;
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////
	//
	private static int getHeroHPHurtTiledIndex(int pArrowId) {
		// Arrow type 0 and any unlisted value fall back to tile 3; types 1–6 each map to a
		// different tile, so together they cover tiles 0–6.
		int index = 3;
		 switch(pArrowId){
			case 1: {
				index = 2;
				break;
			}
			case 2: {
				index = 1;
				break;
			}
			case 3: {
				index = 5;
				break;
			}
			case 4: {
				index = 0;
				break;
			}
			case 5: {
				index = 4;
				break;
			}
			case 6: {
				index = 6;
				break;
			}
		 
		 }
		return index;
	} 
		
	public static void set2DigitScore(int pTiledSpriteId1, int pTiledSpriteId2, int pScore, int pSide){
		// Splits the score into tens and units: 47 gives tiles 4 and 7 on side 0, or 14 and 17 on
		// side 1. Both digits stay within 0–9 only for scores 0 to 99.
		int hi = pScore/10;
		int lo = pScore%10;
		switch(pSide){
			case 0: {
				GameContext.g.cmptMngr().tiledSprite(pTiledSpriteId1).setCurrentTileIndex(hi);
				GameContext.g.cmptMngr().tiledSprite(pTiledSpriteId2).setCurrentTileIndex(lo);
				break;
			}
			case 1: { // side 1 digits use tiles offset by 10
				GameContext.g.cmptMngr().tiledSprite(pTiledSpriteId1).setCurrentTileIndex(hi+10);
				GameContext.g.cmptMngr().tiledSprite(pTiledSpriteId2).setCurrentTileIndex(lo+10);
				break;
			}
		}
		 
	}
}
