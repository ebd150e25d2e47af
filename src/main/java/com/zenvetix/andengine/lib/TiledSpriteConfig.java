/*
 * Keeps one WSWTiledSprite together with the tiled region id it was built from and its scene and
 * layer. This lets a slot be refilled through reset instead of always allocating a new sprite.
 */
package com.zenvetix.andengine.lib;

import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.wrappers.WSWTiledSprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

class TiledSpriteConfig
{
	private WSWTiledSprite _sprite;
	private int _tiledRegionId;
	private short _sceneId;
	private short _layerIndex;
	
	public TiledSpriteConfig(int id, float px, float py, short layer, int pTiledRegionId, 
			TiledTextureRegion ptr, int pTiledIndex, IClickable clickable, short sceneId)
	{
		_tiledRegionId = pTiledRegionId;
		_sprite = new WSWTiledSprite(id, px, py, ptr, clickable);
		_sprite.setCurrentTileIndex(pTiledIndex);
		
		_sceneId = sceneId;
		_layerIndex = layer;
	}
	
	/**
	 * The sprite is reused only when the region id matches, because ptr reaches only the
	 * constructor. For example, region 3 to 3 keeps the sprite and moves it, while 3 to 5 builds a
	 * new one. Tile index, scene and layer are applied in every branch.
	 */
	public void reset(int id, float px, float py, short layer, int pTiledRegionId, 
			TiledTextureRegion ptr, int pTiledIndex, IClickable clickable, short sceneId)
	{
		if (_sprite != null)
		{
			// this sprite is frame animate sprite, if regionID is not changed, we can reuse the sprite
			if (pTiledRegionId == _tiledRegionId)
			{
				_sprite.reset(id, clickable);
				_sprite.setPosition(px, py);
			}
			else
			{
				_sprite = new WSWTiledSprite(id, px, py, ptr, clickable);
				_tiledRegionId = pTiledRegionId;
			}
		}
		else
		{
			_sprite = new WSWTiledSprite(id, px, py, ptr, clickable);
			_tiledRegionId = pTiledRegionId;	
		}
		
		_sprite.setCurrentTileIndex(pTiledIndex);
		_sceneId = sceneId;
		_layerIndex = layer;
	}
	
	public WSWTiledSprite getTiledSprite()
	{
		return _sprite;
	}
	
	public int getRegionId()
	{
		return _tiledRegionId;
	}
	
	public short getSceneId()
	{
		return _sceneId;
	}
	
	public short getLayerIndex()
	{
		return _layerIndex;
	}		
	
	/**
	 * Needs a live sprite; a second call throws NullPointerException.
	 */
	public void removeTiledSpriteFromMemory(int tiledSpriteId)
	{
		_sprite.unregisterOnClickListener();
		_sprite = null;
		if (TSManager.dynLoading)
			SCHelper.pushRecycleTiledSpriteID(tiledSpriteId);
	}
}
