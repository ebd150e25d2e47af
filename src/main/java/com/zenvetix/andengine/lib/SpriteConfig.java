/*
 * Pairs a WSWSprite with the texture region, scene and layer it was placed in, so a config can be
 * reused through reset and released through removeSpriteFromMemory.
 */
package com.zenvetix.andengine.lib;

import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.wrappers.WSWSprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

class SpriteConfig{
	private short _sceneId;
	private short _layerIndex;
	private int _regionId;
	private WSWSprite _sprite;
	
	public SpriteConfig(int id, float px, float py, short layer, int pRegionId, TextureRegion ptr, IClickable clickable, short sceneId){
		_regionId=pRegionId;
		_sprite=new WSWSprite(id, px, py, ptr, clickable);
		_sceneId=sceneId;
		_layerIndex=layer;
	}
	
	/**
	 * Keeps the existing sprite only when the region ID matches, resetting its ID, click handler
	 * and position. A different region, or a sprite already removed, gets a newly built WSWSprite.
	 */
	public void reset(int id, float px, float py, short layer, int pRegionId, TextureRegion ptr, IClickable clickable, short sceneId){
		if(null!=_sprite){
			if(pRegionId==_regionId){
				_sprite.reset(id, clickable);
				_sprite.setPosition(px, py);
			}else{
				_sprite = new WSWSprite(id, px, py, ptr, clickable);
				_regionId=pRegionId;
			}
		}else{
			_sprite = new WSWSprite(id, px, py, ptr, clickable);
			_regionId=pRegionId;
		}
		
		
		_sceneId=sceneId;
		_layerIndex=layer;
	}
	
	public WSWSprite getSprite(){
		return this._sprite;
	}
	
	public int getRegionId(){
		return this._regionId;
	}
	
	public short getSceneId(){
		return _sceneId;
	}
	
	public short getLayerIndex(){
		return _layerIndex;
	}
	
	/**
	 * Afterwards the sprite is null, so the next reset builds a new one. The ID goes back to
	 * SCHelper's sprite pool only under dynamic loading.
	 */
	public void removeSpriteFromMemory(int spriteId){
		_sprite.unregisterOnClickListener();
		_sprite=null;
		if(TSManager.dynLoading)
			SCHelper.pushRecycleSpriteID(spriteId);
	}
}
