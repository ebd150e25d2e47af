/*
 * Keeps one reusable animated sprite with the texture region id it was built from and the scene
 * and layer it belongs to. reset refills a pooled entry. It keeps the sprite when the region id
 * matches and rebuilds it otherwise, and it overwrites the tile frame, scene and layer either way.
 * After removeAnimatedSpriteFromMemory the sprite is null and, under dynamic loading, its id is
 * queued for recycling.
 */
package com.zenvetix.andengine.lib;

import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

class AnimatedSpriteConfig {
	private int _animatedRegionId;	
	private WSWAnimatedSprite _sprite;
	private short _sceneId;
	private short _layerIndex;
	
	public AnimatedSpriteConfig(int id, float px, float py, short z, int pRegionId, TiledTextureRegion ptr, int pTiledIndex, IClickable etd, short pSceneId) {
		this._animatedRegionId = pRegionId;
		this._sprite = new WSWAnimatedSprite(id, px, py, ptr, etd);
		this._sprite.setCurrentTileIndex(pTiledIndex);
		this._sceneId = pSceneId;
		this._layerIndex = z;
	}
	
	public void reset(int id, float px, float py, short z, int pTiledRegionId, TiledTextureRegion ptr, int pTiledIndex, IClickable etd, short pSceneId) {
		if(this._sprite != null) {
			// A matching region means the sprite already uses the right texture, so ptr is not
			// used in this branch; only the id, click target and position change.
			if(pTiledRegionId == this._animatedRegionId) {
				// just resuse old region.
				this._sprite.reset(id, etd);
				this._sprite.setPosition(px, py);	
			} else {
				// regenerate new sprite object
				this._sprite = new WSWAnimatedSprite(id, px, py, ptr, etd);

				this._animatedRegionId = pTiledRegionId;	
			}
		} else {
			// sprite is empty ? regenerate new sprite object.
			this._sprite = new WSWAnimatedSprite(id, px, py, ptr, etd);
			
			this._animatedRegionId = pTiledRegionId;
		}
		
		this._sprite.setCurrentTileIndex(pTiledIndex);
		
		this._sceneId = pSceneId;
		this._layerIndex = z;
	}

	public int getRegionId() {
		return this._animatedRegionId;
	}
	
	public short getSceneId() {
		return this._sceneId;
	}

	public WSWAnimatedSprite getAnimatedSprite() {
		return this._sprite;
	}

	public short getLayerIndex() {
		return this._layerIndex;
	}

	public void removeAnimatedSpriteFromMemory(int animSpriteId) {
		this._sprite.unregisterOnClickListener();
		this._sprite = null;

		if(TSManager.dynLoading) {
			// hand the animated sprite ID back for recycling
			SCHelper.pushRecycleAnimatedSpriteID(animSpriteId);
		}
	
	}
}
