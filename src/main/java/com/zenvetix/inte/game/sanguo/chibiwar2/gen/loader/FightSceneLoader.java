/*
 * Builds, resumes and tears down the battle scene. onLoadResources registers every image of the
 * fight in one 1024 by 1024 texture space with id 4 and picks the background from the left hero
 * and the stage. It then packs that space and loads it. onLoadScene creates the scene sprites, the
 * HUD bars and the two analog controls from those region ids, and attaches them in a fixed order.
 * doLogic reads the status values saved in Dat and moves the fight on to its next turn, while
 * onUnloadResources frees the texture space and sprites and recentres the camera. The methods
 * share state only through the static fields of Dat and the component manager of GameContext.g.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader;

import android.util.Log;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.SceneTSManager;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb.ChibiCBUtils;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameAI;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameStages;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.UIHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.GeneralAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.util.MathUtils;

/**
 * Region and sprite ids are plain numbers shared between methods. A region registered in
 * onLoadResources is found again in onLoadScene only by the same id in space 4, so renumbering one
 * side needs the same change on the other.
 */
public class FightSceneLoader extends SceneTSManager {
	public final static short	NUM_OF_TEXTURES	= 1;

	/**
	 * Only forwards both arguments to SceneTSManager; no state of its own is set.
	 */
	public FightSceneLoader(short pSceneId,
			short pTextureToLoadNum) {
		super(pSceneId, pTextureToLoadNum);

	}

	@Override
	public void onLoadResources(final short pSceneId) {
		Log.d("FightSceneLoader", "onLoadResources()");

		// Space 4 must exist before any region below is registered in it. It has to hold every
		// image of this scene at once, because they are all packed into it together at the end of
		// this method.
		GameContext.g.cmptMngr().createTextureSpace(4,
				1024, 1024, TextureOptions.DEFAULT);

		// Space id 4 is passed here as well, so the hero images share the single texture with the
		// fight images.
		UIHelper.createAllHeroRelatedDynTextureRegions(4);

		GameContext.g.cmptMngr().createTextureRegion(18,
				4, "shared/4/flagbase.png");
		GameContext.g.cmptMngr().createTextureRegion(19,
				4, "shared/4/hpbarbase.png");

		// Background of the battle depends on the hero and stage
		switch (Dat.gGameScene = GameStages.getSceneToFight(Dat.gLeftHero,
				Dat.gTmpCurrentStage == Def.INVALID_DATA ? Dat.gCurrentStage
						: Dat.gTmpCurrentStage)) {
		// A gTmpCurrentStage of INVALID_DATA means no temporary stage is set, so the saved current
		// stage picks the scene. The result is also stored in Dat.gGameScene. Only one background
		// is registered, always under id 20, and the five background sprites share it. Scene
		// values outside 1 to 5 register none.
		case 1:
			GameContext.g.cmptMngr().createTextureRegion(20,
					4, "shared/scnnight.png");
			break;
		case 2:
			GameContext.g.cmptMngr().createTextureRegion(20,
					4, "shared/scnfire.png");
			break;
		case 3:
			GameContext.g.cmptMngr().createTextureRegion(20,
					4, "shared/scnday.png");
			break;
		case 4:
			GameContext.g.cmptMngr().createTextureRegion(20,
					4, "shared/scndawn.png");
			break;
		case 5:
			GameContext.g.cmptMngr().createTextureRegion(20,
					4, "shared/scnnoon.png");
			break;
		default:
			break;
		}

		// Analog controls and direction arrow
		GameContext.g.cmptMngr().createTextureRegion(21,
				4, "shared/shipctrlbase.png");
		GameContext.g.cmptMngr().createTextureRegion(22,
				4, "shared/shipctrlknob.png");
		GameContext.g.cmptMngr().createTextureRegion(24,
				4, "shared/arrowctrlbase.png");
		GameContext.g.cmptMngr().createTextureRegion(25,
				4, "shared/arrowctrlknob.png");
		GameContext.g.cmptMngr().createTextureRegion(23,
				4, "shared/4/direction.png");

		// Skill icons, animated sprites
		GameContext.g.cmptMngr().createTiledTextureRegion(10,
				4, "shared/4/skills.png", 6, 1);
		// Tiled regions take the column and row counts last: skills.png is cut into 6 columns by 1
		// row, and heroheadicons.png into 3 by 2, which gives six tiles.
		GameContext.g.cmptMngr().createTiledTextureRegion(15,
				4, "shared/4/animheroinskill.png", 7, 1);
		GameContext.g.cmptMngr().createTiledTextureRegion(14,
				4, "shared/4/heroheadicons.png",
				3, 2);

		// Milestones are 1 column by 6 rows, giving tile indices 0 to 5; onLoadScene uses tiles 0
		// to 4 for its five markers.
		GameContext.g.cmptMngr().createTiledTextureRegion(0,
				4, "shared/4/milestones.png",
				1, 6);
		GameContext.g.cmptMngr().createTiledTextureRegion(1,
				4, "shared/4/animbleeding.png",
				3, 1);
		GameContext.g.cmptMngr().createTiledTextureRegion(2,
				4, "shared/4/animinwater.png",
				2, 1);
		GameContext.g.cmptMngr().createTiledTextureRegion(3,
				4, "shared/4/animarrows.png",
				7, 3);
		GameContext.g.cmptMngr().createTiledTextureRegion(4,
				4, "shared/4/hpbar.png", 1, 2);
		GameContext.g.cmptMngr().createTiledTextureRegion(13,
				4,
				"shared/4/herohphurtbar.png", 1, 7);
		GameContext.g.cmptMngr().createTiledTextureRegion(7,
				4, "shared/4/ships.png", 1, 2);
		GameContext.g.cmptMngr().createTiledTextureRegion(8,
				4, "shared/4/animwaves.png", 1,
				3);
		GameContext.g.cmptMngr().createTiledTextureRegion(9,
				4, "shared/4/animflags.png", 3,
				1);
		GameContext.g.cmptMngr().createTiledTextureRegion(16,
				4, "shared/4/skillno.png", 6, 1);
		GameContext.g.cmptMngr().createTiledTextureRegion(17,
				4,
				"shared/4/shipcannotmove.png", 2, 1);
		// Id 18 is also taken by the plain flagbase region above. Plain and tiled regions are
		// fetched by different calls (textureRegion and tiledTextureRegion), and onLoadScene uses
		// 18 both for plain sprite 11 and for animated sprites 15 and 16.
		GameContext.g.cmptMngr().createTiledTextureRegion(18,
				4,
				"shared/4/animcharmeffects.png", 6, 1);

		GameContext.g.cmptMngr().createTextureRegion(26,
				4, "en/4/extrahurtfont.png");


		try {
			// Packing runs once, after all regions of space 4 are registered, and the packed
			// texture is then uploaded through the engine's texture manager.
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(4, 0);
			GameContext.g.cmptMngr().loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(),
					4);
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			// If the regions cannot be packed, the exception is only printed.
			// loadTextureOnHardware is skipped because it sits in the same try block, and the
			// method returns normally.
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadScene(final short pSceneId) {
		Log.d("FightSceneLoader", "onLoadScene()");
		// The scene and HUD are created first because the sprites below name pSceneId as their
		// owner, and the draw calls at the end attach to both.
		GameContext.g.setScene(pSceneId, 10);
		GameContext.g.setHUD(GameContext.g.getEngine().getCamera(),
				3);

		GameContext.g.scene(pSceneId).setBackground(new ColorBackground(0, 0, 0));

		// Five copies of background region 20 are laid 480 pixels apart, from x -480 to 1440.
		// Because they share one region, the scene chosen in onLoadResources changes all five at
		// once.
		GameContext.g.cmptMngr().createSprite(2, -480, 0, (short) 0,
				4,
				20, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createSprite(3, 0, 0, (short) 0,
				4,
				20, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createSprite(4, 480, 0, (short) 0,
				4,
				20, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createSprite(5, 960, 0, (short) 0,
				4,
				20, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createSprite(6, 1440, 0, (short) 0,
				4,
				20, null, false, 0, pSceneId);

		// Five milestone markers sit at x 180, 660, 1140, 1620 and 2100, also 480 apart, and each
		// shows the next tile of region 0 (tiles 0 to 4). They and the backgrounds are owned by
		// pSceneId, unlike the HUD items below, which pass -101.
		GameContext.g.cmptMngr().createTiledSprite(16, 180, 265,
				(short) 9, 4,
				0, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(17, 660, 265,
				(short) 9, 4,
				0, 1, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(18, 1140, 265,
				(short) 9, 4,
				0, 2, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(19, 1620, 265,
				(short) 9, 4,
				0, 3, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite(20, 2100, 265,
				(short) 9, 4,
				0, 4, null, true, 0, pSceneId);

		// Sprites 12 and 13 (y 42) and 7 and 8 (y 20) are the bar bases from region 19. x 52 is
		// the left side and 324 the right, and each bar below starts 2 pixels further in.
		GameContext.g.cmptMngr().createSprite(12, 52, 42, (short) 0,
				4,
				19, null, false, 0, (short) -101);
		GameContext.g.cmptMngr().createSprite(13, 324, 42, (short) 0,
				4,
				19, null, false, 0, (short) -101);
		GameContext.g.cmptMngr().createSprite(7, 52, 20, (short) 0,
				4,
				19, null, false, 0, (short) -101);
		GameContext.g.cmptMngr().createSprite(8, 324, 20, (short) 0,
				4,
				19, null, false, 0, (short) -101);

		// The hurt bars start hidden and are scaled to the hero's hp out of 100: with gLeftHeroHP
		// 60, scaleX is 60 * 1.0f / 100 = 0.6. If hp is an integer type, the 1.0f keeps the
		// division from truncating 60 / 100 to 0.
		GameContext.g.cmptMngr().createTiledSprite(12, 54, 20,
				(short) 1,
				4, 13,
				0, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(12).setVisible(false);
		// A scale centre of 0.5 keeps the left bar's left edge nearly fixed, so a lower scale
		// shortens it from the right.
		GameContext.g.cmptMngr().tiledSprite(12).setScaleCenterX(0.5f);
		GameContext.g.cmptMngr().tiledSprite(12).setScaleX(Dat.gLeftHeroHP * 1.0f / 100);
		GameContext.g.cmptMngr().createTiledSprite(13, 326, 20,
				(short) 1,
				4, 13,
				0, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(13).setVisible(false);
		// Right-side bars use width - 0.5 as their scale centre, so they keep their right edge and
		// shorten from the left. A right bar 100 wide at scale 0.5 covers roughly local x 50 to
		// 100.
		GameContext.g.cmptMngr().tiledSprite(13).setScaleCenterX(
				GameContext.g.cmptMngr().tiledSprite(13).getWidth() - 0.5f);
		GameContext.g.cmptMngr().tiledSprite(13).setScaleX(Dat.gRightHeroHP * 1.0f / 100);

		// Bars 5 and 6 show tile 0 of hpbar region 4 at y 20 for hero hp. Bars 3 and 4 show tile 1
		// at y 42 for ship hp and are scaled the same way, but stay visible.
		GameContext.g.cmptMngr().createTiledSprite(5, 54, 20,
				(short) 1,
				4, 4,
				0, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(5).setScaleCenterX(0.5f);
		GameContext.g.cmptMngr().tiledSprite(5).setScaleX(Dat.gLeftHeroHP * 1.0f / 100);
		GameContext.g.cmptMngr().createTiledSprite(6, 326, 20,
				(short) 1,
				4, 4,
				0, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(6).setScaleCenterX(
				GameContext.g.cmptMngr().tiledSprite(6).getWidth() - 0.5f);
		GameContext.g.cmptMngr().tiledSprite(6).setScaleX(Dat.gRightHeroHP * 1.0f / 100);

		GameContext.g.cmptMngr().createTiledSprite(3, 54, 42,
				(short) 1,
				4, 4,
				1, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(3).setScaleCenterX(0.5f);
		GameContext.g.cmptMngr().tiledSprite(3).setScaleX(Dat.gLeftShipHP * 1.0f / 100);
		GameContext.g.cmptMngr().createTiledSprite(4, 326, 42,
				(short) 1,
				4, 4,
				1, null, true, 0, (short) -101);
		GameContext.g.cmptMngr().tiledSprite(4).setScaleCenterX(
				GameContext.g.cmptMngr().tiledSprite(4).getWidth() - 0.5f);
		GameContext.g.cmptMngr().tiledSprite(4).setScaleX(Dat.gRightShipHP * 1.0f / 100);

		// Sprite 11 and animated sprites 1 and 2 are created at -888888 on both axes, far outside
		// the range every other coordinate here falls in, and none of them is drawn in this
		// method.
		GameContext.g.cmptMngr().createSprite(11, -888888, -888888, (short) 2,
				4,
				18, null, false, 0, (short) -101);

		GameContext.g.cmptMngr().createAnimatedSprite(1, -888888, -888888, (short) 2,
				4,
				9, 0, null, false, 0, (short) -101);
		GameContext.g.cmptMngr().createAnimatedSprite(2, -888888, -888888, (short) 2,
				4,
				9, 0, null, true, 1, (short) -101);

		// Ships of both sides; the left one gets a random type, the right one the other
		int SHIP_TYPE = MathUtils.RANDOM.nextInt(2);

		// With SHIP_TYPE 0, the left ship shows tile 0 at y 202 and the right ship shows tile 1 at
		// y 197; with 1 they swap. Each ship's y is 202 minus 5 times its own tile index.
		GameContext.g.cmptMngr().createTiledSprite(1, -31,
				202 - SHIP_TYPE * 5, (short) 5,
				4,
				7, SHIP_TYPE, null, false, 0,
				pSceneId);
		GameContext.g.cmptMngr()
				.createTiledSprite(2, 1060,
						202 - (SHIP_TYPE == 0 ? 1 : 0) * 5,
						(short) 5,
						4,
						7, (SHIP_TYPE == 0 ? 1
								: 0), null, true, 1,
						pSceneId);

		UIHelper.createHeroQHeads(4,
				(short) 2, 4,
				20, 430, 20);
		UIHelper.createHeroQSprites(4,
				(short) 4, 5,
				145, 1136, 145);

		GameContext.g.cmptMngr().createAnimatedSprite(15, -888888, -888888, (short) 3,
				4,
				18, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createAnimatedSprite(16, -888888, -888888, (short) 3,
				4,
				18, 0, null, true, 0, pSceneId);

		GameContext.g.cmptMngr()
				.createTiledSprite(11, -888888,
						-888888,
						(short) 5,
						4,
						17, 1, null, false, 0,
						pSceneId);

		// Effect 13 is centred over animated sprite 3 at x = sprite x + half its width - half a
		// tile of region 15. For a sprite at x 100 that is 60 wide and a tile 40 wide, this gives
		// 100 + 30 - 20 = 110. Animated sprite 3 must already exist here, and the position is
		// computed only once.
		GameContext.g.cmptMngr().createAnimatedSprite(13,
				GameContext.g.cmptMngr().animatedSprite(3).getX()
						+ GameContext.g.cmptMngr().animatedSprite(3).getWidth()
						/ 2
						- GameContext.g.cmptMngr().tiledTextureRegion(4,
								15).getTileWidth() / 2,
				GameContext.g.cmptMngr().animatedSprite(3).getY()
						+ GameContext.g.cmptMngr().animatedSprite(3).getHeight()
						/ 2
						- GameContext.g.cmptMngr().tiledTextureRegion(4,
								15).getTileHeight() / 2,
				(short) 3, 4,
				15, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().animatedSprite(13).setVisible(false);
		// Effect 14 is centred the same way over animated sprite 4, and both effects start hidden.
		GameContext.g.cmptMngr().createAnimatedSprite(14,
				GameContext.g.cmptMngr().animatedSprite(4).getX()
						+ GameContext.g.cmptMngr().animatedSprite(4).getWidth()
						/ 2
						- GameContext.g.cmptMngr().tiledTextureRegion(4,
								15).getTileWidth() / 2,
				GameContext.g.cmptMngr().animatedSprite(4).getY()
						+ GameContext.g.cmptMngr().animatedSprite(4).getHeight()
						/ 2
						- GameContext.g.cmptMngr().tiledTextureRegion(4,
								15).getTileHeight() / 2,
				(short) 3, 4,
				15, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().animatedSprite(14).setVisible(false);

		UIHelper.createArrowForHeroSkills(
				4, (short) 6);
		// Sprite 9 rotates and scales about its local origin, so it pivots on its left end and
		// stretches away from it.
		GameContext.g.cmptMngr().createSprite(9, -888888,
				-888888,
				(short) 8, 4,
				23, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().sprite(9).setRotationCenter(0, 0);
		GameContext.g.cmptMngr().sprite(9).setScaleCenterX(0);

		// Control 0 sits at the left edge, 5 pixels above the bottom of a 320-high area: with a
		// base 100 high, y = 320 - 100 - 5 = 215.
		GameContext.g
				.setAnalogControl((short) 0, 0, 320 - 
						GameContext.g.cmptMngr().textureRegion(
								4, 21).getHeight()
								- 5,
						4,
						21, 22, 0.5f, 0.15f,
						GameContext.g.getEngine().getCamera(), ChibiCBUtils
								.chibiAnalogControlCB());

		// Control 1 sits 40 pixels in from the right of a 480-wide area, and its centre is at 320
		// - half of base 21's height - 3. With region 24 at 80 by 80 and base 21 100 high, x = 480
		// - 80 - 40 = 360 and y = 320 - 50 - 40 - 3 = 227. Both controls share one callback.
		GameContext.g.setAnalogControl(
				(short) 1,
				480
						- GameContext.g.cmptMngr().textureRegion(
								4, 24).getWidth()
						- 40,
				320
						- GameContext.g.cmptMngr().textureRegion(
								4, 21).getHeight()
						/ 2
						- GameContext.g.cmptMngr().textureRegion(
								4, 24).getHeight()
						/ 2 - 3,
				4, 24, 25, 0.8f,
				0.15f, GameContext.g.getEngine().getCamera(),
				ChibiCBUtils.chibiAnalogControlCB());

		GameContext.g.cmptMngr().createAnimatedSprite(6, -888888,
				-888888,
				(short) 8, 4,
				1, 0, null, false, 1, pSceneId);
		GameContext.g.cmptMngr().createAnimatedSprite(5, -888888,
				-888888,
				(short) 8, 4,
				1, 0, null, true, 0, pSceneId);
		GameContext.g.cmptMngr().createAnimatedSprite(7, -888888,
				-888888,
				(short) 8, 4,
				8, 0, null, false, 0, pSceneId);
		GameContext.g.cmptMngr().createAnimatedSprite(17, -888888,
				-888888,
				(short) 8, 4,
				8, 0, null, true, 1, pSceneId);
		GameContext.g.cmptMngr().createAnimatedSprite(8, -888888,
				-888888,
				(short) 8, 4,
				2, 0, null, false, 0, pSceneId);

		UIHelper.createSkillIcons(4,
				(short) 2);

		UIHelper.createHeroHurtEffectSprites(
				4,
				(short) 4);

		// Extra hp hurt number
		GameContext.g.cmptMngr().createSprite(34, -888888, -888888,
				(short) 9, 4,
				26, null, false, 0, pSceneId);

		// Camera Hud drawing
		GameContext.g.drawHudSprite(12, false);
		GameContext.g.drawHudSprite(13, false);

		// Each bar base is attached before the bars that lie on it, and the hurt bars 12 and 13 go
		// before the hp bars 5 and 6 at the same spot.
		GameContext.g.drawHudTiledSprite(3, false);
		GameContext.g.drawHudTiledSprite(4, false);

		GameContext.g.drawHudSprite(7, false);
		GameContext.g.drawHudSprite(8, false);

		GameContext.g.drawHudTiledSprite(12, false);
		GameContext.g.drawHudTiledSprite(13, false);

		GameContext.g.drawHudTiledSprite(5, false);
		GameContext.g.drawHudTiledSprite(6, false);

		GameContext.g.drawHudTiledSprite(14, false);
		GameContext.g.drawHudTiledSprite(15, false);

		// Backgrounds 2 to 6 and hurt number 34 are attached to the scene ahead of the markers,
		// ships and effects.
		GameContext.g.drawSprite(pSceneId, 2, false);
		GameContext.g.drawSprite(pSceneId, 3, false);
		GameContext.g.drawSprite(pSceneId, 4, false);
		GameContext.g.drawSprite(pSceneId, 5, false);
		GameContext.g.drawSprite(pSceneId, 6, false);
		GameContext.g.drawSprite(pSceneId, 34, false);

		GameContext.g.drawTiledSprite(pSceneId, 16, false);
		GameContext.g.drawTiledSprite(pSceneId, 17, false);
		GameContext.g.drawTiledSprite(pSceneId, 18, false);
		GameContext.g.drawTiledSprite(pSceneId, 19, false);
		GameContext.g.drawTiledSprite(pSceneId, 20, false);

		GameContext.g.drawTiledSprite(pSceneId, 1, false);
		GameContext.g.drawTiledSprite(pSceneId, 2, false);

		GameContext.g.drawAnimatedSprite(pSceneId, 15, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 16, false);
		GameContext.g.drawTiledSprite(pSceneId, 11, false);

		GameContext.g.drawHudTiledSprite(7, true);
		GameContext.g.drawHudTiledSprite(8, false);
		GameContext.g.drawHudTiledSprite(9, false);
		GameContext.g.drawHudTiledSprite(10, false);

		GameContext.g.drawAnimatedSprite(pSceneId, 3, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 4, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 11, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 12, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 7, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 17, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 8, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 14, false);
		GameContext.g.drawAnimatedSprite(pSceneId, 13, false);
	}

	@Override
	public void doLogic(final short pSceneId) {
		// Angle limits and AI retries are set again, and the per-turn flags are cleared before the
		// dispatch below. Whatever status was saved, the turn therefore starts with no wave, flag
		// or selection shown and no player choice made.
		Dat.gCurrentScene = pSceneId;

		GameStages.setPlayerStageMinAngle();
		GameStages.setPlayerStageMaxAngle();

		GameAI.setAIRetryTimes();

		Log.d("WSWScene", "Game status = " + Dat.gGameStatus + ", Player status = "
				+ Dat.gPlayerStatus + ", PC status = " + Dat.gPCStatus);

		Dat.gFlagAnimShowed = false;
		Dat.gPlayerSelectionShowed = false;
		Dat.gLeftWaterWaveShowed = false;
		Dat.gRightWaterWaveShowed = false;
		Dat.gTmpPlayerHasChosen = false;

		// Resume the fight according to the saved game, player and PC status
		switch (Dat.gGameStatus) {
		// A fight that is starting or has just ended leads to a fresh player turn. Control 0 is
		// drawn, control 1 is attached to it, and the camera is centred on animated sprite 3 plus
		// the hero offset at y 160. Both figures are then reset.
		case ENUMS.STATUS_FIGHT_START:
		case ENUMS.STATUS_FIGHT_END:
			GameContext.g.drawAnalogControl((short) 0,
					pSceneId);
			GameContext.g.appenedAnalogControl((short) 1,
					(short) 0);
			GameContext.g.smoothCamera().setCenterDirect(
					GameContext.g.cmptMngr().animatedSprite(3).getX() + Def.CONFIG_HERO_CAMERA_OFFSET, 160);
			GeneralAnimation.playFlagWaveAnim(false);
			Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_INIT;
			Dat.gPCStatus = ENUMS.STATUS_FIGURE_INIT;
			Dat.gGameStatus = ENUMS.STATUS_FIGHT_PLAYERTURN;
			break;
		case ENUMS.STATUS_FIGHT_PLAYERTURN:
			switch (Dat.gPlayerStatus) {
			// A player turn broken off before shooting is handed to the PC, and game status is
			// switched to the PC turn before onTurnEnd runs.
			case ENUMS.STATUS_FIGURE_INIT:
			case ENUMS.STATUS_FIGURE_AIM:
				Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_AIM;
				Dat.gGameStatus = ENUMS.STATUS_FIGHT_PCTURN;
				GameWorkflow.onTurnEnd();
				break;
			// A shot that was in flight is redone as a fresh choice: the aim controls come back,
			// gTmpPlayerHasChosen is set, and onChooseAngleNForce receives 0 and 0.
			case ENUMS.STATUS_FIGURE_SHOTNFLY:
				GameContext.g.smoothCamera().setCenterDirect(
						GameContext.g.cmptMngr().animatedSprite(3).getX() + Def.CONFIG_HERO_CAMERA_OFFSET, 160);
				GameContext.g.drawAnalogControl((short) 0,
						pSceneId);
				GameContext.g.appenedAnalogControl((short) 1,
						(short) 0);
				GeneralAnimation.playFlagWaveAnim(true);
				Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_AIM;
				Dat.gTmpPlayerHasChosen = true;
				GameWorkflow.onChooseAngleNForce(0, 0);
				break;
			// A finished shot only resets the PC figure, and gGameStatus is left as the player
			// turn when onTurnEnd runs.
			case ENUMS.STATUS_FIGURE_SHOTSUCCEED:
			case ENUMS.STATUS_FIGURE_SHOTFAILURE:
				Dat.gPCStatus = ENUMS.STATUS_FIGURE_INIT;
				GameWorkflow.onTurnEnd();
				break;
			default:
				break;
			}
			break;
		case ENUMS.STATUS_FIGHT_PCTURN:
			switch (Dat.gPCStatus) {
			// Any unfinished PC state, including a shot in flight, passes the turn back to the
			// player; unlike the player case, the PC shot is not redone.
			case ENUMS.STATUS_FIGURE_INIT:
			case ENUMS.STATUS_FIGURE_AIM:
			case ENUMS.STATUS_FIGURE_SHOTNFLY:
				Dat.gPCStatus = ENUMS.STATUS_FIGURE_AIM;
				Dat.gGameStatus = ENUMS.STATUS_FIGHT_PLAYERTURN;
				GameWorkflow.onTurnEnd();
				break;
			case ENUMS.STATUS_FIGURE_SHOTSUCCEED:
			case ENUMS.STATUS_FIGURE_SHOTFAILURE:
				Dat.gPCStatus = ENUMS.STATUS_FIGURE_INIT;
				GameWorkflow.onTurnEnd();
				break;
			default:
				break;
			}
			break;
		// Any other game status changes nothing beyond the flags cleared above.
		default:
			break;
		}
	}

	@Override
	public void onUnloadResources(final short pSceneId) {
		Log.d("FightSceneLoader", "onUnloadResources()");
		// The texture space is unloaded first, then the scene and camera HUD sprites are removed
		// and the HUD's remaining children detached. hud() can return null, hence the check.
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware(4, GameContext.g.getEngine().getTextureManager());
		GameContext.g.removeSceneSprites(pSceneId);
		GameContext.g.removeCameraHudSprites();
		if (GameContext.g.hud() != null) {
			GameContext.g.hud().detachChildren();
		}
		System.gc();

		// Moving the camera back to (240, 160) undoes the centring on the hero that doLogic
		// applies.
		GameContext.g.smoothCamera().setCenterDirect(240,
				160);
	}
}
