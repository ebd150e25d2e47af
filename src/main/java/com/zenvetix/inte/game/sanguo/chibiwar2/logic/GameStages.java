/*
 * Holds per-stage settings for six stages: which scene and which opponent each story faces at each
 * stage, the player's allowed shooting angle range, and a skill number, all kept in static tables.
 * Stage-dependent methods take their stage from Dat.gTmpCurrentStage, falling back to
 * Dat.gCurrentStage, and write results into static fields of Dat. setPlayerStageMinAngle and
 * setPlayerStageMaxAngle must run before the perfect-angle search, which reads the angle limits
 * they store. That search steps through flight times, solving for a launch angle whose shot lands
 * within a vertical band.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import android.util.Log;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.util.MathUtils;

public class GameStages {
	/**
	 * Each per-stage table is indexed by stage number minus one, so stages run 1 to 6; the min and
	 * max tables narrow the allowed angle from 1..89 degrees at stage 1 to 28..61 at stage 6.
	 */
	private static final float[] AUTO_CORRECTION_ANGLE_CONFS 	= {0,0,0,0,0,0};
	private static final float[] ANGLE_MIN_CONFS 		= {1,11,21,25,26.5f,28};
	private static final float[] ANGLE_MAX_CONFS 		= {89,79,69,65,63.5f,61};
	
    private static final int[] PC_SKILLNO 		= {1,2,2,3,3,4};
    
    /**
     * Each row holds six entries, one per stage; the story index picks a row through the switch
     * statements below, not directly.
     */
    private static int[][] _storyConfigAll;
    private static int[][] _sceneConfigAll;
    
    static{
    	_storyConfigAll = new int[][]{{5,3,4,2,0,1}, 
    								  {1,4,5,2,0,3}, 
    								  {4,3,2,0,1,5}, 
    								  {5,3,4,0,1,2}, 
    								  {2,3,5,4,1,0}, 
    								  {3,2,5,0,1,4}};
    	
    	_sceneConfigAll = new int[][]{{3,2,5,4,1,2}, 
    								  {3,5,4,2,2,1}, 
    								  {3,5,2,2,4,1}, 
    								  {4,5,2,2,3,1}, 
    								  {1,5,2,2,3,4}, 
    								  {5,1,2,2,3,4}};
    }
    
    // pSelectedHeroStory is the story index (0..5); each story maps to a row of the config tables
    public static int 	getSceneToFight(int pSelectedHeroStory, int pStageNo) {
    	// A story outside 0..5 leaves the default of 6, while a stage outside 1..6 throws
    	// ArrayIndexOutOfBoundsException; for example story 0, stage 2 reads
    	// _sceneConfigAll[4][1], giving 5.
    	int ret = 6;
    	
    	switch(pSelectedHeroStory){
	    case 0: ret = _sceneConfigAll[4][pStageNo - 1]; 	break;
	    case 1: ret = _sceneConfigAll[0][pStageNo - 1];	break;
	    case 2: ret = _sceneConfigAll[3][pStageNo - 1];	break;
	    case 3: ret = _sceneConfigAll[1][pStageNo - 1];	break;
	    case 4: ret = _sceneConfigAll[5][pStageNo - 1];	break;
	    case 5: ret = _sceneConfigAll[2][pStageNo - 1];	break;
	    }
    	
    	return ret;
    }
    
    /**
     * Uses the same story-to-row mapping as getSceneToFight but on the story table; story 0, stage
     * 2 reads _storyConfigAll[4][1], giving 3.
     */
    public static int 	getHeroToFight(int pSelectedHeroStory, int pStageNo) {
    	int ret = 6;
    	
    	switch(pSelectedHeroStory){
	    case 0: ret = _storyConfigAll[4][pStageNo - 1]; 	break;
	    case 1: ret = _storyConfigAll[0][pStageNo - 1];	break;
	    case 2: ret = _storyConfigAll[3][pStageNo - 1];	break;
	    case 3: ret = _storyConfigAll[1][pStageNo - 1];	break;
	    case 4: ret = _storyConfigAll[5][pStageNo - 1];	break;
	    case 5: ret = _storyConfigAll[2][pStageNo - 1];	break;
	    }
    	
    	return ret;
    }
    
    /**
     * Performs the same lookup as getHeroToFight, treating pSelectedStage as a 1-based stage
     * number.
     */
    public static int 	getNextHeroToFight(int pSelectedHeroStory, int pSelectedStage){
    	int pStageNo = pSelectedStage;
    	int ret = 6;
    	
    	switch(pSelectedHeroStory){
	    case 0: ret = _storyConfigAll[4][pStageNo - 1]; 	break;
	    case 1: ret = _storyConfigAll[0][pStageNo - 1];	break;
	    case 2: ret = _storyConfigAll[3][pStageNo - 1];	break;
	    case 3: ret = _storyConfigAll[1][pStageNo - 1];	break;
	    case 4: ret = _storyConfigAll[5][pStageNo - 1];	break;
	    case 5: ret = _storyConfigAll[2][pStageNo - 1];	break;
	    }
    	
    	return ret;
    }
    
    //According pAngle & Force, player has a protected range angle!
    @Deprecated 
    public static float getPlayerPerfectAngle(float pAngle, float pForce)
    {
    	int stageNo;
	    // INVALID_DATA means no temporary stage is set, so the current stage is used.
	    if (Def.INVALID_DATA == Dat.gTmpCurrentStage){
	    	stageNo = Dat.gCurrentStage;
	    }else{
	    	stageNo = Dat.gTmpCurrentStage;
	    }
	    
	    // With every entry of AUTO_CORRECTION_ANGLE_CONFS at 0, this test is never true, so this
	    // method always returns INVALID_DATA.
	    if((AUTO_CORRECTION_ANGLE_CONFS[stageNo - 1] > 0)){
	    	float PERFECT_ANGLE = getPlayerPerfectAngle(pForce);
	    	//According the perfect angle, and existing angle, let player auto correct angle to perfect angle if possible!
	    	if (Def.INVALID_DATA != PERFECT_ANGLE)
	    	{
	    		// The correction window is open at both ends: with pAngle 40 and a correction of
	    		// 2, a perfect angle of 41 is returned, but exactly 42 is not.
	    		float playerAutoCorrectedAngleMin = pAngle - AUTO_CORRECTION_ANGLE_CONFS[stageNo-1];
	    		float playerAutoCorrectedAngleMax = pAngle + AUTO_CORRECTION_ANGLE_CONFS[stageNo-1];
	    		//Auto correct angle to perfect angle
	    		if (PERFECT_ANGLE > playerAutoCorrectedAngleMin && PERFECT_ANGLE < playerAutoCorrectedAngleMax){
	    			Log.d("WSWScene", "PLAYER: AUTO CORRECTED TO PERFECT ANGLE! " +
	    							  "MINANGLE = " + playerAutoCorrectedAngleMin + " MAXANGLE = " + playerAutoCorrectedAngleMax + 
	    							  " while PERFECT_ANGLE = " + PERFECT_ANGLE);
	    			return PERFECT_ANGLE;
	    		}else{
	    			Log.d("WSWScene", "PLAYER: DO NOT HAVE PERFECT ANGLE... " +
	    							  "MINANGLE = " + playerAutoCorrectedAngleMin + " MAXANGLE = " + playerAutoCorrectedAngleMax + 
	    							  " while PERFECT_ANGLE = " + PERFECT_ANGLE);
	    		}
	    	}
	    }
	    
	    Log.d("WSWScene", "PLAYER: UNABLE TO FIND PERFECT ANGLE!");
	    return Def.INVALID_DATA;
    }
    
  	private static float getPlayerPerfectAngle(float pForce)
    {
		//Find the perfect angle for player for avoid hitting wall!
    	float Sx = GameContext.g.cmptMngr().animatedSprite(4).getX() - GameContext.g.cmptMngr().animatedSprite(4).getWidth() / 6 - GameContext.g.cmptMngr().animatedSprite(3).getX();
    	final float SyMIN = 0;
    	float SyMAX = GameContext.g.cmptMngr().animatedSprite(4).getHeight() / 6 + SyMIN;
    	float ret = Def.INVALID_DATA;
    	float v0 = pForce;
    	float vw = Dat.gChibiWindForce;
    	// Stored before any early return, so the force is recorded even when no angle is found.
    	Dat.gPCChosenForce = v0;
    	// A zero or negative horizontal speed at the minimum angle means the shot never moves
    	// forward, so the search is skipped.
    	if (v0 * Math.cos(MathUtils.degToRad(Dat.gPlayerMinShootingAngle)) + vw <= 0)return ret; //MEAN it is impossible to throw the ball to chibi so just return ret
    	float Sxx = Sx / (v0 * (float)Math.cos(MathUtils.degToRad(Dat.gPlayerMinShootingAngle)) + vw);
    	
    	// The minimum angle gives the faster horizontal speed and so the shorter time; with Sx
    	// 300, force 100 and no wind, angles 1 and 89 give bounds of about 3.0 and 171.9.
    	float Sxx2 = Sx / (v0 * (float)Math.cos(MathUtils.degToRad(Dat.gPlayerMaxShootingAngle)) + vw);
    	float T_MAX = Sxx2; float T_MIN = Sxx;
    	// Keeps the search from starting at a negative time, which would flip the sign of Sx / t.
    	if (T_MIN < 0) T_MIN = 0.1f;
    	Log.d("WSWScene", "t => " + T_MIN + "," + T_MAX);
    	
    	// Times are tried in steps of 0.1, so the first matching angle in time order wins.
    	for (float t=T_MIN;t<=T_MAX;t+=0.1f)    	
    	{
            // Inverts horizontal motion, Sx = (v0 cos angle + wind) t, to get the cosine; a value
            // outside -1..1 makes acos return NaN, and the band test below then fails, skipping
            // that time.
            float result = (Sx / t - vw) / v0;
            float j = (float)Math.acos(result);
            
            float d = MathUtils.radToDeg(j);
            
            if (d < Dat.gPlayerMinShootingAngle)continue;
            if (d > Dat.gPlayerMaxShootingAngle)continue;
            
            // vertical displacement: y = (b + a*t) * t
            float a = 45.0f;
            float b = (float)Math.sin(j) * v0;
            // y must fall between SyMIN and SyMAX, a band one sixth of sprite 4's height.
            float y = (b + a * t) * t;            
            
            if (t > 0 && y >= SyMIN && y <= SyMAX) {
                Log.d("WSWScene", "Find perfect angle :) = " + d + " when force = " + v0 + " and windforce = " + vw + " t = " + t + " Sx=" + Sx + ", Sy=" + y + " while SyMIN=" + SyMIN + ", SyMAX=" + SyMAX);
                
                return d;
            }
    	}
    	
    	return ret;
    }
    
	public static void setPlayerStageMinAngle()
	{
    	int stageNo;
    	if (Def.INVALID_DATA == Dat.gTmpCurrentStage){
    		stageNo = Dat.gCurrentStage;
    	}else{
    		stageNo = Dat.gTmpCurrentStage;
    	}
		// The sum is truncated to int, so stage 5's 26.5 becomes 26.
		Dat.gPlayerMinShootingAngle = (int)(ANGLE_MIN_CONFS[stageNo-1] + AUTO_CORRECTION_ANGLE_CONFS[stageNo-1]);
	}
	
	public static void setPlayerStageMaxAngle()
	{
    	int stageNo;
		if (Def.INVALID_DATA == Dat.gTmpCurrentStage){
    		stageNo = Dat.gCurrentStage;
    	}else{
    		stageNo = Dat.gTmpCurrentStage;
    	}
		// Truncation here also rounds down, so stage 5's 63.5 becomes 63.
		Dat.gPlayerMaxShootingAngle = (int)(ANGLE_MAX_CONFS[stageNo-1] - AUTO_CORRECTION_ANGLE_CONFS[stageNo-1]);
	}
	
	public static void setPCSkillNo(int pStageId){
		// pStageId is 1-based and must be 1..6; stage 3 sets skill 2.
		Dat.gPCSkillNo = PC_SKILLNO[pStageId-1];
	}
}
