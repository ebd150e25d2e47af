/*
 * Hosts the game inside an Android layout. AndEngine calls onLoadEngine, onLoadResources,
 * onLoadScene and onLoadComplete in turn. Together they build a landscape engine with a smooth
 * camera, restore saved data, show a loading scene and start the welcome scene loader. Static
 * fields share the current activity and one ad pool with other code. Pausing saves data and stops
 * music, resuming restarts music, and unloading frees textures, sprites, fonts, audio and the
 * loading manager.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.FontHelper;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.LoadSceneHelper;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.ads.ChibiAdPool;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader.WelcomeSceneLoader;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * The Activity of ChibiWarII
 */
public class ChibiWarIIActivity extends LayoutGameActivity {

	private final static String TAG = "ChibiWarIIActivity";
	
    /**
     * Set in onLoadScene and cleared in onUnloadResources only while it still points to this
     * activity, so a newer activity's reference is not dropped.
     */
    public static Activity instance;
    
    public static boolean userLevelResume = false; 
    
    // Global ad pool
    public static ChibiAdPool gAdPool;
    
    @Override
    protected int getLayoutID() {
        return R.layout.main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.game_scene;
    }

    @Override
	public void onGameResumed() {
    	Log.d(TAG, "onGameResumed()!");
    	
    	// The pool is created lazily here or in onLoadComplete, whichever runs first, and starts
    	// with every ad hidden; the null check keeps a single pool.
    	if (gAdPool == null) {
			gAdPool = new ChibiAdPool(R.id.gamead_bar, this);
			gAdPool.hideAllAds();
		}
		
    	AudioHelper.getChibiAudioManager().playBgMusic();
    }

	@Override
	public void onGamePaused() {
		Log.d(TAG, "onGamePaused()!");
		
		// Saving on every pause pairs with loadFromDB in onLoadEngine, so Dat state survives the
		// activity being stopped.
		Dat.getIOInterface(this).saveToDB();
		AudioHelper.getChibiAudioManager().stopBgMusic(true);
	}
	
	@Override
	public Engine onLoadEngine() {
		Log.d(TAG, "onLoadEngine()!");
		
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The render surface takes the device's full pixel size, and the Def-sized camera view is
		// mapped onto it.
		final int screenHeight = displayMetrics.heightPixels;
		final int screenWidth = displayMetrics.widthPixels;
		
		final SmoothCamera fightCamera = GameContext.g.createSmoothCamera(
			0, 0, Def.CAMERA_WIDTH, Def.CAMERA_HEIGHT,
			0.0F, 0.0F, 0.0F, 
			Def.CAMERA_MIN_X, Def.CAMERA_MAX_X, 0.0F, Def.CAMERA_HEIGHT);
		
		final EngineOptions eop = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, 
						new FixedResolutionPolicy(screenWidth, screenHeight), fightCamera);
		// Touch events are delivered on the update thread, so touch handlers run in step with
		// scene updates rather than on the UI thread.
		eop.getTouchOptions().setRunOnUpdateThread(true);
		eop.setNeedsMusic(true);
		// The engine must be stored in GameContext first, because the following steps and the
		// return value reach it through GameContext.g.getEngine().
		GameContext.g.setEngine(new Engine(eop));

		// Prepare Vibrator
		GameContext.g.getEngine().enableVibrator(this);
		
		// Restore game data
		Dat.getIOInterface(this).loadFromDB();
		
		return GameContext.g.getEngine();
	}

	@Override
	public void onLoadResources() {
		Log.d("WSWScene", "onLoadResources()!");
		
		// The leading 0 is the same texture space index that onUnloadResources removes from
		// hardware. The loading image is placed in a 512 by 512 texture with premultiplied-alpha
		// bilinear filtering.
		LoadSceneHelper.loadForegroundResources(
				0, 512, 512, 
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, 
				"en/initloading.png", 1, 0);
	}
	
	@Override
	public Scene onLoadScene() {
		Log.d(TAG, "onLoadScene()!");
		
		instance = this;
		
		// The returned scene uses id 0, the same id whose sprites onUnloadResources removes. The
		// welcome loader is started separately with ids 1 and 2.
		Scene scene = LoadSceneHelper.loadForegroundScene(
				(short) 0, 
				2, 
				0,
				1,
				1);
		
		BgSceneLoader.loadFirstScene(new WelcomeSceneLoader((short) 1, 
				(short) 2), (short) 1);
		
		return scene;
	}
	
	@Override
	public void onLoadComplete() {
    	Log.d(TAG, "onLoadComplete()!");
    	
		if (gAdPool == null) {
			gAdPool = new ChibiAdPool(R.id.gamead_bar, this);
			gAdPool.hideAllAds();
		}
		
	}
	
	@Override
	public void onUnloadResources() {
		// The superclass unload runs first, and then this game's textures, sprites, ads, fonts and
		// audio are released.
		super.onUnloadResources();
		
		Log.d(TAG, "onUnloadResources()!");
		
		GameContext.g.cmptMngr().unloadTextureSpaceFromHardware(0, GameContext.g.getEngine().getTextureManager());
		GameContext.g.removeSceneSprites((short) 0);
		// Dropping the pool lets the next onGameResumed or onLoadComplete build a fresh one bound
		// to the new activity.
		if(gAdPool != null ) gAdPool = null;
		if (instance == this) instance = null;
		FontHelper.unloadFont();
		AudioHelper.getChibiAudioManager().releaseAll();
		
		// Release loading manager
		if(GameContext.g.cmptMngr().sceneLoadingManager() != null)
			GameContext.g.cmptMngr().sceneLoadingManager().onUnloadResources(Dat.gCurrentScene);
		
		// Request garbage collection
		System.gc();
	}
	
}
