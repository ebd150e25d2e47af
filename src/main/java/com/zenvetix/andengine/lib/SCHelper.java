package com.zenvetix.andengine.lib;

class SCHelper{
	private static int _textureSpaceCounter=0;
	private static int _textureRegionCounter=0;
	private static int _tiledTextureRegionCounter=0;
	private static int _spriteCounter=0;
	private static int _tiledSpriteCounter=0;
	private static int _animatedSpriteCounter=0;
	
	private static int[] _recycledTextureSpaces=new int[10];
	private static int[] _recycledTextureRegions=new int[60];
	private static int[] _recycledTiledTextureRegions=new int[40];
	private static int[] _recycledSprites=new int[50];
	private static int[] _recycledTiledSprites=new int[50];
	private static int[] _recycledAnimatedSprites=new int[50];
	
	public static void init(){
		for(int i=0;i<10;i++)
			_recycledTextureSpaces[i]=-1;
		for(int i=0;i<60;i++)
			_recycledTextureRegions[i]=-1;
		for(int i=0;i<40;i++)
			_recycledTiledTextureRegions[i]=-1;
		for(int i=0;i<50;i++)
			_recycledSprites[i]=-1;
		for(int i=0;i<50;i++)
			_recycledTiledSprites[i]=-1;
		for(int i=0;i<50;i++)
			_recycledAnimatedSprites[i]=-1;
	}
	
	private static boolean pushRecycleID(int[] array, int removedID){
		boolean bSpaceFound=false;
		int len=array.length;
		
		for(int i=0;i<len;i++){
			if(-1==array[i]){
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
	
	private static int pullRecycleID(int[] array){
		int recycledID=-1;
		int len=array.length;
		
		for(int i=0;i<len;i++){
			if(-1!=array[i]){
				recycledID=array[i];
				array[i]=-1;
				break;
			}
		}
		
		return recycledID;
	}
	
	public static int getNextTextureSpaceId() {
		return (10 == _textureSpaceCounter) ? 
					pullRecycleID(_recycledTextureSpaces) 
			: 	++_textureSpaceCounter;
	}
	
	public static int getNextTextureRegionId() {
		return (60 == _textureRegionCounter) ? 
					pullRecycleID(_recycledTextureRegions) 
			: 	++_textureRegionCounter;
	}
	
	public static int getNextTiledTextureRegionId() {
		return (40 == _tiledTextureRegionCounter) ? 
					pullRecycleID(_recycledTiledTextureRegions) 
			: 	++_tiledTextureRegionCounter - 1;
	}
	
	public static int getNextSpriteId() {
		return (50 == _spriteCounter) ? 
					pullRecycleID(_recycledSprites) 
			: 	++_spriteCounter - 1;
	}
	
	public static int getNextTiledSpriteId() {
		return (50 == _tiledSpriteCounter) ? 
					pullRecycleID(_recycledTiledSprites) 
			: 	++_tiledSpriteCounter - 1;
	}
	
	public static int getNextAnimatedSpriteId() {
		return (50 == _animatedSpriteCounter) ? 
					pullRecycleID(_recycledAnimatedSprites) 
			: 	++_animatedSpriteCounter - 1;
	}
}
