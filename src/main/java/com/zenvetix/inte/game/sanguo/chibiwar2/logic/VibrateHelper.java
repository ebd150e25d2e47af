/*
 * Fixed vibration lengths for hits, death and sinking, each passed straight to the engine's
 * vibrate call through the shared GameContext.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import com.zenvetix.andengine.lib.GameContext;

public class VibrateHelper {
	public static final int VIBRATE_HIT_DIE = 600;
	public static final int VIBRATE_HIT_HERO = 300;
	public static final int VIBRATE_HIT_SHIP = 300;
	/**
	 * The sinking pulse is the longest, over three times the death one.
	 */
	public static final int VIBRATE_HIT_SINK = 2000;
	//
	public static void hitShipVibrate() {
			GameContext.g.getEngine().vibrate(VIBRATE_HIT_SHIP);
	}
	
	public static void hitHeroVibrate() {
			GameContext.g.getEngine().vibrate(VIBRATE_HIT_HERO);
	}
	
	public static void heroDeadVibrate() {
			GameContext.g.getEngine().vibrate(VIBRATE_HIT_DIE);
	}
	
	public static void heroSinkVibrate() {
			GameContext.g.getEngine().vibrate(VIBRATE_HIT_SINK);
	}
}
