/*
 * Builds and runs a hero-selection screen that either lets the player cycle through hero splash
 * images and pick one, or goes straight to a stage-order chart for the story in progress, and then
 * hands off to a fight scene. onLoadResources fills texture spaces 2 and 3, onLoadScene creates
 * and draws the sprites, and doLogic sets what is visible at the start. All three branch on
 * mGotoStageFlowChartDirectly, so which sprite ids exist depends on it. onClick drives the choice
 * through the arrows, the select button, six stage head icons and the vs button, reading and
 * writing the static fields of Dat shared with other scenes. When the chosen hero's story is
 * already cleared, tmpSelectedHeroStoryCleared lets any stage be replayed; otherwise only the icon
 * of the stage in progress can be clicked.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader;

import android.util.Log;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.SceneTSManager;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameStages;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.LogicHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

public class HeroChosenSceneLoader extends SceneTSManager implements IClickable
{
	public static final short NUM_OF_TEXTURES = 2;
	
	/**
	 * Sprite ids of the six hero splash images, in the order the arrows cycle through them.
	 * doLogic fills the array, and it is only used on the selection path; slots 4 and 5 hold the
	 * locked variants 16 and 18 while Dat.gFemaleLocked is set.
	 */
	private int[] mSplashLoader = new int[6];
	/**
	 * Position in mSplashLoader of the splash on screen; the left and right arrow cases in onClick
	 * wrap it around both ends.
	 */
	private int mCurrentSplashIndex = 0;
	
	/* About the scene flow preference*/
	private boolean tmpSelectedHeroStoryCleared = false;
	/**
	 * Direct go to the flow chart or not
	 */
	private boolean mGotoStageFlowChartDirectly;
	
	public HeroChosenSceneLoader(short pSceneId, short pTextureToLoadNum)
	{
		super(pSceneId, pTextureToLoadNum);
		// The selection screen is built only when the story in progress holds 6, the value this
		// class treats as no usable hero (the vs case rejects it). Any other story skips straight
		// to its stage chart.
		if(6 == Dat.gCurrentHeroStory)
		{
			mGotoStageFlowChartDirectly = false;
		}
		else
		{
			mGotoStageFlowChartDirectly = true;
		}
	}
	
	/**
	 * Lets the caller choose the path, whatever story is in progress.
	 */
	public HeroChosenSceneLoader(short pSceneId, short pTextureToLoadNum, boolean pGoToStageDirectly)
	{
		super(pSceneId, pTextureToLoadNum);
		mGotoStageFlowChartDirectly = pGoToStageDirectly;
	}
	
	@Override
	public void onLoadResources(short pSceneId) 
	{
		Log.d("HeroChosenSceneLoader", "onLoadResources()");
		// Space 2 holds six splash images plus buttons on the selection path, so it gets
		// 1024x1024; on the direct path it holds one opponent splash (region 32), so 512x512 is
		// enough. Space 3 is 2048x1024 on both paths.
		if(!mGotoStageFlowChartDirectly)
		{
			GameContext.g.cmptMngr().createTextureSpace(2, 1024, 1024, TextureOptions.DEFAULT);
		}
		else
		{
			GameContext.g.cmptMngr().createTextureSpace(2, 512, 512, TextureOptions.DEFAULT);
		}
		GameContext.g.cmptMngr().createTextureSpace(3, 2048, 1024, TextureOptions.DEFAULT);
		if(!mGotoStageFlowChartDirectly)
		{
			GameContext.g.cmptMngr().createTextureRegion(9, 
					2, "en/2/yzhao.png");
			GameContext.g.cmptMngr().createTextureRegion(10, 
					2, "en/2/yzhou.png");
			GameContext.g.cmptMngr().createTextureRegion(11, 
					2, "en/2/blv.png");
			GameContext.g.cmptMngr().createTextureRegion(12, 
					2, "en/2/zhuang.png");
			GameContext.g.cmptMngr().createTextureRegion(5, 
					2, "en/2/cdiao.png");
			GameContext.g.cmptMngr().createTextureRegion(7, 
					2, "en/2/sxsun.png");
			// The locked splash images go into space 3, not space 2. onLoadScene and doLogic test
			// the same flag to create, draw and cycle sprites 16 and 18, so the flag must not
			// change between these calls, or a sprite would refer to a region that was never
			// created.
			if(Dat.gFemaleLocked)
			{
				GameContext.g.cmptMngr().createTextureRegion(6, 
						3, "en/2/cdiaohidden.png");
				GameContext.g.cmptMngr().createTextureRegion(8, 
						3, "en/2/sxsunhidden.png");	
			}
			GameContext.g.cmptMngr().createTextureRegion(4, 
					2, "en/2/heroselectbutton.png");
			GameContext.g.cmptMngr().createTiledTextureRegion(19, 
					2, "shared/2/heroselection.png", 2, 1);
			GameContext.g.cmptMngr().createTextureRegion(17, 
					2, "en/2/cleared.png");
		}
		else
		{
			// Adds region 32 to space 2, so it must run here, before space 2 is packed below.
			directShowStageFlowChart_prepareHeroSplashTexture();
		}
		GameContext.g.cmptMngr().createTextureRegion(14, 
				3, "en/3/vsbutton.png");
		GameContext.g.cmptMngr().createTextureRegion(13, 
				3, "shared/2/vsbg.png");
		GameContext.g.cmptMngr().createTextureRegion(15, 
				3, "shared/2/stagesequence.png");
		// The six legend-title tiles are picked per story by showLegendTitle. The 3x2 head-icon
		// sheet gives the six stage icons their faces, and the six battle-number tiles are picked
		// by onShowVSOpponent as stage minus one.
		GameContext.g.cmptMngr().createTiledTextureRegion(20, 
				3, "en/2/legendtitle.png", 6, 1);
		GameContext.g.cmptMngr().createTiledTextureRegion(21, 
				3, "shared/4/heroheadicons.png", 3, 2);
		GameContext.g.cmptMngr().createTextureRegion(16, 
				3, "en/2/stagesequencefont.png");
		GameContext.g.cmptMngr().createTiledTextureRegion(22, 
				3, "en/2/battlenos.png", 1, 6);
		
		// Both spaces are packed before either is loaded onto the hardware. A packing failure is
		// only printed, and the calls after it in this block are skipped.
		try 
		{
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(2, 0);
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(3, 0);
			GameContext.g.cmptMngr().loadTextureOnHardware(
					GameContext.g.getEngine().getTextureManager(), 2);
			GameContext.g.cmptMngr().loadTextureOnHardware(
					GameContext.g.getEngine().getTextureManager(), 3);
		} 
		catch (ITextureBuilder.TextureSourcePackingException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadScene(short pSceneId) 
	{
		Log.d("HeroChosenSceneLoader", "onLoadScene()");
		GameContext.g.setScene(pSceneId, 3);
		// Sprite 23 (region 13) becomes the scene background rather than a drawn sprite.
		GameContext.g.cmptMngr().createSprite(23, 0f, 0f, (short) 0, 
				3, 13, null, 
				false, 0, pSceneId);
		GameContext.g.scene(pSceneId).setBackground(new SpriteBackground(0, 0, 0, 
				GameContext.g.cmptMngr().sprite(23)));
		
		if(!mGotoStageFlowChartDirectly)
		{
			// The six splash sprites share position 27,0 and all start hidden; doLogic and the
			// arrow cases show one at a time. Sprite ids map to regions as 21→11, 19→9, 20→10,
			// 22→12, 15→5 and 17→7, the same ids onSelectLeftHero and onShowVSOpponent switch on.
			GameContext.g.cmptMngr().createSprite(21, 27f, 0f, (short) 0, 
					2, 11, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(21).setVisible(false);
			GameContext.g.cmptMngr().createSprite(19, 27f, 0f, (short) 0, 
					2, 9, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(19).setVisible(false);
			GameContext.g.cmptMngr().createSprite(20, 27f, 0f, (short) 0, 
					2, 10, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(20).setVisible(false);
			GameContext.g.cmptMngr().createSprite(22, 27f, 0f, (short) 0, 
					2, 12, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(22).setVisible(false);
			GameContext.g.cmptMngr().createSprite(15, 27f, 0f, (short) 0, 
					2, 5, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(15).setVisible(false);
			GameContext.g.cmptMngr().createSprite(17, 27f, 0f, (short) 0, 
					2, 7, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(17).setVisible(false);
			if(Dat.gFemaleLocked)
			{
				GameContext.g.cmptMngr().createSprite(16, 27f, 0f, (short) 0, 
						3, 6, null, 
						false, 0, pSceneId);
				GameContext.g.cmptMngr().sprite(16).setVisible(false);
				GameContext.g.cmptMngr().createSprite(18, 27f, 0f, (short) 0, 
						3, 8, null, 
						false, 0, pSceneId);
				GameContext.g.cmptMngr().sprite(18).setVisible(false);
			}
			// The arrows (21, 22) and the select button (14) pass this as listener. onClick tells
			// them apart by id together with type, where 1 is a tiled sprite and 2 a plain sprite,
			// the same codes used with hide/showClickableComponents.
			GameContext.g.cmptMngr().createTiledSprite(21, 8f, 136f, (short) 1, 
					2, 19, 0, 
					this, false, 0, pSceneId);
			GameContext.g.cmptMngr().createTiledSprite(22, 433f, 136f, (short) 1, 
					2, 19, 1, 
					this, true, 0, pSceneId);
			GameContext.g.cmptMngr().createSprite(14, 199f, 243f, (short) 1, 
					2, 4, this, 
					false, 0, pSceneId);
			// Cleared label (region 17), shown and hidden by showOrHideClearedLabel.
			GameContext.g.cmptMngr().createSprite(27, 0f, 0f, (short) 2, 
					2, 17, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(27).setVisible(false);
		}
		else
		{
			// On the direct path a single splash, sprite 33 from region 32, stands for the
			// opponent already chosen in directShowStageFlowChart_prepareHeroSplashTexture.
			GameContext.g.cmptMngr().createSprite(33, 27f, 0f, (short) 0, 
					2, 32, null, 
					false, 0, pSceneId);
			GameContext.g.cmptMngr().sprite(33).setVisible(false);
		}
		// The vs button is clickable but is hidden again in doLogic; it comes back only in
		// onShowVSOpponent, after a stage has been picked.
		GameContext.g.cmptMngr().createSprite(24, 199f, 210f, (short) 2, 
				3, 14, this, 
				false, 0, pSceneId);
		// Sprite 25 is the stage-order chart and sprite 26 its text. They are always shown and
		// hidden together with the head icons.
		GameContext.g.cmptMngr().createSprite(25, 0f, 0f, (short) 0, 
				3, 15, null, 
				false, 0, pSceneId);
		GameContext.g.cmptMngr().sprite(25).setVisible(false);
		GameContext.g.cmptMngr().createSprite(26, 25f, 278f, (short) 1, 
				3, 16, null, 
				false, 0, pSceneId);
		GameContext.g.cmptMngr().sprite(26).setVisible(false);
		// Tiled sprite 34 shows the story's legend title and tiled sprite 41 the battle number;
		// both stay hidden until a story or stage is picked.
		GameContext.g.cmptMngr().createTiledSprite(34, 329f, 28f, (short) 2, 
				3, 20, 0, 
				null, false, 0, pSceneId);
		GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
		GameContext.g.cmptMngr().createTiledSprite(41, 14f, 28f, (short) 2, 
				3, 22, 0, 
				null, false, 0, pSceneId);
		GameContext.g.cmptMngr().tiledSprite(41).setVisible(false);
		
		//sort out for drawing
		if(!mGotoStageFlowChartDirectly)
		{
			GameContext.g.drawSprite(pSceneId, 21, false);
			GameContext.g.drawSprite(pSceneId, 19, false);
			GameContext.g.drawSprite(pSceneId, 20, false);
			GameContext.g.drawSprite(pSceneId, 22, false);
			GameContext.g.drawSprite(pSceneId, 15, false);
			GameContext.g.drawSprite(pSceneId, 17, false);
			if(Dat.gFemaleLocked)
			{
				GameContext.g.drawSprite(pSceneId, 16, false);
				GameContext.g.drawSprite(pSceneId, 18, false);
			}
			GameContext.g.drawTiledSprite(pSceneId, 21, true);
			GameContext.g.drawTiledSprite(pSceneId, 22, true);
			GameContext.g.drawSprite(pSceneId, 14, true);
			GameContext.g.drawSprite(pSceneId, 27, false);
		}
		else
		{
			GameContext.g.drawSprite(pSceneId, 33, false);
		}
		GameContext.g.drawTiledSprite(pSceneId, 41, true);
		GameContext.g.drawSprite(pSceneId, 24, true);
		GameContext.g.drawSprite(pSceneId, 25, false);
		GameContext.g.drawSprite(pSceneId, 26, false);
		GameContext.g.drawTiledSprite(pSceneId, 34, false);
		// Creates the six stage head icons. That method, like showHeroHeadIcons and onClick, uses
		// scene 2 directly rather than pSceneId.
		prepareStageHeroIcons();
	}

	@Override
	public void doLogic(short pSceneId) 
	{
		// Records this scene in the shared state.
		Dat.gCurrentScene = pSceneId;
		if(!mGotoStageFlowChartDirectly)
		{
			// Arrow order is 21, 19, 20, 22, then 15 and 17, or 16 and 18 when locked. Stepping
			// left from index 0 wraps to index 5, which is sprite 17 (hero 5) or, when locked,
			// sprite 18 (hero 6).
			mSplashLoader[0] = 21;
			mSplashLoader[1] = 19;
			mSplashLoader[2] = 20;
			mSplashLoader[3] = 22;
			if(!Dat.gFemaleLocked)
			{
				mSplashLoader[4] = 15;
				mSplashLoader[5] = 17;
			}
			else
			{
				mSplashLoader[4] = 16;
				mSplashLoader[5] = 18;
			}
			
			GameContext.g.cmptMngr().sprite(mSplashLoader[0]).setVisible(true);
			// Index 0 is sprite 21, which onSelectLeftHero maps to hero 1, so the left hero is set
			// to match. It must be set before showOrHideClearedLabel, which compares it with the
			// cleared slots.
			Dat.gLeftHero = 1;
			showOrHideClearedLabel();
			
			// With the right hero at 6, the vs case refuses to start a fight until a stage choice
			// assigns a real opponent.
			Dat.gRightHero = 6;
			//go to the pc hero to fight when making the action
			GameContext.g.hideClickableComponents(24, (short) 2, pSceneId);
		}
		else
		{
			// On the direct path no hero is chosen here: the chart, the legend title of the story
			// in progress and the head icons appear at once.
			GameContext.g.hideClickableComponents(24, (short) 2, pSceneId);
			GameContext.g.cmptMngr().sprite(25).setVisible(true);
			GameContext.g.cmptMngr().sprite(26).setVisible(true);
			showLegendTitle(Dat.gCurrentHeroStory);
			showHeroHeadIcons();
		}
	}

	@Override
	public boolean onClick(int id, 
			short type, 
			TouchEvent pSceneTouchEvent, 
			float pTouchAreaLocalX, 
			float pTouchAreaLocalY)
	{
		// Only ACTION_DOWN is acted on, and every event is reported as handled by returning true.
		switch(pSceneTouchEvent.getAction())
		{
		case TouchEvent.ACTION_DOWN:
		{
			switch(type)
			{
			case 2:
				switch(id)
				{
				// Select button: disables itself and both arrows and hides the splash and cleared
				// label, so the hero cannot change once the stage step begins.
				case 14: //hero select
					GameContext.g.hideClickableComponents(14, 
							(short) 2, (short) 2);
					//hide the selecting buttons immediately
					GameContext.g.hideClickableComponents(21, 
							(short) 1, (short) 2);
					GameContext.g.hideClickableComponents(22, 
							(short) 1, (short) 2);
					GameContext.g.cmptMngr().sprite(mSplashLoader[mCurrentSplashIndex]).setVisible(false);
					GameContext.g.cmptMngr().sprite(27).setVisible(false);
					
					// Must run before the branch below, because it can switch gCurrentHeroStory to
					// the chosen hero and reset gCurrentStage to 1, and the lookup below reads
					// both.
					setNewStoryNStageNo();
					
					// Replaying a cleared story shows the chart for gTmpCurrentStory, where every
					// stage icon stays clickable.
					if(tmpSelectedHeroStoryCleared)
					{
						//start selecting stage no.
						GameContext.g.cmptMngr().sprite(25).setVisible(true);
						GameContext.g.cmptMngr().sprite(26).setVisible(true);
						showLegendTitle(Dat.gTmpCurrentStory);
						showHeroHeadIcons();
					}
					else
					{
						// Otherwise the opponent is fixed now from the story and stage in
						// progress. If the lookup returns 6, no chart appears and no control is
						// left enabled on the screen.
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gCurrentHeroStory, Dat.gCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//enable the stage choosing
							GameContext.g.cmptMngr().sprite(25).setVisible(true);
							GameContext.g.cmptMngr().sprite(26).setVisible(true);
							showLegendTitle(Dat.gCurrentHeroStory);
							showHeroHeadIcons();
						}
					}
					
					break;
				case 24: //vs
					Log.d("WSWScene", "" + Dat.gLeftHero + " vs " + Dat.gRightHero);
					// Both sides must hold a hero other than 6. A locked hero, or an opponent
					// never assigned, leaves the press with no effect.
					if(6 != Dat.gLeftHero && 6 != Dat.gRightHero)
					{
						GameContext.g.hideClickableComponents(24, 
								(short) 2, (short) 2);
						
						if(tmpSelectedHeroStoryCleared)
						{
							// A replay sets the computer's skill from the replayed stage and gives
							// the player skill 4. A new story instead sets 0 in
							// setNewStoryNStageNo, and continuing a story keeps the stored value.
							GameStages.setPCSkillNo(Dat.gTmpCurrentStage);
							Dat.gPlayerSkillNo = 4;
						}
						
						// Builds the fight scene as scene 3 and hands over from this scene (2);
						// the fight reads the heroes, story and stage left in Dat.
						BgSceneLoader.transitScene(
								new FightSceneLoader((short) 3, (short) 1), 
								(short) 2, (short) 0, (short) 3);
					}
					break;
				}
				break;
			case 1:
				switch(id)
				{
				case 21: //left
					GameContext.g.cmptMngr().sprite(mSplashLoader[mCurrentSplashIndex]).setVisible(false);
					// Pre-decrement, then wrap: index 0 becomes -1 and so 5 (the last slot). Any
					// other index just moves down by one.
					mCurrentSplashIndex = --mCurrentSplashIndex < 0? mSplashLoader.length - 1:mCurrentSplashIndex;
					GameContext.g.cmptMngr().sprite(mSplashLoader[mCurrentSplashIndex]).setVisible(true);
					// onSelectLeftHero must come first, since the cleared check reads the
					// gLeftHero it sets.
					onSelectLeftHero();
					showOrHideClearedLabel();
					break;
				case 22: //right
					GameContext.g.cmptMngr().sprite(mSplashLoader[mCurrentSplashIndex]).setVisible(false);
					// Pre-increment, then wrap: index 5 becomes 6, which exceeds length − 1, so it
					// goes back to 0.
					mCurrentSplashIndex = ++mCurrentSplashIndex > mSplashLoader.length - 1? 0:mCurrentSplashIndex;
					GameContext.g.cmptMngr().sprite(mSplashLoader[mCurrentSplashIndex]).setVisible(true);
					onSelectLeftHero();
					showOrHideClearedLabel();
					break;
				// Picking stage 1 hides the legend title and the chart before the opponent's
				// splash and battle number appear.
				case 35: //stage hero head icon1
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						// A replay chooses its stage here. The opponent comes from the replayed
						// story, and once one is found every icon is disabled so the stage cannot
						// change again.
						Dat.gTmpCurrentStage = 1;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						//disable the chosen icon and hide the others
						GameContext.g.hideClickableComponents(35, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
					}
					// Shows the opponent, the battle number and the vs button; this step is the
					// same for all six icons.
					onShowVSOpponent();
					break;
				// Same as icon 1, for stage 2.
				case 36: //stage hero head icon2
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						Dat.gTmpCurrentStage = 2;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						GameContext.g.hideClickableComponents(36, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
					}
					onShowVSOpponent();
					break;
				// Same as icon 1, for stage 3.
				case 37: //stage hero head icon3
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						Dat.gTmpCurrentStage = 3;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						GameContext.g.hideClickableComponents(37, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
					}
					onShowVSOpponent();
					break;
				// Same as icon 1, for stage 4.
				case 38: //stage hero head icon4
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						Dat.gTmpCurrentStage = 4;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						GameContext.g.hideClickableComponents(38, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
					}
					onShowVSOpponent();
					break;
				// Same as icon 1, for stage 5; the hidden icons are listed in another order, but
				// they are the same set.
				case 39: //stage hero head icon5
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						Dat.gTmpCurrentStage = 5;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						GameContext.g.hideClickableComponents(39, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
					}
					onShowVSOpponent();
					break;
				// Same as icon 1, for stage 6.
				case 40: //stage hero head icon6
					GameContext.g.cmptMngr().tiledSprite(34).setVisible(false);
					GameContext.g.cmptMngr().sprite(25).setVisible(false);
					GameContext.g.cmptMngr().sprite(26).setVisible(false);
					
					if(tmpSelectedHeroStoryCleared)
					{
						Dat.gTmpCurrentStage = 6;
						
						int opponentHero = GameStages.getNextHeroToFight(
								Dat.gTmpCurrentStory, Dat.gTmpCurrentStage);
						if(6 != opponentHero)
						{
							Dat.gRightHero = opponentHero;
							//hide all head icon to disable all stage choices
							GameContext.g.hideClickableComponents(40, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(39, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(38, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(37, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(36, (short) 1, 
									(short) 2);
							GameContext.g.hideClickableComponents(35, (short) 1, 
									(short) 2);
						}
					}
					else
					{
						GameContext.g.hideClickableComponents(40, (short) 1, 
								(short) 2);
						GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
						GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
					}
					onShowVSOpponent();
					break;
				}
				break;
			}
			break;
		}
		}
			
		return true;
	}

	/**
	 * Frees both texture spaces from the hardware, drops this scene's sprites and asks the VM for
	 * a collection.
	 */
	@Override
	public void onUnloadResources(short pSceneId) 
	{
		Log.d("HeroChosenSceneLoader", "onUnloadResources()");
		
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware(3, 
				GameContext.g.getEngine().getTextureManager());
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware(2, 
				GameContext.g.getEngine().getTextureManager());
		
		GameContext.g.removeSceneSprites(pSceneId);
		System.gc();
	}
	
	/**
	 * Three outcomes. A hero whose story is not cleared and differs from the story in progress
	 * starts that story at stage 1 with player skill 0. The same hero again keeps its saved stage;
	 * for example, story 3 at stage 4 stays at stage 4. A cleared story leaves the saved story
	 * untouched and is played through the temporary fields. Audio is released in the first and
	 * third cases only.
	 */
	private void setNewStoryNStageNo()
	{
		Log.d("WSWScene", "Dat.gLeftHero = " + Dat.gLeftHero + " , Dat.gCurrentHeroStory = " 
		+ Dat.gCurrentHeroStory);
		if(!tmpSelectedHeroStoryCleared && (Dat.gLeftHero != Dat.gCurrentHeroStory))
		{
			AudioHelper.getChibiAudioManager().releaseForNewStory();
			
			Dat.gCurrentHeroStory = Dat.gLeftHero;
			Dat.gCurrentStage = 1;
			
			Log.d("WSWScene", "Dat.gCurrentHeroStory = " + Dat.gCurrentHeroStory + 
					" , Dat.gCurrentStage = " + Dat.gCurrentStage);
			
			Dat.gPlayerSkillNo = 0;
			GameStages.setPCSkillNo(Dat.gCurrentStage);
		}
		else if(tmpSelectedHeroStoryCleared)
		{
			AudioHelper.getChibiAudioManager().releaseForNewStory();
		}
	}
	
	/**
	 * Maps the shown splash sprite to a hero number and enables the select button. The ids do not
	 * follow hero order: for example, sprite 15 gives hero 0 and sprite 21 gives hero 1.
	 */
	private void onSelectLeftHero()
	{
		switch(mSplashLoader[mCurrentSplashIndex])
		{
		case 15: //cdiao
			Dat.gLeftHero = 0;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		case 21: //blv
			Dat.gLeftHero = 1;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		case 22: //zhuang
			Dat.gLeftHero = 2;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		case 19: //yzhao
			Dat.gLeftHero = 3;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		case 20: //yzhou
			Dat.gLeftHero = 4;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		case 17: //sxsun
			Dat.gLeftHero = 5;
			GameContext.g.showClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		// A locked splash gives 6 and disables the select button, so a locked hero cannot be
		// chosen.
		case 16: //locked female hero
		case 18:
			Dat.gLeftHero = 6;
			GameContext.g.hideClickableComponents(14, (short) 2, 
					(short) 2);
			break;
		}
	}
	
	/**
	 * Creates the six clickable stage icons at fixed chart positions, all at tile 0 and hidden;
	 * showHeroHeadIcons later sets each face, colour and clickability. Icon n (35 to 40) stands
	 * for stage n − 34.
	 */
	private void prepareStageHeroIcons() 
	{
		GameContext.g.cmptMngr().createTiledSprite(35, 100, 108, (short) 2, 
				3, 21, 0, 
				this, false, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 35, false);
		GameContext.g.cmptMngr().tiledSprite(35).setVisible(false);
		
		GameContext.g.cmptMngr().createTiledSprite(36, 200, 49, (short) 2, 
				3, 21, 0, 
				this, true, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 36, false);
		GameContext.g.cmptMngr().tiledSprite(36).setVisible(false);
		
		GameContext.g.cmptMngr().createTiledSprite(37, 305, 87, (short) 2, 
				3, 21, 0, 
				this, true, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 37, false);
		GameContext.g.cmptMngr().tiledSprite(37).setVisible(false);
		
		GameContext.g.cmptMngr().createTiledSprite(38, 312, 195, (short) 2, 
				3, 21, 0, 
				this, true, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 38, false);
		GameContext.g.cmptMngr().tiledSprite(38).setVisible(false);
		
		GameContext.g.cmptMngr().createTiledSprite(39, 234, 257, (short) 2, 
				3, 21, 0, 
				this, true, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 39, false);
		GameContext.g.cmptMngr().tiledSprite(39).setVisible(false);
		
		GameContext.g.cmptMngr().createTiledSprite(40, 139, 219, (short) 2, 
				3, 21, 0, 
				this, true, 0, (short) 2);
		GameContext.g.drawTiledSprite((short) 2, 40, false);
		GameContext.g.cmptMngr().tiledSprite(40).setVisible(false);
	}
	
	/**
	 * Hero number to legend tile follows its own order: 0→1, 1→2, 2→5, 3→3, 4→4, 5→0. Any other id
	 * keeps the previous tile but still makes the title visible.
	 */
	private void showLegendTitle(int pHeroId)
	{
		switch(pHeroId)
		{
		case 0: //cdiao
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(1);
			break;
		case 1: //blv
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(2);
			break;
		case 2: //zhuang
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(5);
			break;
		case 3: //yzhao
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(3);
			break;
		case 4: //yzhou
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(4);
			break;
		case 5: //sxsun
			GameContext.g.cmptMngr().tiledSprite(34).setCurrentTileIndex(0);
			break;
		}
		GameContext.g.cmptMngr().tiledSprite(34).setVisible(true);
	}
	
	/**
	 * Each icon shows the face of the hero fought at its stage, looked up in the chosen story. An
	 * icon is clickable at full colour when replaying a cleared story or when it is the stage in
	 * progress. Otherwise its touch area is removed and it is shown greyed at half brightness.
	 * Example: not replaying with gCurrentStage 3 leaves only icon 37 active.
	 */
	private void showHeroHeadIcons()
	{
		int heroStoryToChoose;
		// INVALID_DATA means no cleared story is selected, so the story in progress is used.
		if(Def.INVALID_DATA == Dat.gTmpCurrentStory)
		{
			heroStoryToChoose = Dat.gCurrentHeroStory;
		}
		else
		{
			heroStoryToChoose = Dat.gTmpCurrentStory;
		}
		
		GameContext.g.cmptMngr().tiledSprite(35).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 1)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 1)
		{
			GameContext.g.showClickableComponents(35, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(35).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			// Unregistering the touch area directly disables the icon without hiding it.
			// setVisible(true) is still needed because prepareStageHeroIcons created it hidden.
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(35));
			GameContext.g.cmptMngr().tiledSprite(35).setVisible(true);
			GameContext.g.cmptMngr().tiledSprite(35).setColor(0.5f, 0.5f, 0.5f);
		}
		
		GameContext.g.cmptMngr().tiledSprite(36).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 2)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 2)
		{
			GameContext.g.showClickableComponents(36, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(36).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(36));
			GameContext.g.cmptMngr().tiledSprite(36).setVisible(true);
			GameContext.g.cmptMngr().tiledSprite(36).setColor(0.5f, 0.5f, 0.5f);
		}
		
		GameContext.g.cmptMngr().tiledSprite(37).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 3)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 3)
		{
			GameContext.g.showClickableComponents(37, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(37).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(37));
			GameContext.g.cmptMngr().tiledSprite(37).setVisible(true);
			GameContext.g.cmptMngr().tiledSprite(37).setColor(0.5f, 0.5f, 0.5f);
		}
		
		GameContext.g.cmptMngr().tiledSprite(38).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 4)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 4)
		{
			GameContext.g.showClickableComponents(38, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(38).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(38));
			GameContext.g.cmptMngr().tiledSprite(38).setColor(0.5f, 0.5f, 0.5f);
			GameContext.g.cmptMngr().tiledSprite(38).setVisible(true);
		}
		
		GameContext.g.cmptMngr().tiledSprite(39).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 5)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 5)
		{
			GameContext.g.showClickableComponents(39, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(39).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(39));
			GameContext.g.cmptMngr().tiledSprite(39).setVisible(true);
			GameContext.g.cmptMngr().tiledSprite(39).setColor(0.5f, 0.5f, 0.5f);
		}
		
		GameContext.g.cmptMngr().tiledSprite(40).setCurrentTileIndex(
				LogicHelper.getHeroIconId(GameStages.getHeroToFight(heroStoryToChoose, 6)));
		if(tmpSelectedHeroStoryCleared ||
				Dat.gCurrentStage == 6)
		{
			GameContext.g.showClickableComponents(40, (short) 1, 
					(short) 2);
			GameContext.g.cmptMngr().tiledSprite(40).setColor(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GameContext.g.scene((short) 2).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(40));
			GameContext.g.cmptMngr().tiledSprite(40).setVisible(true);
			GameContext.g.cmptMngr().tiledSprite(40).setColor(0.5f, 0.5f, 0.5f);
		}
	}
	
	private void showOrHideClearedLabel()
	{
		// The chosen hero counts as cleared when it equals any of the six cleared-story slots.
		if(Dat.gLeftHero == Dat.gClearedStorySlot1 ||
				Dat.gLeftHero == Dat.gClearedStorySlot2 || 
				Dat.gLeftHero == Dat.gClearedStorySlot3 ||
				Dat.gLeftHero == Dat.gClearedStorySlot4 ||
				Dat.gLeftHero == Dat.gClearedStorySlot5 ||
				Dat.gLeftHero == Dat.gClearedStorySlot6 )
		{
			// The replay story is stored now, but gTmpCurrentStage is only written when an icon is
			// picked in onClick.
			GameContext.g.cmptMngr().sprite(27).setVisible(true);
			tmpSelectedHeroStoryCleared = true;
			Dat.gTmpCurrentStory = Dat.gLeftHero;
		}
		else
		{
			GameContext.g.cmptMngr().sprite(27).setVisible(false);
			tmpSelectedHeroStoryCleared = false;
			// Both replay values go back to INVALID_DATA, the value showHeroHeadIcons and
			// onShowVSOpponent test for.
			Dat.gTmpCurrentStage = Def.INVALID_DATA;
			Dat.gTmpCurrentStory = Def.INVALID_DATA;
		}
	}
	
	/**
	 * Shows the opponent's splash, the battle number for the chosen stage, and then the vs button.
	 * On the selection path it uses the same sprite-to-hero mapping as onSelectLeftHero, and an
	 * opponent of 6 matches no case, so no splash appears.
	 */
	private void onShowVSOpponent()
	{
		if(mGotoStageFlowChartDirectly)
		{
			GameContext.g.cmptMngr().sprite(33).setVisible(true);
		}
		else
		{
			switch(Dat.gRightHero)
			{
			case 0: //cdiao
				GameContext.g.cmptMngr().sprite(15).setVisible(true);
				break;
			case 1: //blv
				GameContext.g.cmptMngr().sprite(21).setVisible(true);
				break;
			case 2: //zhuang
				GameContext.g.cmptMngr().sprite(22).setVisible(true);
				break;
			case 3: //yzhao
				GameContext.g.cmptMngr().sprite(19).setVisible(true);
				break;
			case 4: //yzhou
				GameContext.g.cmptMngr().sprite(20).setVisible(true);
				break;
			case 5: //sxsun
				GameContext.g.cmptMngr().sprite(17).setVisible(true);
				break;
			}
		}
		
		// The replayed stage wins over the stage in progress when one is set. Tiles are
		// zero-based, so replaying stage 4 shows tile 3, and a first fight at stage 1 shows tile
		// 0.
		int maxStageNo = Dat.gCurrentStage;
		if(Def.INVALID_DATA != Dat.gTmpCurrentStage)
		{
			maxStageNo = Dat.gTmpCurrentStage;
		}
		GameContext.g.cmptMngr().tiledSprite(41).setCurrentTileIndex(maxStageNo - 1);
		GameContext.g.cmptMngr().tiledSprite(41).setVisible(true);
		
		GameContext.g.showClickableComponents(24, (short) 2, 
				(short) 2);
	}
	
	/**
	 * On the direct path the left hero is the story in progress, and only the opponent's splash is
	 * loaded into region 32. When the lookup returns 6, gRightHero keeps whatever value it held
	 * before, and the switch below loads the splash for that value.
	 */
	private void directShowStageFlowChart_prepareHeroSplashTexture()
	{
		Dat.gLeftHero = Dat.gCurrentHeroStory;
		int heroToFight = GameStages.getNextHeroToFight(Dat.gLeftHero, Dat.gCurrentStage);
		if(6 != heroToFight)
		{
			Dat.gRightHero = heroToFight;
		}
		switch(Dat.gRightHero)
		{
		case 0: //cdiao
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/cdiao.png");
			break;
		case 1: //blv
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/blv.png");
			break;
		case 2: //zhuang
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/zhuang.png");
			break;
		case 3: //yzhao
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/yzhao.png");
			break;
		case 4: //yzhou
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/yzhou.png");
			break;
		case 5: //sxsun
			GameContext.g.cmptMngr().createTextureRegion(32, 
					2, "en/2/sxsun.png");
			break;
		}
	}
}
