package com.zenvetix.andengine.lib;

import android.util.Log;

import com.zenvetix.andengine.lib.interfaces.IClickable;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.EntityBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

public class LoadSceneHelper {

	/**
	 * the game's foreground scene
	 * 
	 * @param pTextureSpaceId
	 *            the id of the texture space mapped in the TSManager
	 * @param pTSWidth
	 *            the width of the texture space
	 * @param pTSHeight
	 *            the height of the texture space
	 * @param pTo
	 *            the texture options used by the textures
	 * @param pTextureRegionImageURL
	 *            the location of the texture region image inside the assets
	 *            folder e.g. "gfx/image/hello.png"
	 * @param pTextureRegionId
	 *            the id of the texture region mapped in the TSManager
	 */
	public static int loadForegroundResources(int pTextureSpaceId, int pTSWidth, int pTSHeight, TextureOptions pTo,
			String pTextureRegionImageURL, int pTextureRegionId,int pTextureGap) {
		int tsHWId = GameContext.g.cmptMngr().createTextureSpace(pTextureSpaceId, pTSWidth, pTSHeight, pTo);
		GameContext.g.cmptMngr().createTextureRegion(pTextureRegionId, pTextureSpaceId, pTextureRegionImageURL);

		try {
			// Packing must succeed before anything is loaded to hardware. On a packing failure the
			// trace is printed, nothing is loaded, and EMPTY_ID is returned.
			GameContext.g.cmptMngr().buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(pTextureSpaceId,pTextureGap);
			GameContext.g.cmptMngr().loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(), pTextureSpaceId);

		} catch (ITextureBuilder.TextureSourcePackingException e) {
			e.printStackTrace();
			tsHWId = TSManager.EMPTY_ID;
		}

		return tsHWId;
	}

	/**
	 * the game's foreground scene
	 */
	public static Scene loadForegroundScene(short pSceneId, int pLayerNo, int pTextureSpaceId, int pSpriteId,
			int pTextureRegionId) {
		GameContext.g.setScene(pSceneId, pLayerNo);
		GameContext.g.cmptMngr().createSprite(pSpriteId, 0.f, 0.f, (short) 0, pTextureSpaceId, pTextureRegionId,
				new IClickable() {
					@Override
					public boolean onClick(int id, short type, TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						Log.d("WSW", "invalid click!!!");
						return true;
					}
				}, false, 0, pSceneId);
		
		// The background is always set on scene 0, whatever pSceneId is. Scene 0 must already
		// exist.
		GameContext.g.scene((short)0).setBackground(new EntityBackground(0.09804f,0.6274f,0.8784f,GameContext.g.cmptMngr().sprite(pSpriteId)));
		// Drawn clickable, so touches on it reach the logging handler and are consumed there.
		GameContext.g.drawSprite(pSceneId, pSpriteId, true);

		return GameContext.g.scene(pSceneId);
	}
}
