/*
 * Counts a scene's textures as they reach the hardware, keeping the loaded texture IDs in a slot
 * array where -1 marks an unfilled slot. The hardware-load callback records each ID. When the last
 * expected slot fills, it runs the subclass's onLoadScene, makes this scene the main scene, runs
 * doLogic and clears BgSceneLoader.isLoading, in that order.
 */
package com.zenvetix.andengine.lib;

import android.util.Log;

import com.zenvetix.andengine.lib.interfaces.ITextureOnHardwareStatus;

public abstract class SceneTSManager implements ITextureOnHardwareStatus {
	private short _sceneID=-1;
	private short _expectedTexturesToLoad=-1;
	private int[] _textureSpaceLoaded=null;

	
	public SceneTSManager(short pSceneId, short pTextureToLoadNum){
		_sceneID=pSceneId;
		_expectedTexturesToLoad=pTextureToLoadNum;
		
		_textureSpaceLoaded=new int[_expectedTexturesToLoad];
		for(int i=0;i<_expectedTexturesToLoad;i++){
			_textureSpaceLoaded[i]=-1;
			Log.d("WSWScene", "space loaded lot " + i + " = " + _textureSpaceLoaded[i]);
		}
	}
	
	public short sceneId(){
		return _sceneID;
	}
	
	public void adjustTextureToLoadNum(short pTextureToLoadNum){
		_expectedTexturesToLoad = pTextureToLoadNum;
		// Replacing the array discards every ID marked earlier, so loading progress restarts from
		// zero.
		_textureSpaceLoaded=new int[_expectedTexturesToLoad];
		for(int i=0;i<_expectedTexturesToLoad;i++){
			_textureSpaceLoaded[i]=-1;
			Log.d("WSWScene", "adjusted space loaded lot " + i + " = " + _textureSpaceLoaded[i]);
		}
			
	}
	
	/**
	 * Fills the first free slot and returns true only if that filled the last one. Once all slots
	 * are used, the ID is not stored and false is returned. With an expected count of 0 the loop
	 * never runs, so this never returns true.
	 */
	public boolean markTextureToHardware(int pTextureId){
		boolean bAllLoaded=false;
		
		for(short i=0;i<_expectedTexturesToLoad;i++){
			if(-1 == _textureSpaceLoaded[i]){
				_textureSpaceLoaded[i]=pTextureId;
				bAllLoaded=textureSpaceAllLoaded();
				break;
			}
		}
		
		return bAllLoaded;
	}
	
	/**
	 * Clears the first slot holding the ID and returns true when no slot remains filled. An
	 * unknown ID leaves i equal to the count and changes nothing.
	 */
	public boolean unmarkTextureToHardware(int pTextureId){
		boolean bAllUnloaded = false;
		
		short i;
		for(i=0;i<_expectedTexturesToLoad;i++){
			if(pTextureId == _textureSpaceLoaded[i])
				break;
		}
		
		if(_expectedTexturesToLoad > i){
			_textureSpaceLoaded[i] = -1;
			
			bAllUnloaded=textureSpaceAllUnloaded();
		}
		
		return bAllUnloaded;
	}
	
	private boolean textureSpaceAllLoaded(){
		short curTotalCount=0;
		
		for(int i=0;i<_expectedTexturesToLoad;i++){
			if(-1 != _textureSpaceLoaded[i])
				curTotalCount++;
		}
		
		return (_expectedTexturesToLoad==curTotalCount)?true:false;
	}
	
	private boolean textureSpaceAllUnloaded(){
		short remainLoaded=0;
		
		for(int i=0;i<_expectedTexturesToLoad;i++){
			if(-1 != _textureSpaceLoaded[i])
				remainLoaded++;
		}
		
		return (remainLoaded==0)?true:false;
	}
	
	
	
	@Override
	public void onLoadedToHardware(int pHardwareTextureId) {
		if (markTextureToHardware(pHardwareTextureId)) {
			onLoadScene(_sceneID);

			GameContext.g.setSceneAsMainScene(_sceneID);
			
			doLogic(_sceneID);
			
			BgSceneLoader.isLoading=false;
		}
	}

	@Override
	public void onUnloadedFromHardware(int pHardwareTextureId) {
	}
	
	public abstract void onLoadScene(short pSceneID);
	public abstract void onUnloadResources(short pSceneID);
	public abstract void onLoadResources(short pSceneID);
	public abstract void doLogic(short pSceneID);
}
