/*
 * Translates a hero index 0–5 into the frame and arrow numbers the sprites use, and applies the
 * effects of each round to the shared state in Dat. applyHeroSkill spends one skill charge and
 * sets that side's arrow type. updateHPBarOnHeroHurt later reads that arrow type to decide whether
 * the hit on the opposite hero is boosted. Both hurt methods subtract damage in Dat, rescale or
 * hide the matching bar sprites, and return true once HP falls below zero so the caller can end
 * the game.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

public class LogicHelper {
	/////////////////////////////////////////////////////////////////
	//
	public static int getHeroIconId(int pHeroId) {
		// Any id outside 0–5 keeps -1, and createHeroQHeads passes the result straight on as a
		// frame index.
		int act_id = -1;
		switch(pHeroId){
			case 0: {
				act_id = 5;
				break;
			}
			case 1: {
				act_id = 1;
				break;
			}
			case 2: {
				act_id = 4;
				break;
			}
			case 3: {
				act_id = 0;
				break;
			}
			case 4: {
				act_id = 3;
				break;
			}
			case 5: {
				act_id = 2;
				break;
			}
		 
		}
		//
		return act_id;
	}
	//
	public static int getHeroSkillIconId(int pHeroId) {
		int skill_id = -1;
		switch(pHeroId){
			case 0: {
				skill_id = 1;
				break;
			}
			case 1: {
				skill_id = 3;
				break;
			}
			case 2: {
				skill_id = 5;
				break;
			}
			case 3: {
				skill_id = 4;
				break;
			}
			case 4: {
				skill_id = 2;
				break;
			}
			case 5: {
				skill_id = 0;
				break;
			}
		 
		}
		//
		return skill_id;
	}
	//
	public static int getHeroArrowSkillId(int pHeroId) {
		// Unlike the two icon lookups, unknown ids fall back to 0, the plain arrow type that
		// showArrow leaves unanimated and hideArrow resets to.
		int skill_id = 0;
		switch(pHeroId){
			case 0: {
				skill_id = 2;
				break;
			}
			case 1: {
				skill_id = 4;
				break;
			}
			case 2: {
				skill_id = 6;
				break;
			}
			case 3: {
				skill_id = 1;
				break;
			}
			case 4: {
				skill_id = 5;
				break;
			}
			case 5: {
				skill_id = 3;
				break;
			}
		 
		}
		//
		return skill_id;
	}
	
	public static void applyHeroSkill(int pSkillIconId) {
		switch(pSkillIconId){
			case 7: { // left skill icon
				// Post-decrement tests the old count. With 2 charges the test passes and the
				// counter tile shows 1. With 0 it fails, the count drops to -1, and the else
				// branch puts it back to 0, so it never stays negative.
				if (Dat.gPlayerSkillNo-- > 0) {
			    	GameContext.g.cmptMngr().tiledSprite(8).setCurrentTileIndex(Dat.gPlayerSkillNo);
			    	// The arrow type lasts for one shot only, since hideArrow resets it to 0
			    	// afterwards.
			    	Dat.gPlayerArrowType = getHeroArrowSkillId(Dat.gLeftHero);
			    	UIHelper.showHeroWithSkills(0);
				} else {
					Dat.gPlayerSkillNo = 0;
				}
				break;
			}
			case 9: { // right skill icon
				if (Dat.gPCSkillNo-- > 0) {
			    	GameContext.g.cmptMngr().tiledSprite(10).setCurrentTileIndex(Dat.gPCSkillNo);
			    	Dat.gPCArrowType = getHeroArrowSkillId(Dat.gRightHero);
			    	UIHelper.showHeroWithSkills(1);
				} else {
					Dat.gPCSkillNo = 0;
				}
				break;
			}
		 
		}
	}
	//
	public static boolean updateHPBarOnHeroHurt(int pHurtSide) {
		boolean isGameOver = false;
		float hp_persist;
		switch(pHurtSide){
			case 0: { //LEFT
				// The left hero is hit by the right side's arrow, so wind lowers damage here and
				// raises it in the right case. For example, a base of 20 with wind 30 (term 3)
				// gives 17 here and 23 there.
				hp_persist = Def.CONFIG_GAME_CONSTANTHURTHEROHP - (float)(Dat.gChibiWindForce/10);
				//skill
				switch(Dat.gPCArrowType) {
					case 1:
					case 3:
					case 4:
					case 5:
					// Arrow types 1 and 3–6 multiply damage by 1 plus the extra factor; types 0
					// and 2 deal base damage.
					case 6: {
						hp_persist *= 1 + Def.CONFIG_GENERAL_SKILLARROWEXTRAHURTFACTOR;
						break;
					}
				}
				// Negative damage is clamped to 0 so wind never heals. Game over needs HP strictly
				// below 0, so exactly 0 still shows an empty bar.
				Dat.gLeftHeroHP -= (int)((hp_persist<0)?0:hp_persist);
				//
				if (Dat.gLeftHeroHP < 0) {
					isGameOver = true; //gameover
					//
					GameContext.g.cmptMngr().tiledSprite(5).setVisible(false);
					GameContext.g.cmptMngr().tiledSprite(12).setVisible(false);
				} else {
					Dat.gTmpHurtHeroPercent = Dat.gLeftHeroHP * 1.0f / Def.CONFIG_GAME_MAXHEROHP;
					GameContext.g.cmptMngr().tiledSprite(5).setScaleX(Dat.gTmpHurtHeroPercent);
				}
				break;
			}
			case 1: { //RIGHT
				hp_persist = Def.CONFIG_GAME_CONSTANTHURTHEROHP + (float)(Dat.gChibiWindForce/10);
				//skill
				switch(Dat.gPlayerArrowType) {
					case 1:
					case 3:
					case 4:
					case 5:
					case 6: {
						hp_persist  *= 1 + Def.CONFIG_GENERAL_SKILLARROWEXTRAHURTFACTOR;
						break;
					}
				}
				//
				Dat.gRightHeroHP -= (int)((hp_persist<0)?0:hp_persist);
				if (Dat.gRightHeroHP < 0) {
					isGameOver = true; //gameover 
					//
					GameContext.g.cmptMngr().tiledSprite(6).setVisible(false);
					GameContext.g.cmptMngr().tiledSprite(13).setVisible(false);
				} else {
					Dat.gTmpHurtHeroPercent = Dat.gRightHeroHP * 1.0f / Def.CONFIG_GAME_MAXHEROHP;
					GameContext.g.cmptMngr().tiledSprite(6).setScaleX(Dat.gTmpHurtHeroPercent);
				}
				
				break;
			}	
		}
		return isGameOver;
	}
	
	public static boolean updateHPBarOnShipHurt(int pHurtSide) {
		boolean isGameOver = false;
		float hp_persist;
		switch(pHurtSide){
			case 0: { //LEFT
				// Ship damage depends only on the opposing side's chosen force, with its sign
				// dropped by abs. It is subtracted as a float, without the int cast used for
				// heroes.
				hp_persist = Math.abs(Dat.gPCChosenForce*Def.CONFIG_GAME_HURTSHIPFACTOR);
				Dat.gLeftShipHP -= hp_persist; 
				//
				if (Dat.gLeftShipHP < 0) {
					isGameOver = true; //gameover
					GameContext.g.cmptMngr().tiledSprite(3).setVisible(false);
				} else {
					GameContext.g.cmptMngr().tiledSprite(3).setScaleX(Dat.gLeftShipHP * 1.0f / Def.CONFIG_GAME_MAXSHIPHP);
				}
				break;
			}
			case 1: { //RIGHT
				hp_persist = Math.abs(Dat.gPlayerChosenForce*Def.CONFIG_GAME_HURTSHIPFACTOR);
				Dat.gRightShipHP -= hp_persist;
				if (Dat.gRightShipHP < 0) {
					isGameOver = true; //gameover 
					GameContext.g.cmptMngr().tiledSprite(4).setVisible(false);
				} else {
					GameContext.g.cmptMngr().tiledSprite(4).setScaleX(Dat.gRightShipHP * 1.0f / Def.CONFIG_GAME_MAXSHIPHP);
				}
				
				break;
			}	
		}
		return isGameOver;
	}
	
	                                      
}
