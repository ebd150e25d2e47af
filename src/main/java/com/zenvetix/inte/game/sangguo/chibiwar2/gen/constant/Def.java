/*
 * Collects fixed numbers for the camera, game limits, force ranges, durations and hurt factors,
 * plus one shared random source. Every field but RANDOM is a compile-time constant, so classes
 * that use them copy the values in when compiled and must be rebuilt after a change.
 */
package com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant;

import java.util.Random;

import org.anddev.andengine.util.MathUtils;

public class Def {
	/**
	 * Points at the same Random object as AndEngine's MathUtils.RANDOM, so draws made here and in
	 * the engine come from one sequence.
	 */
	public static final Random RANDOM = MathUtils.RANDOM;
	
	public static final int INVALID_DATA = -888888;	
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 320;
	/**
	 * With a width of 480 the bounds are -480 and 4 * 480 = 1920, a span of 2400, or five camera
	 * widths; both bounds follow CAMERA_WIDTH.
	 */
	public static final int CAMERA_MIN_X = -CAMERA_WIDTH;
	public static final int CAMERA_MAX_X = 4*CAMERA_WIDTH;
	public static final int CAMERA_SHIFT_OFFSET = 12;
	
	//game neutral configs
	public static final int CONFIG_GAME_WATERLEVEL = 280;
	
	public static final int CONFIG_GAME_HERONUMBER = 6;
	public static final int CONFIG_GAME_MAXHEROHP = 100;
	public static final int CONFIG_GAME_MAXSHIPHP = 100;
	
	/**
	 * The wind force range is 30 to 150 with MAX declared first, and the shooting force below uses
	 * the range 100 to 500.
	 */
	public static final int CONFIG_GAME_MAX_WINDFORCE = 150;
	public static final int CONFIG_GAME_MIN_WINDFORCE = 30;
	
	//gaming configs
	public static final int CONFIG_HERO_CAMERA_OFFSET = 100;
	
	public static final int CONFIG_PLAYER_MIN_SHOOTING_FORCE = 100;
	public static final int CONFIG_PLAYER_MAX_SHOOTING_FORCE = 500;
	public static final float CONFIG_GAME_WINDFORCE_DIVIDEE = 3800;
	
	public static final float CONFIG_SHIP_MOVEMENT_DURATION_S = 0.15f;
	public static final float CONFIG_ARROW_ROTATION_DURATION_S = 0.15f;
	
	public static final float CONFIG_GENERAL_SKILLARROWEXTRAHURTFACTOR = 0.5f;	//定值表示技能武器技能强度的比例

	public static final int CONFIG_CHIBIWORLD_GRAVITY = 90;
	
	public static final float CONFIG_GAME_HURTSHIPFACTOR = 0.038f;
	public static final int CONFIG_SHIPCONTROL_MAXMOVEMENT = 20;
	public static final int CONFIG_MAXSKILLNO = 5;
	public static final float CONFIG_GAME_CONSTANTHURTHEROHP = 26;
	public static final int CONFIG_TURN_CHARMEFFECTLASTS = 1;
}
