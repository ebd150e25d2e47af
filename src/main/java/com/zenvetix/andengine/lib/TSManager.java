/*
 * Keeps fixed-size tables of texture spaces, sprites, tiled sprites and animated sprites, each
 * addressed by an integer slot id, and returns the engine objects stored in them. A caller creates
 * a texture space, adds regions to it, packs it with the Black Pawn builder and loads it through a
 * TextureManager. Sprites are then built from a space id and a region id, and can be flipped or
 * cloned so they do not share the stored region. The id-less create methods take their id from
 * SCHelper and work only when dynamic loading is on; otherwise they return EMPTY_ID. The
 * dynamic-loading flag and the scene loading manager are static, so every instance shares them,
 * and TextureRegionConfig also reads the flag.
 */
package com.zenvetix.andengine.lib;

import android.content.Context;

import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.andengine.lib.wrappers.WSWSprite;
import com.zenvetix.andengine.lib.wrappers.WSWTiledSprite;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

public class TSManager {

	private Context _context;

	/**
	 * Flip codes checked by the flip methods. Any value other than 1 or 2 goes to the default
	 * branch, which returns the region without flipping it.
	 */
	public static final int FLIP_HORIZONTALLY = 1;
	public static final int FLIP_VERTICALLY = 2;
	public static final int FLIP_NONE = 0;

	public static final short SPRITE_TYPE_ANIM = 0;
	public static final short SPRITE_TYPE_TILE = 1;
	public static final short SPRITE_TYPE_NORM = 2;

	/**
	 * Returned by the create methods when no slot was filled. When it is passed in as an id, it is
	 * rejected as meaning no id.
	 */
	public static final int EMPTY_ID = -1;

	/**
	 * Sizes of the slot tables, so valid ids run from 0 to size minus one; for example, texture
	 * space ids run from 0 to 9.
	 */
	public static final int MAX_TEXTURE_SPACE = 10;
	public static final int MAX_TEXTURE_REGION_PER_SPACE = 60;
	public static final int MAX_TILED_TEXTURE_REGION_PER_SPACE = 40;
	public static final int MAX_SPRITE = 50;
	public static final int MAX_TILED_SPRITE = 50;
	public static final int MAX_ANIMATED_SPRITE = 50;

	public static final int MAX_MEMORY_BYTES = 10485760; // 10M in bytes

	/**
	 * Static and set by every constructor, so the most recently constructed manager decides the
	 * mode for all instances and for TextureRegionConfig.reset.
	 */
	static boolean dynLoading;           // dynamic resource loading

	/**
	 * Static, so a manager set through one instance is returned by every instance.
	 */
	static SceneTSManager stsm = null;
	
    /**
     * Tables indexed by slot id, where a null entry means the slot is unused. A slot that is
     * already filled is normally reset in place rather than replaced.
     */
    TextureSpaceConfig[] textures;
    SpriteConfig[]       sprites;
    TiledSpriteConfig[]       tiledSprites;
    AnimatedSpriteConfig[]    animatedSprites;

    

	private int _memBytes = 0;

    public TSManager(Context context, boolean dynamicManagement)
    {
    	textures = new TextureSpaceConfig[MAX_TEXTURE_SPACE];
    	sprites = new SpriteConfig[MAX_SPRITE];
    	tiledSprites = new TiledSpriteConfig[MAX_TILED_SPRITE];
    	animatedSprites = new AnimatedSpriteConfig[MAX_ANIMATED_SPRITE];

    	_context = context;
    	dynLoading = dynamicManagement;
 		// SCHelper is initialised only in dynamic mode, which is the only mode in which the
 		// id-less create methods ask it for ids.
 		if(dynLoading) SCHelper.init();
    }
    
    public void setSceneLoadingManager(SceneTSManager pSTSM)
    {
    	stsm = pSTSM;
    }
    
    public SceneTSManager sceneLoadingManager()
    {
    	return stsm;
    }

    public BuildableTexture textureSpace(int textureId)
    {
    	// An out-of-range id logs and returns null. An in-range but empty slot also returns null,
    	// but without logging.
    	if(textureId < MAX_TEXTURE_SPACE && textureId >= 0) { if(textures[textureId]!=null) return textures[textureId].getTexture(); }
    	else { Debug.d("[WSW] texture id out of range!"); }
    	return null;
    }

    public TextureRegion textureRegion(int textureId, int textureRegionId)
    {
    	if(textureId < MAX_TEXTURE_SPACE && textureId >= 0) 
    	{ 
    		if(textures[textureId]!=null)
    			return textures[textureId].getTextureRegion(textureRegionId); 
    	}
    	else { Debug.d("[WSW] texture id out of range!"); }
    	return null;
    }

    /**
     * With cloneNewTexture false, the stored region itself is flipped, so every sprite already
     * using it changes too and later lookups see the flag. With true, only the returned copy is
     * flipped. This method only ever sets flip flags to true, so FLIP_NONE on a region that was
     * already flipped in place returns it still flipped.
     */
    public TextureRegion flipTextureRegion(int textureId, int textureRegionId, int flip_type, boolean cloneNewTexture)
    {
    	TextureRegion newT;
    	
    	// Range, slot and region are all checked before any branch dereferences the region.
    	// Failure logs and returns null.
    	if(textureId < MAX_TEXTURE_SPACE && textureId >= 0 && textures[textureId] != null && textures[textureId].getTextureRegion(textureRegionId)!= null)
    	{
    		switch (flip_type)
    		{
    		case FLIP_HORIZONTALLY:
    			if(cloneNewTexture)
    			{
    				newT = textures[textureId].getTextureRegion(textureRegionId).clone();
    				newT.setFlippedHorizontal(true);
    			}
    			else 
    			{
    				textures[textureId].getTextureRegion(textureRegionId).setFlippedHorizontal(true);
    				newT = textures[textureId].getTextureRegion(textureRegionId);
    			}
    			break;
    		case FLIP_VERTICALLY:
    			if(cloneNewTexture)
    			{
    				newT = textures[textureId].getTextureRegion(textureRegionId).clone();
    				newT.setFlippedVertical(true);
    			}
    			else 
    			{
    				textures[textureId].getTextureRegion(textureRegionId).setFlippedVertical(true);
    				newT = textures[textureId].getTextureRegion(textureRegionId);
    			}
    			break;
    		default: 
    			if(cloneNewTexture)
        		{
        			newT = textures[textureId].getTextureRegion(textureRegionId).clone();
        		}
        		else
        		{
        			newT = textures[textureId].getTextureRegion(textureRegionId);
        		}
    			break;
    		}    		
    	}
    	else 
    	{ 
    		Debug.d("[WSW] texture id out of range OR is null pointer!"); 
    		newT = null;
    	}
    	return newT;
    }

    public TiledTextureRegion tiledTextureRegion(int textureId, int tiledTextureRegionId)
    {
    	if(textureId < MAX_TEXTURE_SPACE && textureId >= 0)
    	{
    		if(textures[textureId]!=null)
    			return textures[textureId].getTiledTextureRegion(tiledTextureRegionId); 
    	}
    	else { Debug.d("[WSW] texture id out of range!"); }
    	return null;
    }
    
    /**
     * Same flip and clone rules as flipTextureRegion, applied to the space's tiled regions.
     */
    public TiledTextureRegion flipTiledTextureRegion(int textureId, int tiledTextureRegionId, int flip_type, boolean cloneNewTexture)
    {
    	TiledTextureRegion newT;
    	
    	if(textureId < MAX_TEXTURE_SPACE && textureId >= 0 && textures[textureId] != null && textures[textureId].getTiledTextureRegion(tiledTextureRegionId)!= null)
    	{
    		switch (flip_type)
    		{
    		case FLIP_HORIZONTALLY:
    			if(cloneNewTexture)
    			{
    				newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId).clone();
    				newT.setFlippedHorizontal(true);
    			}
    			else 
    			{
    				textures[textureId].getTiledTextureRegion(tiledTextureRegionId).setFlippedHorizontal(true);
    				newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId);
    			}
    			break;
    		case FLIP_VERTICALLY:
    			if(cloneNewTexture)
    			{
    				newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId).clone();
    				newT.setFlippedVertical(true);
    			}
    			else 
    			{
    				textures[textureId].getTiledTextureRegion(tiledTextureRegionId).setFlippedVertical(true);
    				newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId);
    			}
    			break;
    		default: 
    			if(cloneNewTexture)
        		{
        			newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId).clone();
        		}
        		else
        		{
        			newT = textures[textureId].getTiledTextureRegion(tiledTextureRegionId);
        		}
    			break;
    		}    		
    	}
    	else 
    	{ 
    		Debug.d("[WSW] texture id out of range OR is null pointer!"); 
    		newT = null;
    	}
    	return newT;
    }
    
    /**
     * Works only in dynamic mode: it takes the next id from SCHelper and creates or resets that
     * slot. In static mode nothing is created and EMPTY_ID is returned.
     */
    public int createTextureSpace(int width, int height, TextureOptions opt)
    {
    	int ret = EMPTY_ID;
    	
 		if(dynLoading)
 		{
 			ret = SCHelper.getNextTextureSpaceId();
 			ret = createTextureSpace(ret, width, height, opt);
 		}

    	return ret;
     }
    
    /**
     * Clearing the slot first forces a fresh TextureSpaceConfig instead of a reset of the old one.
     * The id is not range-checked.
     */
    public int createTextureSpace2(int id, int width, int height, TextureOptions opt)
    {
    	textures[id] = null;
    	return createTextureSpace(id, width, height, opt);
    }
    
    /**
     * Only EMPTY_ID is rejected. Any other id outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException. A filled slot is reset with the new size and options, and an
     * empty one gets a new config.
     */
    public int createTextureSpace(int id, int width, int height, TextureOptions opt)
    {    	
    	int ret = EMPTY_ID;
    	
    	if(EMPTY_ID != id)
    	{
    		if(textures[id]==null)
				textures[id] = new TextureSpaceConfig(width, height, opt);
			else 
			{
				textures[id].reset(width, height, opt);
			}
			ret = id;
    	}
    	
    	return ret;
    }
    
    /**
     * Packs the regions added to the space so far into its texture, leaving the given gap in
     * pixels between regions. A missing space is skipped silently, and a packing failure
     * propagates as TextureSourcePackingException.
     */
    public void buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(int textureSpaceId, int gapBetweenRegions) throws ITextureBuilder.TextureSourcePackingException
    {
    	if(textureSpace(textureSpaceId)!=null)
    		textureSpace(textureSpaceId).build(new BlackPawnTextureBuilder(gapBetweenRegions ));
    }
    
    public boolean loadTextureOnHardware(TextureManager tm, int textureSpaceId)
    {
    	// Returns false for a missing or out-of-range space. Otherwise it returns whatever
    	// TextureManager.loadTexture reports.
    	if(textureSpace(textureSpaceId)==null) return false;
    	return tm.loadTexture(textureSpace(textureSpaceId)); 
    }
    
    public void unloadTextureSpaceFromHardware(int textureSpaceId, TextureManager tm)
    {
    	// No range check on the id. The config receives its own id along with the TextureManager
    	// so that it can remove and unload itself.
    	if(textures[textureSpaceId]!=null)
    		textures[textureSpaceId].removeNunloadTextureSpace(tm, textureSpaceId);
    }

    /**
     * None of the region creators check the space id or slot, so an empty slot throws
     * NullPointerException. Overloads with an id place the region in that slot, and the others let
     * the space config choose one; both return the id the config reports.
     */
    public int createTextureRegion(int id, int textureSpaceId, String pUrl, int pOffsetX, int pOffsetY)
    {
    	return textures[textureSpaceId].createTextureRegion(id, _context, pUrl, pOffsetX, pOffsetY);
    }
    
    public int createTextureRegion(int textureSpaceId, String pUrl, int pOffsetX, int pOffsetY)
    {
    	return textures[textureSpaceId].createTextureRegion(_context, pUrl, pOffsetX, pOffsetY);
    }
    
    public int createTextureRegion(int id, int textureSpaceId, String pUrl)
    {
    	return textures[textureSpaceId].createTextureRegion(id, _context, pUrl);
    }
    
    public int createTextureRegion(int textureSpaceId, String pUrl)
    {
    	return textures[textureSpaceId].createTextureRegion(_context, pUrl);
    }
    
    /**
     * An empty slot is skipped silently, but an out-of-range space id throws.
     */
    public void removeTextureRegion(int textureSpaceId, int textureRegionId)
    {
    	if(textures[textureSpaceId]!=null)
    		textures[textureSpaceId].removeTextureRegion(textureRegionId);
    }
    
    public void removeTextureRegions(int textureSpaceId)
    {
    	if(textures[textureSpaceId]!=null)
    		textures[textureSpaceId].removeTextureRegions();
    }
    
    /**
     * Tiled versions of the region creators with the same unchecked space lookup. pCols and pRows
     * give the tile grid of the asset.
     */
    public int createTiledTextureRegion(int id, int textureSpaceId, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
    {
    	return textures[textureSpaceId].createTiledTextureRegion(id, _context, pUrl, pOffsetX, pOffsetY, pCols, pRows);
    }
    
    public int createTiledTextureRegion(int textureSpaceId, String pUrl, int pOffsetX, int pOffsetY, int pCols, int pRows)
    {
    	return textures[textureSpaceId].createTiledTextureRegion(_context, pUrl, pOffsetX, pOffsetY, pCols, pRows);
    }
    
    public int createTiledTextureRegion(int id, int textureSpaceId, String pUrl, int pCols, int pRows)
    {
    	return textures[textureSpaceId].createTiledTextureRegion(id, _context, pUrl, pCols, pRows);
    }
    
    public int createTiledTextureRegion(int textureSpaceId, String pUrl, int pCols, int pRows)
    {
    	return textures[textureSpaceId].createTiledTextureRegion(_context, pUrl, pCols, pRows);
    }
    
    public void removeTiledTextureRegion(int textureSpaceId, int tiledTextureRegionId)
    {
    	if(textures[textureSpaceId]!=null)
    		textures[textureSpaceId].removeTiledTextureRegion(tiledTextureRegionId);
    }
    
    public void removeTiledTextureRegions(int textureSpaceId)
    {
    	if(textures[textureSpaceId]!=null)
    		textures[textureSpaceId].removeTiledTextureRegions();
    }
    
    /**
     * Sprite lookups use the same pattern as textureSpace: out of range logs and returns null, and
     * an empty slot returns null.
     */
    public WSWSprite sprite(int spriteId)
    {
    	if(spriteId < MAX_SPRITE && spriteId >= 0) { if(sprites[spriteId]!=null) return sprites[spriteId].getSprite(); }
    	else { Debug.d("[WSW] sprite id out of range!");}
    	return null;
    }

    public WSWTiledSprite tiledSprite(int tiledSpriteId)
    {
    	if(tiledSpriteId < MAX_TILED_SPRITE && tiledSpriteId >= 0) { if(tiledSprites[tiledSpriteId]!=null) return tiledSprites[tiledSpriteId].getTiledSprite(); }
    	else { Debug.d("[WSW] tiled sprite id out of range!");}
    	return null;
    }

    public WSWAnimatedSprite animatedSprite(int animatedSpriteId)
    {
    	if(animatedSpriteId < MAX_ANIMATED_SPRITE && animatedSpriteId >= 0) { if(animatedSprites[animatedSpriteId]!=null) return animatedSprites[animatedSpriteId].getAnimatedSprite(); }
    	else { Debug.d("[WSW] animated sprite id out of range!");}
    	return null;
    }
    
    /**
     * Works only in dynamic mode, with the id taken from SCHelper. In static mode it returns
     * EMPTY_ID.
     */
    public int createSprite(float px, float py, short pLayer, int pTextureId, int pRegionId, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	int ret = EMPTY_ID;
    	
 		if(dynLoading)
 		{
 			ret = SCHelper.getNextSpriteId();
 			ret = createSprite(ret, px, py, pLayer, pTextureId, pRegionId, onClick, ownTextureCopy, flip_type, pSceneId);
 		}
			
		return ret;
    }
    
    /**
     * Clearing the slot makes createSprite build a new SpriteConfig instead of resetting the
     * existing one. The id is not range-checked.
     */
    public int createSprite2(int id, float px, float py, short pLayer, int pTextureId, int pRegionId, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	sprites[id] = null;
    	return createSprite(id, px, py, pLayer, pTextureId, pRegionId, onClick, ownTextureCopy, flip_type, pSceneId);
    }
    
    /**
     * The region is chosen first. With a flip, flipTextureRegion handles both the flip and the
     * copy. Without a flip, ownTextureCopy clones the stored region. A null region (bad texture
     * id, empty slot or missing region) or an id of EMPTY_ID leaves the slot untouched and returns
     * EMPTY_ID. For example, FLIP_VERTICALLY with ownTextureCopy false flips the shared region in
     * place before the sprite is built.
     */
    public int createSprite(int id, float px, float py, short pLayer, int pTextureId, int pRegionId, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {    	
    	TextureRegion tr = null;    	
    	int rid = EMPTY_ID;
    	
    	if(flip_type != FLIP_NONE)
    	{
    		tr = flipTextureRegion(pTextureId, pRegionId, flip_type, ownTextureCopy);
    	}   
    	else
    	{
    		// The null check prevents calling clone on a missing region. When it fails, the else
    		// branch yields null, so the sprite is not created.
    		if(ownTextureCopy && textureRegion(pTextureId, pRegionId) != null)
    		{
    			tr = textureRegion(pTextureId, pRegionId).clone();
    		}
    		else
    		{
    			tr = textureRegion(pTextureId, pRegionId);
    		}
    	}
    	
    	if(tr != null && EMPTY_ID != id)
    	{
    		// An existing config is reset in place, so holders of that SpriteConfig keep the same
    		// object.
    		if(sprites[id]!=null)
				sprites[id].reset(id, px, py, pLayer, pRegionId, tr, onClick, pSceneId);
			else {sprites[id] = new SpriteConfig(id, px, py, pLayer, pRegionId, tr, onClick, pSceneId);
			}			
			rid = id;
    	}
    	
    	return rid;
    }
    
    public boolean removeSpriteFromMemory(int spriteID)
    {
    	// Returns true only when an in-range slot held a config that was asked to remove itself.
    	if(spriteID < MAX_SPRITE && spriteID >= 0) { if(sprites[spriteID]!=null) {sprites[spriteID].removeSpriteFromMemory(spriteID); return true; }} 
    	else { Debug.d("[WSW] animated sprite id out of range!");}
    	return false;
    }
    
    /**
     * Tiled counterpart of the id-less createSprite, also limited to dynamic mode.
     */
    public int createTiledSprite(float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	int ret = EMPTY_ID;
    	
 		if(dynLoading)
 		{
 			ret = SCHelper.getNextTiledSpriteId();
 			ret = createTiledSprite(ret, px, py, pLayer, pTextureId, pTiledRegionId, pTiledIndex, onClick, ownTextureCopy, flip_type, pSceneId);
 		}

		return ret;
    }
    
    /**
     * Forces a new TiledSpriteConfig by clearing the slot first.
     */
    public int createTiledSprite2(int id, float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	tiledSprites[id] = null;
    	return createTiledSprite(id, px, py, pLayer, pTextureId, pTiledRegionId, pTiledIndex, onClick, ownTextureCopy, flip_type, pSceneId);
    }
    
    /**
     * Same region selection as createSprite, but on tiled regions. pTiledIndex goes unchanged to
     * the config, together with the chosen region and the original region id.
     */
    public int createTiledSprite(int id, float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {    	    	
    	TiledTextureRegion ttr = null;   
    	int rid = EMPTY_ID;
    	
    	if(flip_type != FLIP_NONE)
    	{
    		ttr = flipTiledTextureRegion(pTextureId, pTiledRegionId, flip_type, ownTextureCopy);
    	}   
    	else
    	{
    		if(ownTextureCopy && tiledTextureRegion(pTextureId, pTiledRegionId) != null)
    		{
    			ttr = tiledTextureRegion(pTextureId, pTiledRegionId).clone();
    		}
    		else
    		{
    			ttr = tiledTextureRegion(pTextureId, pTiledRegionId);
    		}
    	}
    	    		
		if(ttr != null && EMPTY_ID != id)
    	{
			if(tiledSprites[id]!=null)
				tiledSprites[id].reset(id, px, py, pLayer, pTiledRegionId, ttr, pTiledIndex, onClick, pSceneId);
			else {
		    	tiledSprites[id] = new TiledSpriteConfig(id, px, py, pLayer, pTiledRegionId, ttr, pTiledIndex, onClick, pSceneId);
			}			
			rid = id; 		
    	}
		
		return rid;
    }
    
    public boolean removeTiledSpriteFromMemory(int tiledSpriteID)
    {
    	// Returns true only when an in-range slot held a tiled sprite config.
    	if(tiledSpriteID < MAX_TILED_SPRITE && tiledSpriteID >= 0) { if(tiledSprites[tiledSpriteID]!=null) {tiledSprites[tiledSpriteID].removeTiledSpriteFromMemory(tiledSpriteID); return true; }} 
    	else { Debug.d("[WSW] animated sprite id out of range!");}
    	return false;
    }
    
    /**
     * Animated counterpart of the id-less create, also limited to dynamic mode.
     */
    public int createAnimatedSprite(float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	int ret = EMPTY_ID;
    	
 		if(dynLoading)
 		{
 			ret = SCHelper.getNextAnimatedSpriteId();
 			ret = createAnimatedSprite(ret, px, py, pLayer, pTextureId, pTiledRegionId, pTiledIndex, onClick, ownTextureCopy, flip_type, pSceneId);
 		}	
		
		return ret;
    }
    
    /**
     * Forces a new AnimatedSpriteConfig by clearing the slot first.
     */
    public int createAnimatedSprite2(int id, float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {
    	animatedSprites[id] = null;
    	return createAnimatedSprite(id, px, py, pLayer, pTextureId, pTiledRegionId, pTiledIndex, onClick, ownTextureCopy, flip_type, pSceneId);
    }
    
    /**
     * Mirrors createTiledSprite, but stores an AnimatedSpriteConfig in the animated table. The
     * region comes from the tiled regions of the space.
     */
    public int createAnimatedSprite(int id, float px, float py, short pLayer, int pTextureId, int pTiledRegionId, int pTiledIndex, IClickable onClick, boolean ownTextureCopy, int flip_type, short pSceneId)
    {    	    	
    	TiledTextureRegion ttr = null;    	
    	int rid = EMPTY_ID;
    	
    	if(flip_type != FLIP_NONE)
    	{
    		ttr = flipTiledTextureRegion(pTextureId, pTiledRegionId, flip_type, ownTextureCopy);
    	}   
    	else
    	{
    		if(ownTextureCopy && tiledTextureRegion(pTextureId, pTiledRegionId) != null)
    		{
    			ttr = tiledTextureRegion(pTextureId, pTiledRegionId).clone();
    		}
    		else
    		{
    			ttr = tiledTextureRegion(pTextureId, pTiledRegionId);
    		}
    	}
    	
    	if(ttr != null && EMPTY_ID != id)
    	{
    		if(animatedSprites[id]!=null)
				animatedSprites[id].reset(id, px, py, pLayer, pTiledRegionId, ttr, pTiledIndex, onClick, pSceneId);
			else {
		    	animatedSprites[id] = new AnimatedSpriteConfig(id, px, py, pLayer, pTiledRegionId, ttr, pTiledIndex, onClick, pSceneId);
			}
			rid = id;
    	}
			
    	return rid;
    }
    
    public boolean removeAnimatedSpriteFromMemory(int animSpriteID)
    {
    	// Returns true only when an in-range slot held an animated sprite config.
    	if(animSpriteID < MAX_ANIMATED_SPRITE && animSpriteID >= 0) { if(animatedSprites[animSpriteID]!=null) {animatedSprites[animSpriteID].removeAnimatedSpriteFromMemory(animSpriteID); return true; }} 
    	else { Debug.d("[WSW] animated sprite id out of range!");}
    	return false;
    }
}
