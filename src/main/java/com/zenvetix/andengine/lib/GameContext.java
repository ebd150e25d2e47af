/*
 * Application subclass that keeps one global GameConfig for SCENE_NUMBER scenes in static fields;
 * onCreate stores the context and builds it, and reset replaces it with a fresh one.
 */
package com.zenvetix.andengine.lib;

import android.app.Application;
import android.content.Context;

public class GameContext extends Application {
	private static final String TAG = "GameContext";

	public static final short SCENE_NUMBER = 10;
	public static GameConfig g = null;
	public static Context context = null;

	public static void reset() {
		g = null;
		System.gc();
		g = new GameConfig(SCENE_NUMBER, context);
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		
		context = this;
		g = new GameConfig(SCENE_NUMBER, context);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
