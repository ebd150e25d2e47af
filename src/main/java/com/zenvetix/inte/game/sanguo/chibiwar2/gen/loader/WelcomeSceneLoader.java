/*
 * Sets up and runs a title scene. onLoadResources packs one background image, one help image and a
 * 2x2 sheet of button tiles into texture space 1 and loads that space onto the hardware.
 * onLoadScene builds sprites from those regions on the given scene, and doLogic hides the help
 * image when the scene starts. Touches come back through onClick, which swaps between the help
 * image and four tiled buttons, starts one of two follow-up scenes, or finishes the activity.
 * onUnloadResources frees texture space 1 and this scene's sprites, so resources must be loaded
 * before the scene is built.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader;

import android.util.Log;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.SceneTSManager;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;
import com.zenvetix.inte.game.sanguo.chibiwar2en.ChibiWarIIActivity;

import org.anddev.andengine.entity.scene.background.EntityBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

public class WelcomeSceneLoader extends SceneTSManager implements IClickable {
	
	/**
	 * Matches the single texture space, id 1, that this loader creates and frees.
	 */
	public static final short NUM_OF_TEXTURES = 1;
	
	public WelcomeSceneLoader(short pSceneId, short pTextureToLoadNum) {
		super(pSceneId, pTextureToLoadNum);
	}

	@Override
	public void onLoadResources(short pSceneId) {
		Log.d("WelcomeSceneLoader", "onLoadResources()");
		// Regions 2, 3 and 27 below all name space 1 as their parent, so the space must exist
		// first, and 1024 by 512 pixels must hold all three images once packed.
		GameContext.g.cmptMngr().createTextureSpace((short) 1, 1024, 512, TextureOptions.DEFAULT);
		GameContext.g.cmptMngr().createTextureRegion((short) 2, (short) 1, "shared/1/startscenebg.png");
		GameContext.g.cmptMngr().createTextureRegion((short) 3, (short) 1, "en/1/help.png");
		// Cut into 2 columns by 2 rows, which gives the four tile indices 0 to 3 used by sprites
		// 43 to 46.
		GameContext.g.cmptMngr().createTiledTextureRegion((short) 27, (short) 1, "en/1/buttons.png", 2, 2);
		try {
			// Packing has to finish before the hardware load. If the images don't fit, the
			// exception is only printed and loadTextureOnHardware is not reached.
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm((short) 1, (short) 0);
			GameContext.g.cmptMngr().loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(), (short) 1);
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadScene(short pSceneId) {
		Log.d("WelcomeSceneLoader", "onLoadScene()");
		GameContext.g.setScene(pSceneId, (short) 2);
		// Sprite 35 uses region 2, the startscenebg image, and has no click handler. It serves
		// only as the entity handed to EntityBackground along with a fixed RGB fill.
		GameContext.g.cmptMngr().createSprite((short) 35, 0, 0, (short) 0, (short) 1, (short) 2, null, false, (short) 0, pSceneId);
		GameContext.g.scene(pSceneId).setBackground(new EntityBackground(0.09804f, 0.6274f, 0.8784f, GameContext.g.cmptMngr().sprite((short)35)));
		// The four buttons share tiled region 27 and differ only in position and tile index 0 to
		// 3. Each passes this as its handler, so touches on them reach onClick with ids 43 to 46.
		GameContext.g.cmptMngr().createTiledSprite((short) 43, 10, 180, (short) 0, (short) 1, (short) 27, 0, this, false, (short) 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite((short) 44, 125, 210, (short) 0, (short) 1, (short) 27, 1, this, true, (short) 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite((short) 45, 240, 210, (short) 0, (short) 1, (short) 27, 2, this, true, (short) 0, pSceneId);
		GameContext.g.cmptMngr().createTiledSprite((short) 46, 355, 190, (short) 0, (short) 1, (short) 27, 3, this, true, (short) 0, pSceneId);
		// Sprite 36 draws the help image from (0,0) and is also routed to onClick, so tapping it
		// closes it.
		GameContext.g.cmptMngr().createSprite((short) 36, 0, 0, (short) 1, (short) 1, (short) 3, this, false, (short) 0, pSceneId);
		GameContext.g.drawSprite(pSceneId, (short) 35, false);
		GameContext.g.drawSprite(pSceneId, (short) 36, true);
		GameContext.g.drawTiledSprite(pSceneId, (short) 43, true);
		GameContext.g.drawTiledSprite(pSceneId, (short) 44, true);
		GameContext.g.drawTiledSprite(pSceneId, (short) 45, true);
		GameContext.g.drawTiledSprite(pSceneId, (short) 46, true);
	}

	@Override
	public void doLogic(short pSceneId) {
		Log.d("WelcomeSceneLoader", "doLogic()");
		// Clickable component 36, the help image, is hidden as the scene starts; the button with
		// id 45 shows it again.
		GameContext.g.hideClickableComponents((short) 36, (short) 2, pSceneId);
	}

	@Override
	public boolean onClick(int id, short type, TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only ACTION_DOWN is acted on. Moves and ups fall through, yet the method returns true
		// for every event.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			switch (id) {
			case 36:
				// These toggles name scene 1 directly. Each toggle pairs the hide or show call
				// with setVisible on the same sprite, so keep the two together when adding a
				// button.
				GameContext.g.hideClickableComponents((short) 36, (short) 2, (short) 1);
				GameContext.g.cmptMngr().sprite((short) 36).setVisible(false);
				GameContext.g.showClickableComponents((short) 43, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 43).setVisible(true);
				GameContext.g.showClickableComponents((short) 44, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 44).setVisible(true);
				GameContext.g.showClickableComponents((short) 45, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 45).setVisible(true);
				GameContext.g.showClickableComponents((short) 46, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 46).setVisible(true);
				break;
			case 43:
				// Fight data is reset before a new HeroChosenSceneLoader is built. This call
				// passes an extra false argument that the id 44 branch leaves out.
				Dat.resetFightDataForNextStages();
				BgSceneLoader.transitScene(new HeroChosenSceneLoader((short)2, (short)2, false), (short)1, (short)0, (short)2);
				break;
			case 44: {
				// Dat.gCurrentScene picks the next scene: 1, 2 or 4 go to hero choice, and 3 goes
				// to a FightSceneLoader for scene 3. Any other value makes the tap do nothing.
				switch (Dat.gCurrentScene) {
				case 1:
				case 2:
				case 4:
					
					BgSceneLoader.transitScene(new HeroChosenSceneLoader((short)2, (short)2), (short)1, (short)0, (short)2);
					break;
				case 3:
					BgSceneLoader.transitScene(new FightSceneLoader((short)3, (short)1), (short)1, (short)0, (short)3);
					break;
				}
				break;
			}
			case 45:
				// The reverse of the id 36 branch: all four buttons are hidden and the help image
				// returns.
				GameContext.g.hideClickableComponents((short) 43, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 43).setVisible(false);
				GameContext.g.hideClickableComponents((short) 44, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 44).setVisible(false);
				GameContext.g.hideClickableComponents((short) 45, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 45).setVisible(false);
				GameContext.g.hideClickableComponents((short) 46, (short) 1, (short) 1);
				GameContext.g.cmptMngr().tiledSprite((short) 46).setVisible(false);
				GameContext.g.showClickableComponents((short) 36, (short) 2, (short) 1);
				GameContext.g.cmptMngr().sprite((short) 36).setVisible(true);
				break;
			case 46: {
				// Finishing is skipped when no activity instance is set.
				if (ChibiWarIIActivity.instance != null) {
					ChibiWarIIActivity.instance.finish();
				}
				break;
			}
			}
			break;
		}
		return true;
	}

	@Override
	public void onUnloadResources(short pSceneId) {
		Log.d("WelcomeSceneLoader", "onUnloadResources()");
		// Space 1 is the only texture space onLoadResources creates, so unloading it frees all of
		// this scene's texture memory.
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware((short) 1, GameContext.g.getEngine().getTextureManager());
		GameContext.g.removeSceneSprites(pSceneId);
		// Only asks the VM to collect; collection isn't guaranteed.
		System.gc();
	}

}
