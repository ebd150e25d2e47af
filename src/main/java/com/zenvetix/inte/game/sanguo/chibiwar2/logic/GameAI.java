/*
 * Drives the computer-controlled archer's turn. GameAIStart may first shuffle the ship left and
 * right in a chain of animated steps; onHeroAims then picks a shot, plays aiming sweeps and starts
 * the shooting animation. The shot is chosen by solving a simple projectile path against the
 * target sprite's area for random launch speeds, retrying up to gGameAIRetryTimes, which
 * setAIRetryTimes fills from the stage. All state lives in static Dat fields: the move counter,
 * target X, chosen angle and force, and status. Every stage table is indexed by stage minus one.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import android.util.Log;

import com.zenvetix.andengine.lib.CustomizedUpdateHandler;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.interfaces.IPercentUpdatable;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.andengine.lib.wrappers.WSWTiledSprite;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.GeneralAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class GameAI {
  
  /**
   * When false, GameAIStart skips the ship moves and goes straight to aiming.
   */
  public static boolean canMoveShip = true;
  /**
   * Exclusive bound for the random move count before 2 is added: stages 1 to 3 give 2..9 steps,
   * stages 4 to 6 give 2..13.
   */
  private static final int[] SHIP_MOVEMENT_TIMES_IN_STAGES = {8,8,8,12,12,12};
  /**
   * Half-width in pixels of the random error added to the target X; stage 1 gives an offset in
   * -240..239, and later stages narrow it.
   */
  private static final short [] PCSHOOTING_PRECISION_IN_STAGES = {240,224,208,192,176,176};
  
  /**
   * Stage arrays are indexed by stageNo-1, so the stage must be 1..6. gTmpCurrentStage overrides
   * gCurrentStage unless it holds the INVALID_DATA marker.
   */
  public static void GameAIStart(){
    int stageNo;
    if(Def.INVALID_DATA == Dat.gTmpCurrentStage)stageNo=Dat.gCurrentStage;
    else stageNo=Dat.gTmpCurrentStage; 
    
    if(canMoveShip){
      Def.RANDOM.setSeed(System.nanoTime());
      Dat.gGameAIMoveShipTimes = Def.RANDOM.nextInt(SHIP_MOVEMENT_TIMES_IN_STAGES[stageNo-1])+2;
      // The final hero X is drawn from the start of the allowed range, spread over gCurrentStage
      // sixths of its width; stage 3, for example, uses the first half.
      Dat.gGameAITmpMoveHeroToPositionX = Dat.gPCMinXPos+Def.RANDOM.nextInt(Dat.gCurrentStage*(Dat.gPCMaxXPos-Dat.gPCMinXPos)/6);
      moveShip(); 
    } else {
      onHeroAims();
    }
    
  }
  
  private static final short FIGURE_WIDTH=80; 
  
  /**
   * Each call performs one step and calls itself again from the update handler when the step ends,
   * so the counter falls by one per step. With a count of 3 the hero makes two random steps, then
   * one step to the target X, and the next call sees 0 and starts aiming.
   */
  private static void moveShip() {
    final WSWTiledSprite shipSpr = GameContext.g.cmptMngr().tiledSprite(2);
    final WSWAnimatedSprite arrowSpr = GameContext.g.cmptMngr().animatedSprite(12);
    final WSWAnimatedSprite heroSpr = GameContext.g.cmptMngr().animatedSprite(4);
    final WSWAnimatedSprite heroSkillsSpr = GameContext.g.cmptMngr().animatedSprite(14);
    final float MOVEMENT_DURATION_PER_PIXEL = 0.01f;
    float movement;
    if(1 < Dat.gGameAIMoveShipTimes){
      int direction = Def.RANDOM.nextInt(2);
      switch (direction) {
      case 0:
        // Random step of 1 to 20 pixels in either direction.
        movement = -Def.RANDOM.nextInt(20)-1;
        break;
      case 1:
      default:
        movement = Def.RANDOM.nextInt(20)+1;
        break;
      }
    }else if(1 == Dat.gGameAIMoveShipTimes){
      movement = Dat.gGameAITmpMoveHeroToPositionX - heroSpr.getX();
    }else{
      onHeroAims();
      return;
    }
    // 0.01 s per pixel, so a 20-pixel step lasts 0.2 s.
    final float DURATION_IN_S = Math.abs(MOVEMENT_DURATION_PER_PIXEL * movement);
    // The starting X of all four sprites is captured so that each frame offsets them by the same
    // amount and they stay aligned.
    final float initHeroPosX = heroSpr.getX();
    final float initShipPosX = shipSpr.getX();
    final float initArrowPosX = arrowSpr.getX();
    final float initHeroSkillsPosX = heroSkillsSpr.getX();
    final float movementTotal = movement;
    IUpdateHandler heroMovementUpdater = new CustomizedUpdateHandler(DURATION_IN_S,new IPercentUpdatable() {
      @Override
      public void reset(){
      }
      @Override
      public void onUpdate(float pPercentElasped,CustomizedUpdateHandler handler) {
        // Step finished: the handler is detached before recursing so only one handler drives the
        // sprites, and the post-decrement tests the old count.
        if(100 <= pPercentElasped){
          heroSpr.unregisterUpdateHandler(handler);
          handler.reset();
          if(Dat.gGameAIMoveShipTimes--> 0)moveShip();
          return;
        }
        float currentUpdateMovement = pPercentElasped / 100 * movementTotal;
        float heroMoveToX = currentUpdateMovement + initHeroPosX ;
        // The check runs before setPosition, so a step that would leave the open range
        // (gPCMinXPos, gPCMaxXPos) ends early with the hero still inside.
        if( !( heroMoveToX>Dat.gPCMinXPos && heroMoveToX <Dat.gPCMaxXPos ) ){
          heroSpr.unregisterUpdateHandler(handler);
          handler.reset();
          if(Dat.gGameAIMoveShipTimes--> 0)moveShip();
          return;
        }
        heroSpr.setPosition( heroMoveToX , heroSpr.getY());
        float shipMoveToX = currentUpdateMovement + initShipPosX ;
        shipSpr.setPosition( shipMoveToX , shipSpr.getY());
        float arrowMoveToX = currentUpdateMovement + initArrowPosX;
        arrowSpr.setPosition(arrowMoveToX, arrowSpr.getY());
        float skillMoveToX = currentUpdateMovement + initHeroSkillsPosX;
        heroSkillsSpr.setPosition(skillMoveToX, heroSkillsSpr.getY());
        GameContext.g.smoothCamera().setCenterDirect( heroMoveToX - 50.0f, 160.0f);
        GeneralAnimation.playWaterWaveAnim(1);
      }});
    heroSpr.registerUpdateHandler(heroMovementUpdater);
  }

  /**
   * Picks the shot and shows the arrow type and final angle, then plays up to three out-and-back
   * sweeps before turning to the chosen angle. The shoot animation starts only when the whole
   * sequence, including the skill delay, ends.
   */
  private static void onHeroAims(){
    chooseOneForceNAngle();
    Dat.gPCStatus = ENUMS.STATUS_FIGURE_AIM;
    GameContext.g.cmptMngr().animatedSprite(12).setCurrentTileIndex(Dat.gPCArrowType);
    GameContext.g.cmptMngr().animatedSprite(4).setRotation(Dat.gPCChosenAngle/3.0f);
    final float DELAY_S;
    // A longer pause follows when a skill was applied.
    if(applySkill())DELAY_S=1.5f;
    else DELAY_S=0.5f;
    float totalAngleRotated = 180.0f;
    final float[] fromAngle = new float[3];
    final float[] toAngle = new float[3];
    MathUtils.RANDOM.setSeed(System.nanoTime());
    int iter = 0;
    float tmpFromAngle = 0.0f;
    float tmpToAngle = 0.0f;
    // up to three random aiming sweeps, each counted as at least 60 degrees, until 180 degrees are used up
    while(totalAngleRotated > 0 && iter < 3){
      tmpFromAngle = MathUtils.random(Dat.gPCMinShootingAngle*1.0f, Dat.gPCMaxShootingAngle*1.0f);
      tmpToAngle = MathUtils.random(Dat.gPCMinShootingAngle*1.0f, Dat.gPCMaxShootingAngle*1.0f);
      fromAngle[iter] = tmpFromAngle;
      toAngle[iter] = tmpToAngle;
      iter++;
      float tmpDiffAngle = tmpToAngle - tmpFromAngle;
      // Each sweep counts as at least 60 degrees, so the loop never needs more than three passes;
      // two wide sweeps, such as 100 and 90 degrees, end it after two. A zero difference counts as
      // -60.
      if(tmpDiffAngle > 0)tmpDiffAngle = Math.max(tmpDiffAngle, 60.0f);
      else tmpDiffAngle = Math.min(tmpDiffAngle, -60.0f);
      totalAngleRotated -= Math.abs(tmpDiffAngle);
    }
    // Unused slots repeat the last sweep so that all six sweep modifiers have values.
    for(; iter < 3; iter++){
      fromAngle[iter] = tmpFromAngle;
      toAngle[iter] = tmpToAngle;
    }
    // Each sweep lasts 0.08 s per degree of difference. Sweep angles are applied at 1/1.5 scale,
    // while the final turn ends at the chosen angle divided by 3, the same rotation set on the
    // sprite above.
    GameContext.g.cmptMngr().animatedSprite(4).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
      @Override
      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        GeneralAnimation.playHeroShootAnim(1);
      }
    },
        new RotationModifier(Math.abs(toAngle[0]-fromAngle[0])*0.08f, fromAngle[0]/1.5f, toAngle[0]/1.5f),
        new RotationModifier(Math.abs(toAngle[0]-fromAngle[0])*0.08f, toAngle[0]/1.5f, fromAngle[0]/1.5f),
        new RotationModifier(Math.abs(toAngle[1]-fromAngle[1])*0.08f, fromAngle[1]/1.5f, toAngle[1]/1.5f),
        new RotationModifier(Math.abs(toAngle[1]-fromAngle[1])*0.08f, toAngle[1]/1.5f, fromAngle[1]/1.5f),
        new RotationModifier(Math.abs(toAngle[2]-fromAngle[2])*0.08f, fromAngle[2]/1.5f, toAngle[2]/1.5f),
        new RotationModifier(Math.abs(toAngle[2]-fromAngle[2])*0.08f, toAngle[2]/1.5f, fromAngle[2]/1.5f),
        new RotationModifier(Math.abs(Dat.gPCChosenAngle-fromAngle[2])*0.08f, fromAngle[2]/1.5f, Dat.gPCChosenAngle/3.0f),
        new DelayModifier(DELAY_S)));
  }
  
  /**
   * Stages 1 to 6 map to 5, 10, 20, 30, 38 and 48 attempts; any other stage leaves the previous
   * count unchanged.
   */
  public static void setAIRetryTimes() {
    int stageNo;
    if(Def.INVALID_DATA == Dat.gTmpCurrentStage)stageNo=Dat.gCurrentStage;
    else stageNo=Dat.gTmpCurrentStage;    
    switch (stageNo) {
    case 1:
      Dat.gGameAIRetryTimes=5;
      break;
    case 2:
      Dat.gGameAIRetryTimes=10;
      break;
    case 3:
      Dat.gGameAIRetryTimes=20;
      break;
    case 4:
      Dat.gGameAIRetryTimes=30;
      break;
    case 5:
      Dat.gGameAIRetryTimes=38;
      break;
    case 6:
      Dat.gGameAIRetryTimes=48;
      break;
    default:
      break;
    }
  }
  
  /**
   * Each failed attempt still leaves its random force in gPCChosenForce, and that force is summed.
   * If no attempt hits, the angle is a random integer in [min, max) and the force is the mean of
   * the failed forces.
   */
  private static void chooseOneForceNAngle(){
    float forceSum=0.0f;
    short i=0;
    for(; i < Dat.gGameAIRetryTimes;i++){
      if(chooseForceNAngle())break;
      forceSum+=Dat.gPCChosenForce;
    }
    if(Dat.gGameAIRetryTimes == i){
      Dat.gPCChosenAngle = Def.RANDOM.nextInt(Dat.gPCMaxShootingAngle-Dat.gPCMinShootingAngle)+Dat.gPCMinShootingAngle;
      Dat.gPCChosenForce = forceSum/Dat.gGameAIRetryTimes;
      Log.d("WSWScene", "Could not find matched angle and force, chosen random angle="+Dat.gPCChosenAngle+" last force="+Dat.gPCChosenForce);
    }
  }

  /**
   * Per-stage HP thresholds, expressed as fractions of 100.
   */
  private static final float [] SKILLAPPLY_THRESHOLD_IN_STAGES = {0.15f,0.23f,0.30f,0.31f,0.43f,0.55f};
  private static boolean applySkill(){
    boolean result=false;
    int stageNo;
    if(Def.INVALID_DATA == Dat.gTmpCurrentStage)stageNo=Dat.gCurrentStage;
    else stageNo=Dat.gTmpCurrentStage;  
    // Below the stage threshold (stage 1: HP under 15) the skill is always used; otherwise it is
    // used on 2 of 10 random draws, a 20% chance.
    if( 100*SKILLAPPLY_THRESHOLD_IN_STAGES[stageNo-1] > Dat.gRightHeroHP ){
      LogicHelper.applyHeroSkill(9);
      result=true;
    }else{
      Def.RANDOM.setSeed(System.nanoTime());
      int randNum = Def.RANDOM.nextInt(10)+1;
      switch (randNum) {
      case 2:
      case 5:
        LogicHelper.applyHeroSkill(9);
        result=true;  
        break;
      default:
        result=false; 
        break;
      }
    }    
    return result;
  }
  
  /**
   * Tries one random launch speed and scans flight times for an angle whose path reaches the
   * jittered target X at a height between 0 and a sixth of the target sprite's height. Position
   * follows x = (cos α·v0 + vw)·t and y = (sin α·v0 + g·t)·t.
   */
  private static boolean chooseForceNAngle(){
    // Horizontal distance from the hero to a point a sixth of the way into the target sprite.
    final float Sx = GameContext.g.cmptMngr().animatedSprite(3).getX()+ GameContext.g.cmptMngr().animatedSprite(3).getWidth()/6  - GameContext.g.cmptMngr().animatedSprite(4).getX() ;
    final float SyMIN = 0.0f;
    final float SyMAX = SyMIN + GameContext.g.cmptMngr().animatedSprite(3).getHeight()/6;
    float force;
    float alpha;
    final float g = 45.0f;
    final float v0;
    final float vw = Dat.gChibiWindForce;
    int stageNo;
    if(Def.INVALID_DATA == Dat.gTmpCurrentStage)stageNo=Dat.gCurrentStage;
    else stageNo=Dat.gTmpCurrentStage;
    Def.RANDOM.setSeed(System.nanoTime());
    final float targetHorseScreenX = (int) Sx + Def.RANDOM.nextInt(PCSHOOTING_PRECISION_IN_STAGES[stageNo-1] * 2 ) - PCSHOOTING_PRECISION_IN_STAGES[stageNo-1];
    float t;
    float Sy;
    Def.RANDOM.setSeed(System.nanoTime());
    // The speed is negative, 100..499 in size. It is stored before any check, and the caller
    // relies on that for its average.
    v0 = -(Def.RANDOM.nextInt(400)+100);
    force = v0;
    Dat.gPCChosenForce = force;
    // If even the shallowest angle leaves a non-negative horizontal speed, the wind cancels the
    // shot.
    if( Math.cos(MathUtils.degToRad(Dat.gPCMinShootingAngle)) * v0 + vw >= 0 ){
      Log.d("WSWScene", "MISSED :-( because of windForce is too big!");
      return false;
    }
    float alphaMax = MathUtils.degToRad(Dat.gPCMaxShootingAngle);
    float alphaMin = MathUtils.degToRad(Dat.gPCMinShootingAngle);
    // Flight-time bounds come from x divided by the horizontal speed at the two limit angles. A
    // negative lower bound becomes 0.1, and an empty range returns false.
    float T_MAX = targetHorseScreenX/((float)Math.cos(alphaMax)*v0+vw);
    float T_MIN = targetHorseScreenX/((float)Math.cos(alphaMin)*v0+vw);
    if(T_MIN < 0)T_MIN=0.1f;
    for(t=T_MIN; t <= T_MAX;t += 0.1f){
        // Example: x = -400, vw = 0, v0 = -200 and t = 4 give -100/-200 = 0.5, α = 60°, y =
        // (-173.2 + 180)·4 ≈ 27.2. A ratio outside [-1, 1] gives NaN, which passes the angle tests
        // but fails the height test, so that step is skipped.
        alpha = (float)Math.acos((targetHorseScreenX/t-vw)/force);
        if(MathUtils.radToDeg(alpha) > Dat.gPCMaxShootingAngle || MathUtils.radToDeg(alpha) < Dat.gPCMinShootingAngle )continue;
        Sy = ((float)Math.sin(alpha)*force+g*t)*t;
        if (!( t > 0 && Sy >=SyMIN && Sy <=SyMAX) )continue; 
        Log.d("WSWScene","HIT :-) when alpha = " + MathUtils.radToDeg(alpha) + " and force = "+ force + " when windforce = "+vw+" t = "+ t + " Sx="+targetHorseScreenX+", Sy="+ Sy + " while SyMIN="+SyMIN+", SyMAX="+SyMAX);
        Dat.gPCChosenAngle = MathUtils.radToDeg(alpha);
        return true ;
    }
    return false;
  }
}
