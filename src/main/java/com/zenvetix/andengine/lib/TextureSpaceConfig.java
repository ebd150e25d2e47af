/*
 * Holds one buildable texture together with fixed-size slot arrays of plain and tiled texture
 * regions that are packed from asset files into it. Regions go into a slot id chosen by the caller
 * or, when TSManager.dynLoading is set, into an id taken from SCHelper, and they are read back by
 * that id. Removing regions, or the whole space, clears slots and, in dynamic mode, hands the
 * freed ids to SCHelper. A listener attached to each texture built here logs load and unload
 * events and passes the hardware texture id to TSManager.stsm.
 */
package com.zenvetix.andengine.lib;

import android.content.Context;
import android.util.Log;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.util.Debug;

class TextureSpaceConfig
{
	/**
	 * Set to null by removeNunloadTextureSpace; reset rebuilds it in either mode, so call reset
	 * before creating regions in a removed space.
	 */
	private BuildableTexture _texture;
	/**
	 * Indexed by region id, with length TSManager.MAX_TEXTURE_REGION_PER_SPACE; a null entry marks
	 * a free slot.
	 */
	private TextureRegionConfig[] _textureRegions;	
	private TiledTextureRegionConfig[] _tiledTextureRegions;	
	
	/**
	 * The texture states logger implementation
	 */
	private final Texture.ITextureStateListener TEXTURE_STATES_LOGGER = new Texture.ITextureStateListener() {

		// Logs the texture size, then forwards the hardware id; a null TSManager.stsm is only
		// logged, and no exception is thrown.
		@Override
		public void onLoadedToHardware(Texture pTexture) {
			Log.d("WSWScene", "Texture space[h="+pTexture.getHeight()+",w="+pTexture.getWidth() +"] loaded to hardware.");
			if (TSManager.stsm == null)
			{
				Log.e("WSWScene", "texture listener could not be NULL!!!");
			}
			else
			{
				TSManager.stsm.onLoadedToHardware(pTexture.getHardwareTextureID());
			}
		}

		@Override
		public void onTextureSourceLoadExeption(Texture pTexture, ITextureSource pTextureSource, Throwable pThrowable) {
			// Only logs the failure and the size of the source; the texture itself is not touched.
			Log.d("WSWScene", "Error: "+pThrowable.getMessage()+" \nCaused by: "+pThrowable.getCause()+
					" \nInternal cause: cannot pack texture source [w="+pTextureSource.getWidth()+", h="+pTextureSource.getHeight()+"to the texture space!");
		}

		@Override
		public void onUnloadedFromHardware(Texture pTexture) {
			Log.d("WSWScene", "Texture space[h="+pTexture.getHeight()+",w="+pTexture.getWidth() +"] unloaded to hardware.");
			if (TSManager.stsm == null)
			{
				Log.e("WSWScene", "texture listener could not be NULL!!!");
			}
			else
			{
				TSManager.stsm.onUnloadedFromHardware(pTexture.getHardwareTextureID());
			}
		}
	};	
	
	/**
	 * Attaching the listener here is what lets load and unload events of this space reach
	 * TSManager.stsm.
	 */
	public TextureSpaceConfig( int w, int h, TextureOptions opt )
	{		
		_texture = new BuildableTexture(w, h, opt, TEXTURE_STATES_LOGGER);
		_textureRegions = new TextureRegionConfig[TSManager.MAX_TEXTURE_REGION_PER_SPACE];
		_tiledTextureRegions = new TiledTextureRegionConfig[TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE];
	}	
	
	/**
	 * Without dynamic loading only null members are rebuilt, so w, h and opt matter only after the
	 * texture was removed. With dynamic loading all three are replaced, which drops every existing
	 * region slot.
	 */
	public void reset( int w, int h, TextureOptions opt )
	{
		if (!TSManager.dynLoading)
		{
			if (_texture == null)
				_texture = new BuildableTexture(w, h, opt, TEXTURE_STATES_LOGGER);
			if (_textureRegions == null)
				_textureRegions = new TextureRegionConfig[TSManager.MAX_TEXTURE_REGION_PER_SPACE];
			if (_tiledTextureRegions == null)
				_tiledTextureRegions = new TiledTextureRegionConfig[TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE];
		}
		else
		{
			_texture = new BuildableTexture(w, h, opt, TEXTURE_STATES_LOGGER);
			_textureRegions = new TextureRegionConfig[TSManager.MAX_TEXTURE_REGION_PER_SPACE];
			_tiledTextureRegions = new TiledTextureRegionConfig[TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE];			
		}
	}
	
	public BuildableTexture getTexture()
	{
		return _texture;
	}
	
	/**
	 * Slots are cleared, and their ids recycled, while the texture still exists; only then is it
	 * unloaded and dropped. A null manager or an already removed texture makes the call return
	 * early, so a second call recycles nothing.
	 */
	public void removeNunloadTextureSpace(TextureManager tm, int textureId)
	{
		if (tm == null)
			return;
		
		if (_texture != null)
		{
			removeTextureRegions();
			removeTiledTextureRegions();
			
			// textureId is the caller's id for this space; it is handed back to SCHelper only in
			// dynamic mode.
			if (TSManager.dynLoading)
				SCHelper.pushRecycleTextureSpaceID(textureId);
			
			tm.unloadTexture(_texture);
			_texture = null;
		}		
	}
	
	/**
	 * Returns null both for an empty slot and for an id outside 0 to MAX-1, and logs only the
	 * second case. With a maximum of 8, id 8 logs and returns null, while an unused id 2 returns
	 * null silently.
	 */
	public TextureRegion getTextureRegion(int textureRegionId)
	{
		if (textureRegionId < TSManager.MAX_TEXTURE_REGION_PER_SPACE && textureRegionId >= 0)
		{
			if (_textureRegions[textureRegionId] != null)
				return _textureRegions[textureRegionId].getTextureRegion();	
		}
		else
		{
			Debug.d("[WSW] texture region out of range!");
		}
		return null;
	}
	
	public TiledTextureRegion getTiledTextureRegion(int tiledTextureRegionId)
	{
		if (tiledTextureRegionId < TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE && tiledTextureRegionId >= 0)
		{
			if (_tiledTextureRegions[tiledTextureRegionId] != null)
				return _tiledTextureRegions[tiledTextureRegionId].getTiledTextureRegion();	
		}
		else
		{
			Debug.d("[WSW] tiled texture region out of range!");
		}
		return null;
	}	
	
	/**
	 * Without dynamic loading this creates nothing and returns TSManager.EMPTY_ID, so callers must
	 * use the overload that takes an explicit id. Otherwise the next id from SCHelper picks the
	 * slot.
	 */
	public int createTextureRegion(Context pContext, String pUrl, int pOffsetX, int pOffsetY)
	{
		int result = TSManager.EMPTY_ID;
		if (!TSManager.dynLoading)
		{
			// use texture region buffer which can be preset from the outside
			return result;
		}
		else
		{
			result = SCHelper.getNextTextureRegionId();
			return createTextureRegion(result, pContext, pUrl, pOffsetX, pOffsetY );			
		}	
	}	
	
	/**
	 * An id equal to EMPTY_ID is rejected and returned as is. Any other id must be a valid slot
	 * index, or the array access throws. An occupied slot keeps its config object, which is reset
	 * instead of replaced.
	 */
	public int createTextureRegion(int id, Context pContext, String pUrl, int pOffsetX, int pOffsetY)
	{ 
		int result = TSManager.EMPTY_ID;
		if (TSManager.EMPTY_ID != id)
		{
			
			if (_textureRegions[id] == null)
			{
				_textureRegions[id] = new TextureRegionConfig(_texture, pContext, pUrl, pOffsetX, pOffsetY);
			}
			else
			{
				_textureRegions[id].reset(_texture, pContext, pUrl, pOffsetX, pOffsetY);
			}
			result = id;		
		}
		return result;
	}
	
	/**
	 * Same id handling as the offset overload; where the region lands in the texture is left to
	 * TextureRegionConfig.
	 */
	public int createTextureRegion(Context pContext, String pUrl)
	{
		int result = TSManager.EMPTY_ID;
		if (!TSManager.dynLoading)
		{
			// use texture region buffer which can be preset from the outside
			return result;
		}
		else
		{		
			result = SCHelper.getNextTextureRegionId();
			return createTextureRegion(result, pContext, pUrl);		
		}	
	}	
	
	public int createTextureRegion(int id, Context pContext, String pUrl)
	{ 
		int result = TSManager.EMPTY_ID;
		if (TSManager.EMPTY_ID != id)
		{
			if (_textureRegions[id] == null)
			{
				_textureRegions[id] = new TextureRegionConfig(_texture, pContext, pUrl);
			}
			else
			{	
				_textureRegions[id].reset(_texture, pContext, pUrl);
			}
			result = id;
		}
		return result;
	}
	
	/**
	 * Clears the slot whether or not it was used, and in dynamic mode pushes the id to SCHelper on
	 * every call.
	 */
	public void removeTextureRegion(int textureRegionID)
	{
		_textureRegions[textureRegionID] = null;
		if (TSManager.dynLoading)
			SCHelper.pushRecycleTextureRegionID(textureRegionID);
	}
	
	/**
	 * Only occupied slots are recycled, so ids of empty slots never reach SCHelper.
	 */
	public void removeTextureRegions()
	{
		for(int i = 0; i < TSManager.MAX_TEXTURE_REGION_PER_SPACE; i++)
		{
			if (_textureRegions[i] != null)
			{
				_textureRegions[i] = null;
				if (TSManager.dynLoading)
					SCHelper.pushRecycleTextureRegionID(i);				
			}
		}
	}
	
	public int createTiledTextureRegion(Context pContext, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
	{
		int result = TSManager.EMPTY_ID;
		if (!TSManager.dynLoading)
		{
			// use texture region buffer which can be preset from the outside
			return result;
		}
		else
		{		
			result = SCHelper.getNextTiledTextureRegionId();
			return createTiledTextureRegion( result, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows );		
		}	
	}
	
	/**
	 * Same rules as the plain-region overload: EMPTY_ID gives EMPTY_ID, and any other id indexes
	 * the tiled slot array directly.
	 */
	public int createTiledTextureRegion(int id, Context pContext, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
	{ 
		int logicId = id;
		if (TSManager.EMPTY_ID == logicId)
		{
			return TSManager.EMPTY_ID;
		}
		
		if (_tiledTextureRegions[logicId] == null)
		{
			_tiledTextureRegions[logicId] = new TiledTextureRegionConfig(_texture, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows);
		}
		else
		{
			_tiledTextureRegions[logicId].reset(_texture, pContext, pUrl, pOffsetX, pOffsetY, pCols, pRows);
		}
		return logicId;	
		
	}	
	
	public int createTiledTextureRegion(Context pContext, String pUrl, int pCols, int pRows)
	{
		int result = TSManager.EMPTY_ID;
		if (!TSManager.dynLoading)
		{
			// use texture region buffer which can be preset from the outside
			return result;
		}
		else
		{
				
			result = SCHelper.getNextTiledTextureRegionId();
			return createTiledTextureRegion( result, pContext, pUrl, pCols, pRows );			
		}	
	}	
	
	public int createTiledTextureRegion(int id, Context pContext, String pUrl, int pCols, int pRows)
	{ 
		int result = TSManager.EMPTY_ID;
		if (TSManager.EMPTY_ID != id)
		{
			if (_tiledTextureRegions[id] == null)
			{
				_tiledTextureRegions[id] = new TiledTextureRegionConfig(_texture, pContext, pUrl, pCols, pRows);
			}
			else
			{
				_tiledTextureRegions[id].reset(_texture, pContext, pUrl, pCols, pRows);
			}
			result = id;
		}	
		return result;
				
	}	
	
	/**
	 * Like removeTextureRegion, the id is pushed in dynamic mode even when the slot was already
	 * empty.
	 */
	public void removeTiledTextureRegion(int tiledTextureRegionID)
	{
		_tiledTextureRegions[tiledTextureRegionID] = null;
		if (TSManager.dynLoading)
			SCHelper.pushRecycleTiledTextureRegionID(tiledTextureRegionID);
	}
	
	public void removeTiledTextureRegions()
	{
		for(int i = 0; i < TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE; i++)
		{
			if (_tiledTextureRegions[i] != null)
			{
				_tiledTextureRegions[i] = null;
				if (TSManager.dynLoading)
					SCHelper.pushRecycleTiledTextureRegionID(i);					
			}
		}
	}
}
