/*
 * Wraps a tiled texture region built from an asset file on a buildable texture, either at a given
 * offset or at a place the factory picks, and can rebuild it through reset.
 */
package com.zenvetix.andengine.lib;

import android.content.Context;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

class TiledTextureRegionConfig
{
	private TiledTextureRegion _tiledTextureRegion;
	
	public TiledTextureRegionConfig(BuildableTexture pTex, Context pContext, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
	{
		_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows);
	}
	
	public TiledTextureRegionConfig(BuildableTexture pTex, Context pContext, String pUrl, int pCols, int pRows)
	{
		_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pCols, pRows);
	}
	
	/**
	 * In dynamic mode each reset builds a new region on the given texture. Otherwise the existing
	 * region is kept and the arguments are ignored unless it is null, so a different pUrl changes
	 * nothing.
	 */
	public void reset(BuildableTexture pTex, Context pContext, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
	{
		if (TSManager.dynLoading)
			_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows);
		else
		{
			if (_tiledTextureRegion == null)
				_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows);
		}
	}
	
	public void reset(BuildableTexture pTex, Context pContext, String pUrl, int pCols, int pRows)
	{
		if (TSManager.dynLoading)
			_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pCols, pRows);
		else
		{
			if (_tiledTextureRegion == null)
				_tiledTextureRegion = TextureRegionFactory.createTiledFromAsset(pTex, pContext, pUrl, pCols, pRows);
		}
	}	
	
	public TiledTextureRegion getTiledTextureRegion()
	{
		return _tiledTextureRegion;
	}
}
