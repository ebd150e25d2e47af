/*
 * Hands out numeric IDs for texture spaces, texture regions, tiled texture regions, sprites, tiled
 * sprites and animated sprites, using one static counter and one recycle array per kind. Each
 * getNext method counts upward until its counter reaches the matching TSManager maximum. Only
 * after that does it take IDs back from the recycle array that the pushRecycle methods fill. init
 * must run before any push or pull so that every recycle slot starts out as TSManager.EMPTY_ID.
 */
package com.zenvetix.andengine.lib;

class SCHelper{
	private static int _textureSpaceCounter=0;
	private static int _textureRegionCounter=0;
	private static int _tiledTextureRegionCounter=0;
	private static int _spriteCounter=0;
	private static int _tiledSpriteCounter=0;
	private static int _animatedSpriteCounter=0;
	
	/**
	 * Each recycle array is a fixed pool of freed IDs in which TSManager.EMPTY_ID marks a free
	 * slot, sized to the same maximum as its counter.
	 */
	private static int[] _recycledTextureSpaces=new int[TSManager.MAX_TEXTURE_SPACE];
	private static int[] _recycledTextureRegions=new int[TSManager.MAX_TEXTURE_REGION_PER_SPACE];
	private static int[] _recycledTiledTextureRegions=new int[TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE];
	private static int[] _recycledSprites=new int[TSManager.MAX_SPRITE];
	private static int[] _recycledTiledSprites=new int[TSManager.MAX_TILED_SPRITE];
	private static int[] _recycledAnimatedSprites=new int[TSManager.MAX_ANIMATED_SPRITE];
	
	public static void init(){
		for(int i=0;i<TSManager.MAX_TEXTURE_SPACE;i++)
			_recycledTextureSpaces[i]=TSManager.EMPTY_ID;
		for(int i=0;i<TSManager.MAX_TEXTURE_REGION_PER_SPACE;i++)
			_recycledTextureRegions[i]=TSManager.EMPTY_ID;
		for(int i=0;i<TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE;i++)
			_recycledTiledTextureRegions[i]=TSManager.EMPTY_ID;
		for(int i=0;i<TSManager.MAX_SPRITE;i++)
			_recycledSprites[i]=TSManager.EMPTY_ID;
		for(int i=0;i<TSManager.MAX_TILED_SPRITE;i++)
			_recycledTiledSprites[i]=TSManager.EMPTY_ID;
		for(int i=0;i<TSManager.MAX_ANIMATED_SPRITE;i++)
			_recycledAnimatedSprites[i]=TSManager.EMPTY_ID;
	}
	
	/**
	 * First-fit insert: stores the ID in the lowest empty slot and returns false when the pool is
	 * full, in which case the ID is not kept. Duplicates are not checked.
	 */
	private static boolean pushRecycleID(int[] array, int removedID){
		boolean bSpaceFound=false;
		int len=array.length;
		
		for(int i=0;i<len;i++){
			if(TSManager.EMPTY_ID==array[i]){
				array[i]=removedID;
				bSpaceFound=true;
				break;
			}
		}
		
		return bSpaceFound;
	}
	
	public static boolean pushRecycleTextureSpaceID(int removedID){
		return pushRecycleID(_recycledTextureSpaces, removedID);
	}
	
	public static boolean pushRecycleTextureRegionID(int removedID){
		return pushRecycleID(_recycledTextureRegions, removedID);
	}
	
	public static boolean pushRecycleTiledTextureRegionID(int removedID){
		return pushRecycleID(_recycledTiledTextureRegions, removedID);
	}
	
	public static boolean pushRecycleSpriteID(int removedID){
		return pushRecycleID(_recycledSprites, removedID);
	}
	
	public static boolean pushRecycleTiledSpriteID(int removedID){
		return pushRecycleID(_recycledTiledSprites, removedID);
	}
	
	public static boolean pushRecycleAnimatedSpriteID(int removedID){
		return pushRecycleID(_recycledAnimatedSprites, removedID);
	}
	
	/**
	 * Takes the lowest-indexed stored ID and clears its slot, so the next pull gets the next one.
	 * Returns TSManager.EMPTY_ID when the pool holds nothing.
	 */
	private static int pullRecycleID(int[] array){
		int recycledID=TSManager.EMPTY_ID;
		int len=array.length;
		
		for(int i=0;i<len;i++){
			if(TSManager.EMPTY_ID!=array[i]){
				recycledID=array[i];
				array[i]=TSManager.EMPTY_ID;
				break;
			}
		}
		
		return recycledID;
	}
	
	/**
	 * Texture space and texture region IDs start at 1: with a counter of 0 the pre-increment
	 * returns 1, and the last fresh ID equals the maximum.
	 */
	public static int getNextTextureSpaceId() {
		return (TSManager.MAX_TEXTURE_SPACE == _textureSpaceCounter) ? 
					pullRecycleID(_recycledTextureSpaces) 
			: 	++_textureSpaceCounter;
	}
	
	public static int getNextTextureRegionId() {
		return (TSManager.MAX_TEXTURE_REGION_PER_SPACE == _textureRegionCounter) ? 
					pullRecycleID(_recycledTextureRegions) 
			: 	++_textureRegionCounter;
	}
	
	/**
	 * This method and the three sprite-kind methods below return the counter's value before the
	 * increment, so their IDs start at 0. With a maximum of 3 they yield 0, 1 and 2, then draw
	 * from the recycle pool, which may answer TSManager.EMPTY_ID.
	 */
	public static int getNextTiledTextureRegionId() {
		return (TSManager.MAX_TILED_TEXTURE_REGION_PER_SPACE == _tiledTextureRegionCounter) ? 
					pullRecycleID(_recycledTiledTextureRegions) 
			: 	++_tiledTextureRegionCounter - 1;
	}
	
	public static int getNextSpriteId() {
		return (TSManager.MAX_SPRITE == _spriteCounter) ? 
					pullRecycleID(_recycledSprites) 
			: 	++_spriteCounter - 1;
	}
	
	public static int getNextTiledSpriteId() {
		return (TSManager.MAX_TILED_SPRITE == _tiledSpriteCounter) ? 
					pullRecycleID(_recycledTiledSprites) 
			: 	++_tiledSpriteCounter - 1;
	}
	
	public static int getNextAnimatedSpriteId() {
		return (TSManager.MAX_ANIMATED_SPRITE == _animatedSpriteCounter) ? 
					pullRecycleID(_recycledAnimatedSprites) 
			: 	++_animatedSpriteCounter - 1;
	}
}
