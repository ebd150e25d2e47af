/*
 * Holds int and short ID constants for the components of each scene, grouped by a leading prefix
 * (ACTL, SPA, SPS, SPT, TRS, TRT, TS) and a scene tag after it (FS, HC, SS, LS, WL). Values repeat
 * across prefixes: 1 is used by SPA_FS_WINDFLAGS_RIGHT, SPS_LS_LOADING, SPT_FS_LEFTSHIP,
 * TRS_LS_LOADING, TRT_FS_BLOODS and TS_WL_ALL_1024X512, so an ID only picks out a component
 * together with its prefix. Within each prefix the values form one gap-free run shared by all
 * scene tags. Declaration order does not follow numeric order, so read the values before choosing
 * a new number.
 */
package com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant;

/**
 * 用于存储各场景中组件的id，组件id在单一场景内具有唯一性
 */
public class CmptIDs {
	/**
	 * The two ACTL IDs are short, 0 and 1, while every other ID in this class is int.
	 */
	public static final short ACTL_MOVEMENT = 0;
	public static final short ACTL_ROTATION = 1;
	/**
	 * SPA IDs run 1 to 17 and all carry the FS tag, so the next free SPA value is 18; here
	 * WINDFLAGS_RIGHT is 1 and _LEFT is 2, the reverse of the left-then-right order of the other
	 * SPA pairs.
	 */
	public static final int SPA_FS_WINDFLAGS_RIGHT = 1;
	public static final int SPA_FS_WINDFLAGS_LEFT = 2;
	public static final int SPA_FS_LEFTFIGURE = 3;
	public static final int SPA_FS_RIGHTFIGURE = 4;
	public static final int SPA_FS_LEFTBLEEDING = 5;
	public static final int SPA_FS_RIGHTBLEEDING = 6;
	public static final int SPA_FS_LEFTWATERWAVE = 7;
	public static final int SPA_FS_ARROWINWATER = 8;
	public static final int SPA_FS_SKILLEFFECT_LEFT = 9;
	public static final int SPA_FS_SKILLEFFECT_RIGHT = 10;
	public static final int SPA_FS_ARROWLEFT = 11;
	public static final int SPA_FS_ARROWRIGHT = 12;
	public static final int SPA_FS_LEFTHEROWITHSKILLS = 13;
	public static final int SPA_FS_RIGHTHEROWITHSKILLS = 14;
	public static final int SPA_FS_LEFTCHARMEFFECT = 15;
	public static final int SPA_FS_RIGHTCHARMEFFECT = 16;
	/**
	 * RIGHTWATERWAVE takes 17 rather than a number next to LEFTWATERWAVE at 7, so a right ID
	 * cannot be found from its left partner by adding a fixed offset.
	 */
	public static final int SPA_FS_RIGHTWATERWAVE = 17;
	/**
	 * SPS IDs run 1 to 38 across the LS, FS, HC, SS and WL tags without gaps, so the next free SPS
	 * value is 39.
	 */
	public static final int SPS_LS_LOADING = 1;
	public static final int SPS_FS_BG00 = 2;
	public static final int SPS_FS_BG01 = 3;
	public static final int SPS_FS_BG02 = 4;
	public static final int SPS_FS_BG03 = 5;
	public static final int SPS_FS_BG04 = 6;
	public static final int SPS_FS_LEFTFIGUREHPBASE = 7;
	public static final int SPS_FS_RIGHTFIGUREHPBASE = 8;
	public static final int SPS_FS_LEFT_DIRECTION = 9;
	public static final int SPS_FS_RIGHT_DIRECTION = 10;
	/**
	 * WINDFLAG_BASE holds 11 although it is declared after 12 and 13.
	 */
	public static final int SPS_FS_LEFTSHIPHPBASE = 12;
	public static final int SPS_FS_RIGHTSHIPHPBASE = 13;
	public static final int SPS_FS_WINDFLAG_BASE = 11;
	/**
	 * SPT IDs run 1 to 46 across all scene tags, ending with the WL buttons at 43 to 46, so the
	 * next free SPT value is 47.
	 */
	public static final int SPT_FS_LEFTSHIP = 1;
	public static final int SPT_FS_RIGHTSHIP = 2;
	public static final int SPT_FS_LEFTSHIPHP = 3;
	public static final int SPT_FS_RIGHTSHIPHP = 4;
	public static final int SPT_FS_LEFTFIGUREHP = 5;
	public static final int SPT_FS_RIGHTFIGUREHP = 6;
	public static final int SPT_FS_SKILLICONLEFT = 7;
	public static final int SPT_FS_SKILLNOLEFT = 8;
	public static final int SPT_FS_SKILLICONRIGHT = 9;
	public static final int SPT_FS_SKILLNORIGHT = 10;
	public static final int SPT_FS_STOP = 11;
	public static final int SPT_FS_LEFTFIGUREHURTHP = 12;
	public static final int SPT_FS_RIGHTFIGUREHURTHP = 13;
	public static final int SPT_FS_LEFTHEROHEAD = 14;
	public static final int SPT_FS_RIGHTHEROHEAD = 15;
	/**
	 * The five milestones are consecutive from 16, so milestone k is 16 + k; for example
	 * MILESTONE03 is 16 + 3 = 19.
	 */
	public static final int SPT_FS_MILESTONE00 = 16;
	public static final int SPT_FS_MILESTONE01 = 17;
	public static final int SPT_FS_MILESTONE02 = 18;
	public static final int SPT_FS_MILESTONE03 = 19;
	public static final int SPT_FS_MILESTONE04 = 20;
	/**
	 * Scene tags do not own number ranges: this FS ID is 34, between HC's 33 and WL's 35.
	 */
	public static final int SPS_FS_EXTRAHURTINFO = 34;
	public static final int SPS_SS_BGSPRITE = 28;
	public static final int SPS_SS_LEFTHERO = 29;
	public static final int SPS_SS_RIGHTHERO = 30;
	public static final int SPS_SS_FEMALESUNLOCKEDFONT = 31;
	public static final int SPS_SS_CONTINUEBTN = 37;
	public static final int SPS_SS_END = 38;
	public static final int SPS_HC_SELECTIONBUTTON = 14;
	public static final int SPS_HC_CDIAOSPLASH = 15;
	public static final int SPS_HC_CDIAOHIDDENSPLASH = 16;
	public static final int SPS_HC_SXSUNSPLASH = 17;
	public static final int SPS_HC_SXSUNHIDDENSPLASH = 18;
	public static final int SPS_HC_YZHAOSPLASH = 19;
	public static final int SPS_HC_YZHOUSPLASH = 20;
	public static final int SPS_HC_BLVSPLASH = 21;
	public static final int SPS_HC_ZHUANGSPLASH = 22;
	public static final int SPS_HC_BGSPRITE = 23;
	public static final int SPS_HC_RIGHTHEROTEXTURE = 32;
	public static final int SPS_HC_RIGHTHEROSPRITE = 33;
	/**
	 * These share 21 with TRT_HC_HEROICONS below; that is no clash, because the two prefixes are
	 * numbered apart.
	 */
	public static final int SPT_HC_SELECTIONLEFTARROW = 21;
	public static final int SPT_HC_SELECTIONRIGHTARROW = 22;
	public static final int TRT_HC_HEROICONS = 21;
	public static final int SPT_HC_LEGENDTITLE = 34;
	public static final int SPT_HC_BATTLETITLE = 41;
	public static final int SPS_WL_WELCOMEBG = 35;
	public static final int SPS_WL_INSTRUCTIONBG = 36;
	public static final int SPS_HC_VSBUTTON = 24;
	public static final int SPS_HC_STAGESSEQBG = 25;
	public static final int SPS_HC_STAGESSEQFONT = 26;
	public static final int SPS_HC_STORYCLEARED = 27;
	/**
	 * The six stage heroes take 35 to 40, so hero n is 34 + n, and their count equals
	 * Def.CONFIG_GAME_HERONUMBER.
	 */
	public static final int SPT_HC_STAGEHERO1 = 35;
	public static final int SPT_HC_STAGEHERO2 = 36;
	public static final int SPT_HC_STAGEHERO3 = 37;
	public static final int SPT_HC_STAGEHERO4 = 38;
	public static final int SPT_HC_STAGEHERO5 = 39;
	public static final int SPT_HC_STAGEHERO6 = 40;
	/**
	 * RIGHTHERORESULT (24) is declared before LEFTHERORESULT (23), so their values and their
	 * declaration order differ.
	 */
	public static final int SPT_SS_RIGHTHERORESULT = 24;
	public static final int SPT_SS_LEFTHERORESULT = 23;
	public static final int SPT_SS_RETRYORNEXT = 25;
	/**
	 * The eight score IDs 26 to 33 go left hero, left ship, right hero, right ship, two each, so
	 * side s (0 left, 1 right), target t (0 hero, 1 ship) and name suffix i (1 or 2) give 26 + 4s
	 * + 2t + (i - 1); for example RIGHTHITSHIPSCORE2 is 26 + 4 + 2 + 1 = 33.
	 */
	public static final int SPT_SS_LEFTHITHEROSCORE1 = 26;
	public static final int SPT_SS_LEFTHITHEROSCORE2 = 27;
	public static final int SPT_SS_LEFTHITSHIPSCORE1 = 28;
	public static final int SPT_SS_LEFTHITSHIPSCORE2 = 29;
	public static final int SPT_SS_RIGHTHITHEROSCORE1 = 30;
	public static final int SPT_SS_RIGHTHITHEROSCORE2 = 31;
	public static final int SPT_SS_RIGHTHITSHIPSCORE1 = 32;
	public static final int SPT_SS_RIGHTHITSHIPSCORE2 = 33;
	public static final int SPT_SS_RESFONTS = 42;
	public static final int SPT_WL_NEWGAMEBTN = 43;
	public static final int SPT_WL_CONTINUEBTN = 44;
	public static final int SPT_WL_INSTRUCTIONBTN = 45;
	public static final int SPT_WL_QUITBTN = 46;
	/**
	 * TRS IDs run 1 to 32 across all scene tags, so the next free TRS value is 33.
	 */
	public static final int TRS_LS_LOADING = 1;
	/**
	 * TRT IDs start at 0, unlike the SPA, SPS, SPT and TRS runs that start at 1, and run without
	 * gaps to 27, so the next free TRT value is 28.
	 */
	public static final int TRT_FS_MILTSTONES = 0;
	public static final int TRS_HC_SELECTION = 4;
	public static final int TRS_HC_CDIAOSPLASH = 5;
	public static final int TRS_HC_CDIAOHIDDENSPLASH = 6;
	public static final int TRS_HC_SXSUNSPLASH = 7;
	public static final int TRS_HC_SXSUNHIDDENSPLASH = 8;
	public static final int TRS_HC_YZHAOSPLASH = 9;
	public static final int TRS_HC_YZHOUSPLASH = 10;
	public static final int TRS_HC_BLVSPLASH = 11;
	public static final int TRS_HC_ZHUANGSPLASH = 12;
	public static final int TRS_HC_BG = 13;
	public static final int TRS_HC_VS = 14;
	public static final int TRS_HC_STAGESBG = 15;
	public static final int TRS_HC_STAGESSEQFONT = 16;
	public static final int TRS_HC_STORYCLEARED = 17;
	public static final int TRS_WL_CHIBIWARTITLE = 2;
	public static final int TRS_WL_CHIBIWARHELP = 3;
	public static final int TRT_SS_RESFONTS = 26;
	public static final int TRS_SS_BG = 27;
	public static final int TRS_SS_LEFTHEROSPLASH = 28;
	public static final int TRS_SS_RIGHTHEROSPLASH = 29;
	public static final int TRS_SS_FEMALESUNLOCKEDFONT = 30;
	public static final int TRS_SS_CONTINUEBTN = 31;
	public static final int TRS_SS_END = 32;
	public static final int TRT_HC_LEGENDFONT = 20;
	public static final int TRT_HC_BATTLETITLE = 22;
	public static final int TRT_WL_OPTIONS = 27;
	public static final int TRT_FS_BLOODS = 1;
	public static final int TRT_FS_INWATER = 2;
	public static final int TRT_FS_SKILLNO = 16;
	public static final int TRT_FS_SHIPS = 7;
	public static final int TRT_FS_WAVES = 8;
	public static final int TRT_FS_QARROWS = 3;
	public static final int TRS_FS_FLAGBASE = 18;
	public static final int TRS_FS_QHPBASE = 19;
	public static final int TRS_FS_BGSCENE = 20;
	public static final int TRT_SS_WINNLOSE = 23;
	public static final int TRT_SS_RETRYNNEXT = 24;
	public static final int TRT_SS_ALPHANUMBERS = 25;
	public static final int TRT_FS_HEARTBEAT = 18;
	public static final int TRT_HC_SELECTIONARROWS = 19;
	public static final int TRS_FS_DIRECTION = 23;
	public static final int TRS_FS_EXTRAHURTFONT = 26;
	public static final int TRT_FS_RIGHTHEROSHOOTING = 6;
	public static final int TRT_FS_LEFTHEROSHOOTING = 5;
	public static final int TRT_FS_QHPS = 4;
	public static final int TRS_FS_ARROWCONTROLKNOB = 25;
	public static final int TRS_FS_ARROWCONTROLBASE = 24;
	public static final int TRS_FS_SHIPCONTROLKNOB = 22;
	public static final int TRS_FS_SHIPCONTROLBASE = 21;
	public static final int TRT_FS_SKILLS = 10;
	public static final int TRT_FS_WINDFLAGS = 9;
	/**
	 * TS IDs run 0 to 5, so the next free TS value is 6.
	 */
	public static final int TS_LS_512X512 = 0;
	public static final int TS_HC_SPLASHS = 2;
	public static final int TRT_FS_HEROHEADS = 14;
	public static final int TRT_FS_HEROWITHSKILLS = 15;
	public static final int TRT_FS_SHIPCANNOTMOVE = 17;
	public static final int TS_HC_OTHERS_1024X1024 = 3;
	public static final int TS_FS_1024X1024 = 4;
	public static final int TS_SS_1024X1024 = 5;
	public static final int TRT_FS_LEFTHEROHURTEFFECTS = 11;
	public static final int TRT_FS_RIGHTHEROHURTEFFECTS = 12;
	public static final int TRT_FS_QHPHURTS = 13;
	public static final int TS_WL_ALL_1024X512 = 1;
}
