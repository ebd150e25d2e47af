/*
 * Declares int and short code numbers for worlds, scenes, heroes, skills, arrow kinds, skill
 * effects, hurt bars, fight and figure states, sides and directions. Each group is numbered on its
 * own, and the same name in different groups, such as ICE, carries different values, so converting
 * a value between groups needs an explicit mapping rather than arithmetic.
 */
package com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant;

public class ENUMS {

	// world enums
	public static final int CHIBIWORLD_NIGHTSCENE = 1;
	/**
	 * World codes run 1 to 5, starting at 1 rather than 0.
	 */
	public static final int CHIBIWORLD_FIRESCENE = 2;
	public static final int CHIBIWORLD_DAYSCENE = 3;
	public static final int CHIBIWORLD_DAWNSCENE = 4;
	public static final int CHIBIWORLD_NOONSCENE = 5;
	
	// scene enums
	public static final short CHIBISCENES_LD = 0;
	public static final short CHIBISCENES_WLC = 1;
	public static final short CHIBISCENES_HCS = 2;
	public static final short CHIBISCENES_FS = 3;
	public static final short CHIBISCENES_SS = 4;

	/*  	游戏人物枚举	  */
	public static final int CHIBIHEROS_CDIAO = 0;
	public static final int CHIBIHEROS_BLV = 1;
	public static final int CHIBIHEROS_ZHUANG = 2;
	public static final int CHIBIHEROS_YZHAO = 3;
	public static final int CHIBIHEROS_YZHOU = 4;
	public static final int CHIBIHEROS_SXSUN = 5;
	/**
	 * NONE sits just past the last hero at 6, which equals Def.CONFIG_GAME_HERONUMBER, so the real
	 * heroes 0 to 5 are each below that count.
	 */
	public static final int CHIBIHEROS_NONE = 6;
	
	/**
	 * Skills use -1 for none and 0 to 5 otherwise; ICE is 0 here but 3 among the arrows and 1
	 * among the skill effects.
	 */
	public static final int CHIBISKILLS_NONE = -1;
	public static final int CHIBISKILLS_ICE = 0;
	public static final int CHIBISKILLS_CHARM = 1;
	public static final int CHIBISKILLS_FIRE = 2;
	public static final int CHIBISKILLS_POISON = 3;
	public static final int CHIBISKILLS_BRUTAL = 4;
	public static final int CHIBISKILLS_DOUBLE = 5;
	/*  		游戏人物枚举 END      */
	
	//==========================================------------------- enumerations for action configure
	public static final int STATUS_FIGHT_START = 0;
	public static final int STATUS_FIGHT_PLAYERTURN = 1;
	public static final int STATUS_FIGHT_PCTURN = 2;
	public static final int STATUS_FIGHT_END = 3;
	
	public static final int STATUS_FIGURE_INIT = 0;
	public static final int STATUS_FIGURE_AIM = 1;
	public static final int STATUS_FIGURE_SHOTNFLY = 2;
	public static final int STATUS_FIGURE_SHOTSUCCEED = 3;
	public static final int STATUS_FIGURE_SHOTFAILURE = 4;
	
	/**
	 * Arrows reserve 0 for NORMAL and order the rest differently from the skills, so skill s is
	 * not arrow s + 1 in general: the BRUTAL skill is 4 but the BRUTAL arrow is 1.
	 */
	public static final int CHIBIARROWS_NORMAL = 0;
	public static final int CHIBIARROWS_BRUTAL = 1;
	public static final int CHIBIARROWS_CHARM = 2;
	public static final int CHIBIARROWS_ICE = 3;
	public static final int CHIBIARROWS_POISON = 4;
	public static final int CHIBIARROWS_FIRE = 5;
	public static final int CHIBIARROWS_DOUBLE = 6;
	
	public static final int CHIBISKILLEFFECTS_ICE = 1;
	public static final int CHIBISKILLEFFECTS_FIRE = 0;
	public static final int CHIBISKILLEFFECTS_POISON = 2;
	public static final int CHIBISKILLEFFECTS_NONE = -1;
	
	/**
	 * Hurt bars have no CHARM entry and number POISON, ICE and FIRE from 0, unlike the skill
	 * effects above, which put FIRE first.
	 */
	public static final int CHIBIBLOODHURTBAR_POISON = 0;
	public static final int CHIBIBLOODHURTBAR_ICE = 1;		
	public static final int CHIBIBLOODHURTBAR_FIRE = 2;		
	public static final int CHIBIBLOODHURTBAR_BRUTAL = 3;		
	public static final int CHIBIBLOODHURTBAR_DOUBLE = 4;		
	//==========================================------------------- enumerations for action configure END
	
	public static final int SIDE_LEFT = 0;
	public static final int SIDE_RIGHT = 1;

	/**
	 * DIRECTION values equal the SIDE values, 0 for left and 1 for right, but they form a separate
	 * group.
	 */
	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

}
