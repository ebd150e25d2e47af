/*
 * Holds one TextureRegion created from an asset into a BuildableTexture, placed either at a given
 * offset or by the factory's overload without offsets.
 */
package com.zenvetix.andengine.lib;

import android.content.Context;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

class TextureRegionConfig
{
    private TextureRegion _textureRegion;
    
    public TextureRegionConfig(BuildableTexture pTex, Context pContext, String pUrl, int pOffsetX, int pOffsetY)
    {
    	_textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY);
    }
    
    public TextureRegionConfig(BuildableTexture pTex, Context pContext, String pUrl)
    {
    	_textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl);
    }
    
    /**
     * In dynamic mode the region is always recreated from the asset. Otherwise an existing region
     * is kept, and the asset is loaded only when none exists yet.
     */
    public void reset(BuildableTexture pTex, Context pContext, String pUrl, int pOffsetX, int pOffsetY)
    {
    	if(TSManager.dynLoading)
    		_textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY);
    	else if(_textureRegion == null) _textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY);
    }
    
    /**
     * Same rule as the offset overload, for regions created without an offset.
     */
    public void reset(BuildableTexture pTex, Context pContext, String pUrl)
    {
    	if(TSManager.dynLoading)
    		_textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl);
    	else if(_textureRegion == null) _textureRegion = TextureRegionFactory.createFromAsset(pTex, pContext, pUrl);
    }
    
    public TextureRegion getTextureRegion()
    {
    	return _textureRegion;
    }
}
