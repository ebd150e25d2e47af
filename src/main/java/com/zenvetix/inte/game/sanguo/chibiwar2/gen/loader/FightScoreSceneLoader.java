/*
 * Builds and runs the result screen shown after a fight. It packs hero portraits and score art
 * into texture space 5, lays out sprites that use those regions, and then doLogic fills in hit
 * counts and picks win or lose tiles from the fight data held in Dat. A win below stage 6 advances
 * the stage and may raise the player's skill count. A win at stage 6 or above records the story in
 * the first free cleared slot and resets progress, while a replay of a cleared story only shows
 * the outcome. Either button leads to the hero choice scene.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader;

import android.util.Log;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.SceneTSManager;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameStages;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.UIHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

/**
 * Acts as the scene's lifecycle handler and as the click listener passed to buttons 25 and 37.
 */
public class FightScoreSceneLoader extends SceneTSManager implements IClickable {
	public FightScoreSceneLoader(short pSceneId, short pTextureToLoadNum) {
		super(pSceneId, pTextureToLoadNum);
	}

	@Override
	public void onLoadResources(short pSceneId) {
		Log.d("FightScoreSceneLoader", "onLoadResources()");
		
		// Every region below goes into texture space 5, 1024 by 1024, which is the same space
		// onUnloadResources releases.
		GameContext.g.cmptMngr().createTextureSpace(5, 1024, 1024, TextureOptions.DEFAULT);
		
		GameContext.g.cmptMngr().createTextureRegion(27, 5, "en/5/resultscenebg.png");
		GameContext.g.cmptMngr().createTextureRegion(30, 5, "en/5/womanunlockedfont.png");
		
		// The last two arguments give the tile grid. The three resfont tiles match indices 0 to 2
		// set on sprite 42, and the two results tiles match the win and lose indices 0 and 1 set
		// on sprites 23 and 24.
		GameContext.g.cmptMngr().createTiledTextureRegion(26, 5, "en/5/resfont.png", 1, 3);
		GameContext.g.cmptMngr().createTiledTextureRegion(25, 5, "shared/5/numbers.png", 5, 4);
		GameContext.g.cmptMngr().createTiledTextureRegion(23, 5, "en/5/results.png", 1, 2);
		GameContext.g.cmptMngr().createTiledTextureRegion(24, 5, "en/5/buttons.png", 2, 1);
		
		GameContext.g.cmptMngr().createTextureRegion(31, 5, "en/5/continuebtn.png");
		GameContext.g.cmptMngr().createTextureRegion(32, 5, "en/5/end.png");
		
		// Region 28 holds the left hero's portrait, and only gLeftHero values 0 to 5 create it.
		switch (Dat.gLeftHero) {
		case 0:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/cdiao.png");
			break;
		case 1:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/blv.png");
			break;
		case 2:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/zhuang.png");
			break;					
		case 3:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/yzhao.png");
			break;
		case 4:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/yzhou.png");
			break;
		case 5:
			GameContext.g.cmptMngr().createTextureRegion(28, 5, "shared/5/sxsun.png");
			break;
		}
		
		// Region 29 is loaded only when the heroes differ; for the same hero, onLoadScene reuses
		// region 28 for both sides.
		if (Dat.gRightHero != Dat.gLeftHero) {
			switch (Dat.gRightHero) {
			case 0:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/cdiao.png");
				break;
			case 1:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/blv.png");
				break;
			case 2:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/zhuang.png");
				break;					
			case 3:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/yzhao.png");
				break;
			case 4:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/yzhou.png");
				break;
			case 5:
				GameContext.g.cmptMngr().createTextureRegion(29, 5, "shared/5/sxsun.png");
				break;
			}
		}
		
		try {
			// Regions must be packed into the space before it is uploaded; a packing failure is
			// only printed, and loading goes on.
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(5, 0);
			GameContext.g.cmptMngr().loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(), 5);
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadScene(short pSceneId) {
		Log.d("FightScoreSceneLoader", "onLoadScene()");
		
		GameContext.g.setScene(pSceneId, 3);
		
		// The background image (region 27) becomes the scene's SpriteBackground rather than a
		// drawn sprite.
		GameContext.g.cmptMngr().createSprite(28, 0, 0, (short) 0, 5, 27, null, false, 0, pSceneId);
		GameContext.g.scene(pSceneId).setBackground(new SpriteBackground(0, 0, 0, GameContext.g.cmptMngr().sprite(28)));
		// Sprites 26 to 33 show digits from the numbers region in pairs set by doLogic: 26/27 for
		// left hero hits, 28/29 for left ship hits, 30/31 for right hero hits and 32/33 for right
		// ship hits. The digits of a pair sit 20 px apart.
		GameContext.g.cmptMngr().createTiledSprite(26, 165, 57, (short) 1, 5, 25, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(27, 185, 57, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(28, 165, 107, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(29, 185, 107, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(30, 295, 57, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(31, 315, 57, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(32, 295, 107, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(33, 315, 107, (short) 1, 5, 25, 0, null, true, 0, pSceneId);
		// Left portrait from region 28, placed at x -100.
		GameContext.g.cmptMngr().createSprite(29, -100, 20, (short) 1, 5, 28, null, false, 0, pSceneId);
		if (Dat.gRightHero != Dat.gLeftHero) {
			// Different heroes use their own region 29; the same hero reuses region 28 with the
			// flag set, as the symmetry note marks.
			GameContext.g.cmptMngr().createSprite(30, 290, 20, (short) 1, 5, 29, null, false, 1, pSceneId);
		} else {
			//symmetry
			GameContext.g.cmptMngr().createSprite(30, 290, 20, (short) 1, 5, 28, null, true, 1, pSceneId);
		}
		// Both result banners share the results region, and doLogic sets each one's tile to win or
		// lose.
		GameContext.g.cmptMngr().createTiledSprite(23, 22, 150, (short) 2, 5, 23, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(24, 333, 150, (short) 2, 5, 23, 0, null, true, 0, pSceneId);
		// The next button 25 and the continue button 37 share position 189,235 and both report to
		// onClick. doLogic hides 37 first and shows it only in place of 25.
		GameContext.g.cmptMngr().createTiledSprite(25, 189, 235, (short) 2, 5, 24, 0, this, false, 0, pSceneId);
		GameContext.g.cmptMngr().createSprite(37, 189, 235, (short) 2, 5, 31, this, false, 0, pSceneId);
		// The unlock text (31), the skill tile (42) and the end image (38) stay hidden until
		// doLogic or showPromotionAds reveals them.
		GameContext.g.cmptMngr().createSprite(31, 155, 171, (short) 2, 5, 30, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().sprite(31).setVisible(false);
		GameContext.g.cmptMngr().createTiledSprite(42, 155, 141, (short) 2, 5, 26, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().tiledSprite(42).setVisible(false);
		GameContext.g.cmptMngr().createSprite(38, 0, 0, (short) 1, 5, 32, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().sprite(38).setVisible(false);
		
		GameContext.g.drawSprite(pSceneId, 29, false);
		GameContext.g.drawSprite(pSceneId, 30, false);
		GameContext.g.drawTiledSprite(pSceneId, 23, false);
		GameContext.g.drawTiledSprite(pSceneId, 24, false);
		GameContext.g.drawTiledSprite(pSceneId, 26, false);
		GameContext.g.drawTiledSprite(pSceneId, 27, false);
		GameContext.g.drawTiledSprite(pSceneId, 30, false);
		GameContext.g.drawTiledSprite(pSceneId, 31, false);
		GameContext.g.drawTiledSprite(pSceneId, 28, false);
		GameContext.g.drawTiledSprite(pSceneId, 29, false);
		GameContext.g.drawTiledSprite(pSceneId, 32, false);
		GameContext.g.drawTiledSprite(pSceneId, 33, false);
		GameContext.g.drawTiledSprite(pSceneId, 25, true);
		GameContext.g.drawTiledSprite(pSceneId, 42, false);
		GameContext.g.drawSprite(pSceneId, 31, false);
		// True is passed only for sprites 25 and 37, the two sprites that have this class as their
		// listener.
		GameContext.g.drawSprite(pSceneId, 37, true);
		GameContext.g.drawSprite(pSceneId, 38, false);
	}

	@Override
	public boolean onClick(int id, short type, TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		// Only a touch-down acts, and every event is reported as handled by returning true.
		case TouchEvent.ACTION_DOWN:
			switch (id) {
			case 37:
			case 25:
				BgSceneLoader.transitScene(new HeroChosenSceneLoader((short) 2, (short) 2), (short) 4, (short) 0, (short) 2);
				break;
			}
			
			break;
		}

		return true;
	}
	
	@Override
	public void doLogic(short pSceneId) {
		Dat.gCurrentScene = pSceneId;
		
		// Each call fills one digit pair from a hit count; the last argument is 0 for the left
		// side and 1 for the right.
		UIHelper.set2DigitScore(26, 27, Dat.gLeftHitHero, 0);
		UIHelper.set2DigitScore(30, 31, Dat.gRightHitHero, 1);
		UIHelper.set2DigitScore(28, 29, Dat.gLeftHitShip, 0);
		UIHelper.set2DigitScore(32, 33, Dat.gRightHitShip, 1);
		
		//hide continue
		GameContext.g.hideClickableComponents(37, (short) 2, pSceneId);
		
		// Any value other than the INVALID_DATA sentinel marks a replay of a story already cleared.
		// That path skips stage and skill progress and puts the sentinel back, so the next result
		// takes the normal path.
		if (Def.INVALID_DATA != Dat.gTmpCurrentStory) { // already cleared story
			showAlreadyClearedStoryResult();
			
			// Puts the sentinel back and sets the same story value as the final-win path.
			Dat.gTmpCurrentStory = Def.INVALID_DATA;
			Dat.gCurrentHeroStory = 6;
		} else {
			// Zero HP still counts as a win here, and ship HP is checked as well. For example,
			// hero HP 0 with ship HP 5 is a win on this path, but a loss in
			// showAlreadyClearedStoryResult, which needs gLeftHeroHP above 0.
			if (Dat.gLeftHeroHP >= 0 && Dat.gLeftShipHP >= 0) { // win
				GameContext.g.cmptMngr().tiledSprite(23).setCurrentTileIndex(0); // win
				GameContext.g.cmptMngr().tiledSprite(24).setCurrentTileIndex(1); // actually lose
				
				//dim the losing side
				GameContext.g.cmptMngr().sprite(30).setColor(.78f, .78f, .78f);
				
				GameContext.g.cmptMngr().tiledSprite(25).setCurrentTileIndex(1); // has continue
				
				// Stages below 6 advance by one; stage 6 or above takes the story-cleared branch.
				if (6 > Dat.gCurrentStage) {
					Dat.gCurrentStage++;
					int tmpPlayerSkillNo = Dat.gPlayerSkillNo;
					
					// Ship hits of 10 or more give +2 whatever the hero hits. Otherwise 0 to 3
					// hero hits give +2, 4 to 6 give +1, and 7 or more give nothing. For example,
					// 4 ship hits and 5 hero hits give +1.
					if (Dat.gLeftHitShip >= 10) {
						Dat.gPlayerSkillNo += 2;
					} else if (Dat.gLeftHitHero <= 3) {
						Dat.gPlayerSkillNo += 2;
					} else if (Dat.gLeftHitHero <= 6) {
						Dat.gPlayerSkillNo += 1;
					}
					
					// The count is capped at CONFIG_MAXSKILLNO, so the gain shown is the gain
					// after the cap. One below the max plus 2 shows tile 1, and a zero gain leaves
					// sprite 42 hidden.
					Dat.gPlayerSkillNo = Dat.gPlayerSkillNo > Def.CONFIG_MAXSKILLNO ? Def.CONFIG_MAXSKILLNO : Dat.gPlayerSkillNo;
					
					switch (Dat.gPlayerSkillNo - tmpPlayerSkillNo) {
					case 1:
						GameContext.g.cmptMngr().tiledSprite(42).setCurrentTileIndex(1);
						GameContext.g.cmptMngr().tiledSprite(42).setVisible(true);
						break;
					case 2:
						GameContext.g.cmptMngr().tiledSprite(42).setCurrentTileIndex(2);
						GameContext.g.cmptMngr().tiledSprite(42).setVisible(true);
						break;
					}
					
					// Passes the new stage number after the stage was raised.
					GameStages.setPCSkillNo(Dat.gCurrentStage);
				} else {
					// Tile 0 of the resfont sheet is shown on a final win, with no skill gain.
					GameContext.g.cmptMngr().tiledSprite(42).setCurrentTileIndex(0);
					GameContext.g.cmptMngr().tiledSprite(42).setVisible(true);

					// for next button ---> HeroChosenSceneLoader
					GameContext.g.hideClickableComponents(25, (short) 1, (short) 4);
					
					// Show Continue
					GameContext.g.showClickableComponents(37, (short) 2, (short) 4);

					// The story goes into the first slot still holding INVALID_DATA. Filling slot
					// 4 swaps the skill tile for the unlock text and clears gFemaleLocked. Filling
					// slot 6, or finding every slot full, switches to the end image.
					if (Def.INVALID_DATA == Dat.gClearedStorySlot1) {
						Dat.gClearedStorySlot1 = Dat.gCurrentHeroStory;
					} else if (Def.INVALID_DATA == Dat.gClearedStorySlot2) {
						Dat.gClearedStorySlot2 = Dat.gCurrentHeroStory;
					} else if (Def.INVALID_DATA == Dat.gClearedStorySlot3) {
						Dat.gClearedStorySlot3 = Dat.gCurrentHeroStory;
					} else if (Def.INVALID_DATA == Dat.gClearedStorySlot4) {
						Dat.gClearedStorySlot4 = Dat.gCurrentHeroStory;
						
						GameContext.g.cmptMngr().tiledSprite(42).setVisible(false);
						
						// Got a woman!
						GameContext.g.cmptMngr().sprite(31).setVisible(true);
						
						Dat.gFemaleLocked = false;
					} else if (Def.INVALID_DATA == Dat.gClearedStorySlot5) {
						Dat.gClearedStorySlot5 = Dat.gCurrentHeroStory;
					} else if (Def.INVALID_DATA == Dat.gClearedStorySlot6) {
						Dat.gClearedStorySlot6 = Dat.gCurrentHeroStory;
						showPromotionAds();
					} else {
						showPromotionAds();
					}
					
					// Progress restarts at stage 1 with no skills, and gCurrentHeroStory is set to
					// 6.
					Dat.gCurrentHeroStory = 6;
					
					Dat.gCurrentStage = 1;
					
					Dat.gPlayerSkillNo = 0;
					
					GameStages.setPCSkillNo(Dat.gCurrentStage);
				}
			} else { //lose
				// On a loss the stage and skills stay unchanged, and the button shows tile 0.
				GameContext.g.cmptMngr().tiledSprite(23).setCurrentTileIndex(1); // lose

				//dim the losing side
				GameContext.g.cmptMngr().sprite(29).setColor(.78f, .78f, .78f);
				
				GameContext.g.cmptMngr().tiledSprite(24).setCurrentTileIndex(0); // actually win
				
				GameContext.g.cmptMngr().tiledSprite(25).setCurrentTileIndex(0); // no continue
					
				GameStages.setPCSkillNo(Dat.gCurrentStage);
			}
			
			// reset fight data for next stages
			Dat.resetFightDataForNextStages();
		}
	}
	
	/**
	 * Swaps the next button for continue and shows who won. Unlike doLogic, it checks only that
	 * the left hero's HP is above 0.
	 */
	private void showAlreadyClearedStoryResult() {
		// for next button ---> HeroChosenSceneLoader
		GameContext.g.hideClickableComponents(25, (short) 1, (short) 4);
		
		GameContext.g.showClickableComponents(37, (short) 2, (short) 4);

		if (Dat.gLeftHeroHP > 0) { //win
			GameContext.g.cmptMngr().tiledSprite(23).setCurrentTileIndex(0);
			GameContext.g.cmptMngr().tiledSprite(24).setCurrentTileIndex(1);
			
			//dim the losing side
			GameContext.g.cmptMngr().sprite(30).setColor(.78f, .78f, .78f);
		} else {
			GameContext.g.cmptMngr().tiledSprite(23).setCurrentTileIndex(1);
			
			//dim the losing side
			GameContext.g.cmptMngr().sprite(29).setColor(.78f, .78f, .78f);
			
			GameContext.g.cmptMngr().tiledSprite(24).setCurrentTileIndex(0);
		}

		// reset fight data for next stages
		Dat.resetFightDataForNextStages();
	}
	
	/**
	 * Hides the portraits, banners, every score digit and the skill tile, and shows the end image.
	 * Buttons 25 and 37 keep whatever visibility doLogic gave them.
	 */
	private void showPromotionAds() {
		GameContext.g.cmptMngr().sprite(29).setVisible(false);
		GameContext.g.cmptMngr().sprite(30).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(23).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(24).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(26).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(27).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(30).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(31).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(28).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(29).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(32).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(33).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(42).setVisible(false);
		GameContext.g.cmptMngr().tiledSprite(31).setVisible(false);
		GameContext.g.cmptMngr().sprite(38).setVisible(true);
	}

	@Override
	public void onUnloadResources(short pSceneId) {
		Log.d("FightScoreSceneLoader", "onUnloadResources()");
		
		// Releases texture space 5 and this scene's sprites before asking for a garbage
		// collection.
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware(5, GameContext.g.getEngine().getTextureManager());
		GameContext.g.removeSceneSprites(pSceneId);
		System.gc();
	}
	
	/**
	 * One texture space, number 5, is loaded by this scene.
	 */
	public static final short NUM_OF_TEXTURES = 1;
}
