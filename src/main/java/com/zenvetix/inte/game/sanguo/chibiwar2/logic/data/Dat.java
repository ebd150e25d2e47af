/*
 * Holds the game's shared state in public static fields and persists it as key/value rows in one
 * SQL table through WSWSQLWrapper. Other code reads and writes the statics directly, and
 * getIOInterface creates the single instance that owns the wrapper. saveToDB empties the table and
 * writes one row per saved field. loadFromDB reads every row back and passes each to fillData,
 * which assigns the static matching the key. All values go through a REAL column, with booleans
 * stored as 1 or 0, and resetFightDataForNextStages returns per-fight values to their starting
 * state in memory only.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic.data;

import android.content.Context;
import android.util.Log;

import com.zenvetix.andengine.lib.interfaces.IKeyValueDataDB;
import com.zenvetix.andengine.lib.wrappers.WSWSQLWrapper;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameAI;

/**
 * Implements IKeyValueDataDB so the wrapper can ask it for its create and upgrade SQL; the
 * constructor passes itself to the wrapper for that. The statics hold values even before any
 * instance exists, so an instance is needed only to load or save.
 */
public class Dat implements IKeyValueDataDB {
	
    /**
     * A short, so fillData narrows the restored float to short; Java converts the float to int
     * first, so 40000 would come back as -25536.
     */
    public static short gCurrentScene = 1;
    /**
     * The player x range starts at 0 to 320 and the PC range at 960 to 1280, each 320 wide. All
     * four bounds are saved and restored, so a loaded game overrides these initializers.
     */
    public static int gPlayerMinXPos = 0;
    public static int gPlayerMaxXPos = 320;
    public static int gPCMinXPos = 960;
    public static int gPCMaxXPos = 1280;
    /**
     * The player angle bounds start at 25 to 65 and the PC bounds at 30 to 55, with max listed
     * before min. They are saved but not reset between fights.
     */
    public static int gPlayerMaxShootingAngle = 65;
    public static int gPlayerMinShootingAngle = 25;
    public static int gPCMaxShootingAngle = 55;
    public static int gPCMinShootingAngle = 30;
    /**
     * Saved and restored, and left alone by resetFightDataForNextStages, so it keeps whatever was
     * last loaded or assigned.
     */
    public static int gChibiWindForce = 30;
    /**
     * Both status fields start at STATUS_FIGURE_INIT, and resetFightDataForNextStages puts them
     * back to the same value.
     */
    public static int gPlayerStatus = ENUMS.STATUS_FIGURE_INIT;
    public static int gPCStatus = ENUMS.STATUS_FIGURE_INIT;
    /**
     * The hit counters for each side start at zero and are zeroed again by
     * resetFightDataForNextStages.
     */
    public static int gLeftHitShip = 0;
    public static int gLeftHitHero = 0;
    public static int gRightHitShip = 0;
    public static int gRightHitHero = 0;
    /**
     * HP starts at the configured maxima, and the same constants are used by the reset. A restored
     * value is truncated to int by fillData.
     */
    public static int gLeftHeroHP = Def.CONFIG_GAME_MAXHEROHP;
    public static int gRightHeroHP = Def.CONFIG_GAME_MAXHEROHP;
    public static int gLeftShipHP = Def.CONFIG_GAME_MAXSHIPHP;
    public static int gRightShipHP = Def.CONFIG_GAME_MAXSHIPHP;
    /**
     * gLeftHero and gRightHero start at 6, like gCurrentHeroStory. The reset sets only these two
     * back to 6 and leaves gCurrentHeroStory unchanged.
     */
    public static int gLeftHero = 6;
    public static int gRightHero = 6;
    /**
     * INVALID_DATA is the starting value for the chosen angles and forces. It survives the float
     * round trip exactly, and the fight reset does not restore it.
     */
    public static float gPlayerChosenAngle = Def.INVALID_DATA;
    public static float gPlayerChosenForce = Def.INVALID_DATA;
    public static float gPCChosenAngle = Def.INVALID_DATA;
    public static float gPCChosenForce = Def.INVALID_DATA;
    /**
     * Skill numbers are saved and restored, but unlike the arrow types below they are not cleared
     * by resetFightDataForNextStages.
     */
    public static int gPlayerSkillNo = 0;
    public static int gPCSkillNo = 0;
    public static int gPlayerArrowType = 0;
    public static int gPCArrowType = 0;
    /**
     * The hurt status and hurt turn values for both sides start at 0 and return to 0 on each fight
     * reset.
     */
    public static int gPlayerHurtStatus = 0;
    public static int gPCHurtStatus = 0;
    public static int gPlayerHurtTurn = 0;
    public static int gPCHurtTurn = 0;
    /**
     * gGameStatus and gCurrentTurn are the last values the reset restores, to STATUS_FIGHT_START
     * and turn 0.
     */
    public static int gGameStatus = ENUMS.STATUS_FIGHT_START;
    public static int gCurrentTurn = 0;
    public static int gCurrentHeroStory = 6;
    public static int gCurrentStage = 1;
    /**
     * Booleans are saved as 1 or 0 and restored by comparing with 1.0f, so any other stored number
     * reads back as false.
     */
    public static boolean gFemaleLocked = true;
    /**
     * The cleared-story slots also start at INVALID_DATA. They are saved and restored like the
     * other ints and are not touched by resetFightDataForNextStages.
     */
    public static int gClearedStorySlot1 = Def.INVALID_DATA;
    public static int gClearedStorySlot2 = Def.INVALID_DATA;
    public static int gClearedStorySlot3 = Def.INVALID_DATA;
    public static int gClearedStorySlot4 = Def.INVALID_DATA;
    public static int gClearedStorySlot5 = Def.INVALID_DATA;
    public static int gClearedStorySlot6 = Def.INVALID_DATA;
    /**
     * Only gGameScene and gShipControlEnabled from this group are written by saveToDB. The AI
     * counters and the display flags are not persisted, so after the class loads they start from
     * these initializers.
     */
    public static int gGameAIMoveShipTimes = 1;
    public static int gGameAITmpMoveHeroToPositionX = 0;
    /**
     * A short starting at 48. It is neither saved nor reset here.
     */
    public static short gGameAIRetryTimes = 48;
    public static int gGameScene = 3;
    /**
     * These shown-once flags are not saved and not cleared by the fight reset, so a true value
     * stays true until other code changes it.
     */
    public static boolean gPlayerSelectionShowed = false;
    public static boolean gFlagAnimShowed = false;
    public static boolean gHeroBleedingAnimShowed = false;
    public static boolean gLeftWaterWaveShowed = false;
    public static boolean gRightWaterWaveShowed = false;
    public static boolean gShipControlEnabled = true;
    
    /**
     * The gTmp values are not saved or reset here. gTmpCurrentStage and gTmpCurrentStory start at
     * INVALID_DATA.
     */
    public static int gTmpCurrentStage = Def.INVALID_DATA;
    public static int gTmpCurrentStory = Def.INVALID_DATA;
    public static boolean gTmpPlayerHasChosen = false;
    public static float gTmpHurtHeroPercent = 0;
	
	/**
	 * Typed as the interface. It is set once by getIOInterface and never cleared, so the first
	 * instance stays in use for the life of the process.
	 */
	private static IKeyValueDataDB _instance = null;
	/**
	 * Assigned only in the constructor. Every query, delete and insert in this class goes through
	 * it.
	 */
	private WSWSQLWrapper _sqlDB = null;
	/**
	 * DB_NAME and TABLE_NAME go to the wrapper. TABLE_NAME is also concatenated into the
	 * statements below, so changing it changes which table they address.
	 */
	private final String DB_NAME = "wsw.db";
	private final String TABLE_NAME = "chibiwar2";
	/**
	 * Binds key and value positionally. id is omitted because the schema auto-increments it.
	 */
	private final String INSERT_STMT = "insert into " + TABLE_NAME +"(key, value) values(?,?)";
	/**
	 * Has no WHERE clause, so it removes every row in the table.
	 */
	private final String DELETE_STMT = "delete from " + TABLE_NAME;
	
	/**
	 * Private, so instances come only from getIOInterface. Schema version 1 and this object, as
	 * the supplier of create and upgrade SQL, are handed to the wrapper.
	 */
	private Dat(Context appContext){
		_sqlDB = new WSWSQLWrapper(appContext, DB_NAME, TABLE_NAME, 1, this);
	}

	/**
	 * Creates the instance on the first call. Later calls return that same instance and ignore the
	 * appContext they pass.
	 */
	public static IKeyValueDataDB getIOInterface(Context appContext){
		if (_instance == null){
			return (_instance=new Dat(appContext));
		} else {
			return _instance;
		}
	}

	@Override
	public void reset()
	{
	}
	
	/**
	 * Returns per-fight values to their starting state: statuses, hit counters, HP, heroes, arrow
	 * types, hurt values, ship control, game status and turn. It leaves progress values untouched,
	 * such as stage, story, scene, cleared slots and the female lock, along with skill numbers and
	 * chosen angles and forces. It changes memory only, so saveToDB must follow if the reset
	 * should persist.
	 */
	public static void resetFightDataForNextStages(){
		Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_INIT;
		Dat.gPCStatus = ENUMS.STATUS_FIGURE_INIT;
		Dat.gLeftHitShip = 0;
		Dat.gLeftHitHero = 0;
		Dat.gRightHitShip = 0;
		Dat.gRightHitHero = 0;
		Dat.gLeftHeroHP = Def.CONFIG_GAME_MAXHEROHP;
		Dat.gRightHeroHP = Def.CONFIG_GAME_MAXHEROHP;
		Dat.gLeftShipHP = Def.CONFIG_GAME_MAXSHIPHP;
		Dat.gRightShipHP = Def.CONFIG_GAME_MAXSHIPHP;
		Dat.gLeftHero = 6;
		Dat.gRightHero = 6;
		Dat.gPlayerArrowType = 0;
		Dat.gPCArrowType = 0;
		Dat.gPlayerHurtStatus = 0;
		Dat.gPCHurtStatus = 0;
		Dat.gPlayerHurtTurn = 0;
		Dat.gPCHurtTurn = 0;
		// This flag and GameAI.canMoveShip are both set true here, so ship movement is allowed on
		// both sides of the check at fight start.
		Dat.gShipControlEnabled = true;
		GameAI.canMoveShip = true;
		gGameStatus = ENUMS.STATUS_FIGHT_START;
    	gCurrentTurn = 0;
	}

	/**
	 * key is not declared unique, so inserting the same key twice leaves two rows. saveToDB avoids
	 * this by deleting all rows before inserting. Every value sits in the REAL column, booleans
	 * included.
	 */
	@Override
	public String buildCreateStatement(String pTblName)
	{
		return "CREATE TABLE " + pTblName +" (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, value REAL NOT NULL);";
	}

	/**
	 * Returns null, so no upgrade SQL is supplied for the version number given to the wrapper.
	 */
	@Override
	public String buildUpgradeStatement(int oldVersion, int newVersion){return null;}

	/**
	 * Queries the key and value columns of all rows and moves the cursor back to the first row. If
	 * there are no rows, it logs a warning and leaves every static as it was. Otherwise the
	 * do-while handles the current row before moving, so with 3 rows fillData runs 3 times and the
	 * loop ends when moveCursor(1) returns false. Fields with no row keep their current values,
	 * and with duplicate keys the last row read wins.
	 */
	@Override
	public void loadFromDB() {
		_sqlDB.query(new String[]{"key", "value"}, null);
		_sqlDB.postQuery_resetCursor();
		if (_sqlDB.postQuery_cursorEOF()){
			Log.w("Dat", "NO DATA AVAILABLE IN DB");
		} else {
			do {
				// Column indexes 0 and 1 follow the order of the column array passed to query, key
				// then value.
				String key = _sqlDB.postQuery_fetchStringFromCurrentRowBuffer(0);
				float value = _sqlDB.postQuery_fetchFloatFromCurrentRowBuffer(1);
				this.fillData(key, value);
			} while (_sqlDB.postQuery_moveCursor(1));
		}
	}

	/**
	 * Deletes every row first and then inserts one row per field listed below, so the table always
	 * holds exactly one snapshot. Each insert is followed by a debug log of the value written.
	 */
	@Override
	public void saveToDB() {
		_sqlDB.execute(DELETE_STMT);

        // The short, int and float fields are boxed as they are and bound into the REAL value
        // column.
        _sqlDB.execute(INSERT_STMT, new Object[]{"gCurrentScene", gCurrentScene}); Log.d("Dat", "value saved as gCurrentScene=" + gCurrentScene);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerMinXPos", gPlayerMinXPos}); Log.d("Dat", "value saved as gPlayerMinXPos=" + gPlayerMinXPos);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerMaxXPos", gPlayerMaxXPos}); Log.d("Dat", "value saved as gPlayerMaxXPos=" + gPlayerMaxXPos);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCMinXPos", gPCMinXPos}); Log.d("Dat", "value saved as gPCMinXPos=" + gPCMinXPos);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCMaxXPos", gPCMaxXPos}); Log.d("Dat", "value saved as gPCMaxXPos=" + gPCMaxXPos);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerMaxShootingAngle", gPlayerMaxShootingAngle}); Log.d("Dat", "value saved as gPlayerMaxShootingAngle=" + gPlayerMaxShootingAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerMinShootingAngle", gPlayerMinShootingAngle}); Log.d("Dat", "value saved as gPlayerMinShootingAngle=" + gPlayerMinShootingAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCMaxShootingAngle", gPCMaxShootingAngle}); Log.d("Dat", "value saved as gPCMaxShootingAngle=" + gPCMaxShootingAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCMinShootingAngle", gPCMinShootingAngle}); Log.d("Dat", "value saved as gPCMinShootingAngle=" + gPCMinShootingAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gChibiWindForce", gChibiWindForce}); Log.d("Dat", "value saved as gChibiWindForce=" + gChibiWindForce);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerStatus", gPlayerStatus}); Log.d("Dat", "value saved as gPlayerStatus=" + gPlayerStatus);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCStatus", gPCStatus}); Log.d("Dat", "value saved as gPCStatus=" + gPCStatus);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gLeftHitShip", gLeftHitShip}); Log.d("Dat", "value saved as gLeftHitShip=" + gLeftHitShip);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gLeftHitHero", gLeftHitHero}); Log.d("Dat", "value saved as gLeftHitHero=" + gLeftHitHero);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gRightHitShip", gRightHitShip}); Log.d("Dat", "value saved as gRightHitShip=" + gRightHitShip);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gRightHitHero", gRightHitHero}); Log.d("Dat", "value saved as gRightHitHero=" + gRightHitHero);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gLeftHeroHP", gLeftHeroHP}); Log.d("Dat", "value saved as gLeftHeroHP=" + gLeftHeroHP);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gRightHeroHP", gRightHeroHP}); Log.d("Dat", "value saved as gRightHeroHP=" + gRightHeroHP);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gLeftShipHP", gLeftShipHP}); Log.d("Dat", "value saved as gLeftShipHP=" + gLeftShipHP);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gRightShipHP", gRightShipHP}); Log.d("Dat", "value saved as gRightShipHP=" + gRightShipHP);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gLeftHero", gLeftHero}); Log.d("Dat", "value saved as gLeftHero=" + gLeftHero);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gRightHero", gRightHero}); Log.d("Dat", "value saved as gRightHero=" + gRightHero);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerSkillNo", gPlayerSkillNo}); Log.d("Dat", "value saved as gPlayerSkillNo=" + gPlayerSkillNo);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCSkillNo", gPCSkillNo}); Log.d("Dat", "value saved as gPCSkillNo=" + gPCSkillNo);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerHurtStatus", gPlayerHurtStatus}); Log.d("Dat", "value saved as gPlayerHurtStatus=" + gPlayerHurtStatus);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCHurtStatus", gPCHurtStatus}); Log.d("Dat", "value saved as gPCHurtStatus=" + gPCHurtStatus);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerHurtTurn", gPlayerHurtTurn}); Log.d("Dat", "value saved as gPlayerHurtTurn=" + gPlayerHurtTurn);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCHurtTurn", gPCHurtTurn}); Log.d("Dat", "value saved as gPCHurtTurn=" + gPCHurtTurn);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gGameStatus", gGameStatus}); Log.d("Dat", "value saved as gGameStatus=" + gGameStatus);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gCurrentTurn", gCurrentTurn}); Log.d("Dat", "value saved as gCurrentTurn=" + gCurrentTurn);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gCurrentHeroStory", gCurrentHeroStory}); Log.d("Dat", "value saved as gCurrentHeroStory=" + gCurrentHeroStory);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gCurrentStage", gCurrentStage}); Log.d("Dat", "value saved as gCurrentStage=" + gCurrentStage);
        // The boolean is converted to 1 or 0 because the value column holds numbers. fillData
        // turns it back by comparing with 1.0f.
        _sqlDB.execute(INSERT_STMT, new Object[]{"gFemaleLocked", gFemaleLocked ? 1 : 0}); Log.d("Dat", "value saved as gFemaleLocked=" + (gFemaleLocked ? 1 : 0));
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot1", gClearedStorySlot1}); Log.d("Dat", "value saved as gClearedStorySlot1=" + gClearedStorySlot1);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot2", gClearedStorySlot2}); Log.d("Dat", "value saved as gClearedStorySlot2=" + gClearedStorySlot2);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot3", gClearedStorySlot3}); Log.d("Dat", "value saved as gClearedStorySlot3=" + gClearedStorySlot3);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot4", gClearedStorySlot4}); Log.d("Dat", "value saved as gClearedStorySlot4=" + gClearedStorySlot4);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot5", gClearedStorySlot5}); Log.d("Dat", "value saved as gClearedStorySlot5=" + gClearedStorySlot5);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gClearedStorySlot6", gClearedStorySlot6}); Log.d("Dat", "value saved as gClearedStorySlot6=" + gClearedStorySlot6);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gGameScene", gGameScene}); Log.d("Dat", "value saved as gGameScene=" + gGameScene);
        // The chosen angles and forces are stored without conversion, and fillData assigns them
        // without a cast, so fractional values are kept, unlike the int fields.
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerChosenAngle", gPlayerChosenAngle}); Log.d("Dat", "value saved as gPlayerChosenAngle=" + gPlayerChosenAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerChosenForce", gPlayerChosenForce}); Log.d("Dat", "value saved as gPlayerChosenForce=" + gPlayerChosenForce);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCChosenForce", gPCChosenForce}); Log.d("Dat", "value saved as gPCChosenForce=" + gPCChosenForce);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCChosenAngle", gPCChosenAngle}); Log.d("Dat", "value saved as gPCChosenAngle=" + gPCChosenAngle);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPlayerArrowType", gPlayerArrowType}); Log.d("Dat", "value saved as gPlayerArrowType=" + gPlayerArrowType);
        _sqlDB.execute(INSERT_STMT, new Object[]{"gPCArrowType", gPCArrowType}); Log.d("Dat", "value saved as gPCArrowType=" + gPCArrowType);
        // The last row written. It is restored by the same equals-1.0f rule as gFemaleLocked.
        _sqlDB.execute(INSERT_STMT, new Object[]{"gShipControlEnabled", gShipControlEnabled ? 1 : 0}); Log.d("Dat", "value saved as gShipControlEnabled=" + (gShipControlEnabled ? 1 : 0));
	}

	/**
	 * Matches the key against each saved name in an if-else chain. The first match assigns the
	 * value, and an unknown key does nothing. Matching uses equals, so it is exact and
	 * case-sensitive. A new persisted field needs an insert in saveToDB and a branch here with the
	 * identical key string; if the strings differ, the value is silently dropped on load.
	 */
	private void fillData(String key, float value) 
	{
		// Values come back as float and ints are narrowed with a cast. The cast truncates toward
		// zero, so a stored 2.9 would restore as 2. Whole numbers below 16,777,216 in magnitude,
		// including INVALID_DATA, fit a float exactly and round-trip unchanged.
		if ("gCurrentScene".equals(key)){ gCurrentScene = (short) value; Log.d("Dat", "value restored as gCurrentScene=" + gCurrentScene); }
		else if ("gPlayerMinXPos".equals(key)){ gPlayerMinXPos = (int) value; Log.d("Dat", "value restored as gPlayerMinXPos=" + gPlayerMinXPos); }
		else if ("gPlayerMaxXPos".equals(key)){ gPlayerMaxXPos = (int) value; Log.d("Dat", "value restored as gPlayerMaxXPos=" + gPlayerMaxXPos); }
		else if ("gPCMinXPos".equals(key)){ gPCMinXPos = (int) value; Log.d("Dat", "value restored as gPCMinXPos=" + gPCMinXPos); }
		else if ("gPCMaxXPos".equals(key)){ gPCMaxXPos = (int) value; Log.d("Dat", "value restored as gPCMinXPos=" + gPCMaxXPos); }
		else if ("gPlayerMaxShootingAngle".equals(key)){ gPlayerMaxShootingAngle = (int) value; Log.d("Dat", "value restored as gPlayerMaxShootingAngle=" + gPlayerMaxShootingAngle); }
		else if ("gPlayerMinShootingAngle".equals(key)){ gPlayerMinShootingAngle = (int) value; Log.d("Dat", "value restored as gPlayerMinShootingAngle=" + gPlayerMinShootingAngle); }
		else if ("gPCMaxShootingAngle".equals(key)){ gPCMaxShootingAngle = (int) value; Log.d("Dat", "value restored as gPCMaxShootingAngle=" + gPCMaxShootingAngle); }
		else if ("gPCMinShootingAngle".equals(key)){ gPCMinShootingAngle = (int) value; Log.d("Dat", "value restored as gPCMinShootingAngle=" + gPCMinShootingAngle); }
		else if ("gChibiWindForce".equals(key)){ gChibiWindForce = (int) value; Log.d("Dat", "value restored as gChibiWindForce=" + gChibiWindForce); }
		else if ("gPlayerStatus".equals(key)){ gPlayerStatus = (int) value; Log.d("Dat", "value restored as gPlayerStatus=" + gPlayerStatus); }
		else if ("gPCStatus".equals(key)){ gPCStatus = (int) value; Log.d("Dat", "value restored as gPCStatus=" + gPCStatus); }
		else if ("gLeftHitShip".equals(key)){ gLeftHitShip = (int) value; Log.d("Dat", "value restored as gLeftHitShip=" + gLeftHitShip); }
		else if ("gLeftHitHero".equals(key)){ gLeftHitHero = (int) value; Log.d("Dat", "value restored as gLeftHitHero=" + gLeftHitHero); }
		else if ("gRightHitShip".equals(key)){ gRightHitShip = (int) value; Log.d("Dat", "value restored as gRightHitShip=" + gRightHitShip); }
		else if ("gRightHitHero".equals(key)){ gRightHitHero = (int) value; Log.d("Dat", "value restored as gRightHitHero=" + gRightHitHero); }
		else if ("gLeftHeroHP".equals(key)){ gLeftHeroHP = (int) value; Log.d("Dat", "value restored as gLeftHeroHP=" + gLeftHeroHP); }
		else if ("gRightHeroHP".equals(key)){ gRightHeroHP = (int) value; Log.d("Dat", "value restored as gRightHeroHP=" + gRightHeroHP); }
		else if ("gLeftShipHP".equals(key)){ gLeftShipHP = (int) value; Log.d("Dat", "value restored as gLeftShipHP=" + gLeftShipHP); }
		else if ("gRightShipHP".equals(key)){ gRightShipHP = (int) value; Log.d("Dat", "value restored as gRightShipHP=" + gRightShipHP); }
		else if ("gLeftHero".equals(key)){ gLeftHero = (int) value; Log.d("Dat", "value restored as gLeftHero=" + gLeftHero); }
		else if ("gRightHero".equals(key)){ gRightHero = (int) value; Log.d("Dat", "value restored as gRightHero=" + gRightHero); }
		else if ("gPlayerSkillNo".equals(key)){ gPlayerSkillNo = (int) value; Log.d("Dat", "value restored as gPlayerSkillNo=" + gPlayerSkillNo); }
		else if ("gPCSkillNo".equals(key)){ gPCSkillNo = (int) value; Log.d("Dat", "value restored as gPCSkillNo=" + gPCSkillNo); }
		else if ("gPlayerHurtStatus".equals(key)){ gPlayerHurtStatus = (int) value; Log.d("Dat", "value restored as gPlayerHurtStatus=" + gPlayerHurtStatus); }
		else if ("gPCHurtStatus".equals(key)){ gPCHurtStatus = (int) value; Log.d("Dat", "value restored as gPCHurtStatus=" + gPCHurtStatus); }
		else if ("gPlayerHurtTurn".equals(key)){ gPlayerHurtTurn = (int) value; Log.d("Dat", "value restored as gPlayerHurtTurn=" + gPlayerHurtTurn); }
		else if ("gPCHurtTurn".equals(key)){ gPCHurtTurn = (int) value; Log.d("Dat", "value restored as gPCHurtTurn=" + gPCHurtTurn); }
		else if ("gGameStatus".equals(key)){ gGameStatus = (int) value; Log.d("Dat", "value restored as gGameStatus=" + gGameStatus); }
		else if ("gCurrentTurn".equals(key)){ gCurrentTurn = (int) value; Log.d("Dat", "value restored as gCurrentTurn=" + gCurrentTurn); }
		else if ("gCurrentHeroStory".equals(key)){ gCurrentHeroStory = (int) value; Log.d("Dat", "value restored as gCurrentHeroStory=" + gCurrentHeroStory); }
		else if ("gCurrentStage".equals(key)){ gCurrentStage = (int) value; Log.d("Dat", "value restored as gCurrentStage=" + gCurrentStage); }
		else if ("gFemaleLocked".equals(key)){ gFemaleLocked = 1.0f == value; Log.d("Dat", "value restored as gFemaleLocked=" + gFemaleLocked); }
		else if ("gClearedStorySlot1".equals(key)){ gClearedStorySlot1 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot1=" + gClearedStorySlot1); }
		else if ("gClearedStorySlot2".equals(key)){ gClearedStorySlot2 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot2=" + gClearedStorySlot2); }
		else if ("gClearedStorySlot3".equals(key)){ gClearedStorySlot3 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot3=" + gClearedStorySlot3); }
		else if ("gClearedStorySlot4".equals(key)){ gClearedStorySlot4 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot4=" + gClearedStorySlot4); }
		else if ("gClearedStorySlot5".equals(key)){ gClearedStorySlot5 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot5=" + gClearedStorySlot5); }
		else if ("gClearedStorySlot6".equals(key)){ gClearedStorySlot6 = (int) value; Log.d("Dat", "value restored as gClearedStorySlot6=" + gClearedStorySlot6); }
		else if ("gGameScene".equals(key)){ gGameScene = (int) value; Log.d("Dat", "value restored as gGameScene=" + gGameScene); }
		else if ("gPlayerChosenAngle".equals(key)){ gPlayerChosenAngle = value; Log.d("Dat", "value restored as gPlayerChosenAngle=" + gPlayerChosenAngle); }
		else if ("gPlayerChosenForce".equals(key)){ gPlayerChosenForce = value; Log.d("Dat", "value restored as gPlayerChosenForce=" + gPlayerChosenForce); }
		else if ("gPCChosenForce".equals(key)){ gPCChosenForce = value; Log.d("Dat", "value restored as gPCChosenForce=" + gPCChosenForce); }
		else if ("gPCChosenAngle".equals(key)){ gPCChosenAngle = value; Log.d("Dat", "value restored as gPCChosenAngle=" + gPCChosenAngle); }
		else if ("gPlayerArrowType".equals(key)){ gPlayerArrowType = (int) value; Log.d("Dat", "value restored as gPlayerArrowType=" + gPlayerArrowType); }
		else if ("gPCArrowType".equals(key)){ gPCArrowType = (int) value; Log.d("Dat", "value restored as gPCArrowType=" + gPCArrowType); }
		else if ("gShipControlEnabled".equals(key)){ gShipControlEnabled = 1.0f == value; Log.d("Dat", "value restored as gShipControlEnabled=" + gShipControlEnabled); }
	}	

}
