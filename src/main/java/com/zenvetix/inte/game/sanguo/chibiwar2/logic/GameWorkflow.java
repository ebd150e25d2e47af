/*
 * Runs the turn flow of a two-sided shooting fight. It reads the analog stick to move side 0's
 * group of sprites and to pick shot force and angle. It launches and tracks each side's arrow
 * through a PhysicsHandler and sets up the shared collision callback for each shot. Every
 * animation-end path leads into onTurnEnd. All state is shared through static fields on Dat and
 * the global GameContext.g, and sides 0 and 1 select different sprite indices throughout.
 * onChooseAngleNForce must store a force and angle before onArrowFlys launches with them, and
 * onArrowFlyEnd undoes what onPlayHeroShootAnimEnd registers.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import android.util.Log;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb.ChibiCBUtils;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.loader.FightScoreSceneLoader;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.CustomizedAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.GeneralAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;
import com.zenvetix.inte.game.sanguo.chibiwar2en.ChibiWarIIActivity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.util.MathUtils;

/**
 * 处理游戏的一些工作流程
 */
public class GameWorkflow
{

    
    /**
     * 角色方向键（左，右）触发移动事件
     */
    public static void onPlayerMoveShip(final float pValueX, final float pValueY)
    {
        // A zero vector means the stick is centred, so no sprite moves and no camera update
        // happens.
        if (0 == pValueX && 0 == pValueY)
        {
        }
        else
        {
            // The offset scales with stick deflection. If the configured maximum movement were 4,
            // an x value of 0.5 would move everything 2 pixels per call.
            float tmpMoveX = pValueX * Def.CONFIG_SHIPCONTROL_MAXMOVEMENT;
            // Only animated sprite 3's new x is checked. The same offset then goes to all four
            // sprites or to none, so their spacing never changes.
            float tmpLeftHeroX = GameContext.g.cmptMngr().animatedSprite(3).getX() + tmpMoveX;
            
            // The bounds are strict and a failing step is dropped, not clamped. The sprite can
            // therefore stop up to one step short of gPlayerMinXPos or gPlayerMaxXPos.
            if (tmpLeftHeroX > Dat.gPlayerMinXPos
                    && tmpLeftHeroX < Dat.gPlayerMaxXPos)
            {
                // 移动载具
                float tmpShipX = GameContext.g.cmptMngr().tiledSprite(1).getX() + tmpMoveX;
                // Only x changes; each sprite's current y is read back and kept.
                GameContext.g.cmptMngr().tiledSprite(1).setPosition(tmpShipX,GameContext.g.cmptMngr().tiledSprite(1).getY());
                // 移动角色
                GameContext.g.cmptMngr().animatedSprite(3).setPosition(tmpLeftHeroX,GameContext.g.cmptMngr().animatedSprite(3).getY());
                
                // Sprites 11 and 13 take the same offset so they stay with the group. Sprite 11 is
                // the one later rotated, collision-checked and bounds-checked for side 0's shot.
                float tmpLeftArrowX = GameContext.g.cmptMngr().animatedSprite(11).getX()+ tmpMoveX;
                GameContext.g.cmptMngr().animatedSprite(11).setPosition(tmpLeftArrowX,GameContext.g.cmptMngr().animatedSprite(11).getY());
                float tmpTraceX = GameContext.g.cmptMngr().animatedSprite(13).getX()+ tmpMoveX;
                GameContext.g.cmptMngr().animatedSprite(13).setPosition(tmpTraceX,GameContext.g.cmptMngr().animatedSprite(13).getY());
                // The camera is snapped, not smoothed, to the hero x plus the offset at centre y
                // 160. This is the same framing onTurnEnd uses when side 0's turn starts.
                GameContext.g.smoothCamera().setCenterDirect(Def.CONFIG_HERO_CAMERA_OFFSET + tmpLeftHeroX,
                        160);
                
                // Side 0's wave animation is started on every accepted step, not on rejected ones.
                GeneralAnimation.playWaterWaveAnim(0);// 移动触发海浪升起效果
            }
        }
        
    }
    
    /**
     * 角色拖动方向键或者松开方向键触发角度力量设置面板的显示、隐藏等
     */
    public static void onChooseAngleNForce(final float pValueX,
            float pValueY)
    {
        
        // Releasing the stick hides the panel only if gTmpPlayerHasChosen is set, which happens
        // only after a drag into the upper-right quadrant.
        if (0 == pValueX && 0 == pValueY)
        {
            // 松开方向键 隐藏“力量/角度”的设置界面
            if (Dat.gTmpPlayerHasChosen)
            {
                // Both the analog control and sprite 9 are removed from scene 3. The flag is then
                // reset so the next drag repositions and redraws the panel.
                GameContext.g.undrawAnalogControlFromScene((short) 3);
                GameContext.g.undrawSprite((short) 3, 9);
                
                Dat.gPlayerSelectionShowed = false;
                // The shot animation starts only after a valid choice. Dat.gPlayerChosenForce and
                // gPlayerChosenAngle already hold the values that onArrowFlys reads.
                GeneralAnimation.playHeroShootAnim(0);
            }
        }
        else
        {
            // 根据拖动方向键算得实际的“力量/角度”
            GameContext.g.cmptMngr().animatedSprite(3).setCurrentTileIndex(1);
            
            // Flipping y makes up positive, so the test below selects drags that go right and up.
            pValueY = -pValueY;// 符合我们的思维模式 上方向为正
            
            // Other directions keep the previous force and angle but still refresh the panel
            // below.
            if (pValueX > 0 && pValueY > 0)
            {
                // atan2(x, y), with the arguments swapped, measures from the vertical axis. For
                // example, (0.5, 0.5) gives 45° and (0.8, 0.2) gives about 76°.
                float tmpAngle = MathUtils.radToDeg((float) Math.atan2(pValueX,
                        pValueY));
                // Inside this quadrant the angle already lies between 0 and 90 degrees.
                float absAngle = Math.abs(tmpAngle);
                // The deflection length can exceed 1 on a diagonal, up to about 1.414 when both
                // components reach 1. The product can then pass the maximum, which the clamp below
                // catches.
                float tmpForce = (float) Math.sqrt(Math.pow(pValueX, 2)
                        + Math.pow(pValueY, 2));
                // Force is proportional to deflection; half deflection asks for half the maximum
                // force before clamping.
                float absForce = Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE * tmpForce;
                
                // Values outside the configured min/max force are pulled to the nearest bound.
                Dat.gPlayerChosenForce = MathUtils.bringToBounds(
                        Def.CONFIG_PLAYER_MIN_SHOOTING_FORCE,
                        Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE, absForce);
                
                // Converts from-vertical to elevation above horizontal, so 76° becomes 14°. The
                // result is then clamped to the allowed shooting range and negated.
                float tmpAbsAngle = 90 - absAngle;
                
                // 瞄准角度根据射击时运动角度取负值
                Dat.gPlayerChosenAngle = -MathUtils.bringToBounds(
                        Dat.gPlayerMinShootingAngle,
                        Dat.gPlayerMaxShootingAngle, tmpAbsAngle);
                
                // Marks a usable aim so that release hides the panel and starts the shot.
                Dat.gTmpPlayerHasChosen = true;
            }
            
            // 显示 “力量/角度” 设置界面
            GameContext.g.cmptMngr().animatedSprite(3).setRotation(Dat.gPlayerChosenAngle / 3);
            // Sprite 9 rotates by the full chosen angle, while animated sprite 3 above turns by
            // only a third of it.
            GameContext.g.cmptMngr().sprite(9).setRotation(
                    Dat.gPlayerChosenAngle);
            // Length scales to 1.5 at maximum force, so half the maximum force gives 0.75.
            GameContext.g.cmptMngr().sprite(9).setScaleX(
                    Dat.gPlayerChosenForce
                            / Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE * 1.5f);
            // Above two-thirds of maximum force the indicator turns green with brightness
            // proportional to force: 1.0 at maximum, about 0.67 just past the threshold. At or
            // below the threshold it stays white.
            if (2.0f * Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE / 3 < Dat.gPlayerChosenForce)
            {
                GameContext.g.cmptMngr().sprite(9).setColor(
                        0,
                        1 * Dat.gPlayerChosenForce
                                / Def.CONFIG_PLAYER_MAX_SHOOTING_FORCE, 0);
            }
            else
            {
                GameContext.g.cmptMngr().sprite(9).setColor(1, 1, 1);
            }
            
            // The position is set only when the panel first appears, centred on sprite 3 at that
            // moment. Later drags only rotate, scale and recolour it.
            if (!Dat.gPlayerSelectionShowed)
            {
                float tmpX = GameContext.g.cmptMngr().animatedSprite(3).getX()
                        + GameContext.g.cmptMngr().animatedSprite(3).getWidth()
                        / 2;
                float tmpY = GameContext.g.cmptMngr().animatedSprite(3).getY()
                        + GameContext.g.cmptMngr().animatedSprite(3).getHeight()
                        / 2;
                
                GameContext.g.cmptMngr().sprite(9).setPosition(tmpX, tmpY);
                GameContext.g.drawSprite((short) 3, 9, false);
                
                Dat.gPlayerSelectionShowed = true;
            }
            
        }
    }
    
    /**
     * Launch and tracking are combined. The launch block runs only while the side's status is
     * STATUS_FIGURE_AIM and then sets STATUS_FIGURE_SHOTNFLY, so repeated calls with the same
     * handler only do the tracking part in the second switch.
     */
    public static void onArrowFlys(final int pShootingSide, final PhysicsHandler pPhysicsHandler)
    {
        switch (pShootingSide)
        {
        case 0:
            switch (Dat.gPlayerStatus)
            {
            
            case ENUMS.STATUS_FIGURE_AIM:
                
                // 0.017453292 is π/180, turning degrees into radians. Force 100 at angle -30°
                // gives vx ≈ 86.6 and vy = -50; the negative vy rises in AndEngine's y-down
                // screen.
                float InitVelocityX = Dat.gPlayerChosenForce
                        * (float) Math.cos(Dat.gPlayerChosenAngle * 0.017453292F);// 和风向结合
                float InitVelocityY = Dat.gPlayerChosenForce
                        * (float) Math.sin(Dat.gPlayerChosenAngle * 0.017453292F);
                
                // Constant downward acceleration bends the path into a parabola as vy grows back
                // toward positive.
                pPhysicsHandler.setAccelerationY(Def.CONFIG_CHIBIWORLD_GRAVITY);// 90 pixel/s平方（不合理）
                
                // Wind is added after the split, so it changes only horizontal speed. For example,
                // 86.6 with wind -10 becomes 76.6.
                InitVelocityX += Dat.gChibiWindForce;
                
                pPhysicsHandler.setVelocityX(InitVelocityX);
                pPhysicsHandler.setVelocityY(InitVelocityY);
                // Clearing the flag means a later release without a fresh upper-right drag neither
                // hides the panel nor starts another shot.
                Dat.gTmpPlayerHasChosen = false;
                Log.d("WSWScene", "Player shoots: VelocityX = "
                        + pPhysicsHandler.getVelocityX() + "  getVelocityY = "
                        + pPhysicsHandler.getVelocityY());
                
                // The camera's x speed limit is set to the arrow's horizontal speed so the pan
                // keeps pace with the flight. onArrowFlyEnd sets it back to 0.
                GameContext.g.smoothCamera().setMaxVelocityX(
                        Math.abs(InitVelocityX));
                
                // 移动摄像机到新位置
                if (InitVelocityX > 0)
                {
                    // The target is the field edge in the direction of travel. The camera moves
                    // there within the speed limit rather than jumping.
                    GameContext.g.smoothCamera().setCenter(Def.CAMERA_MAX_X,
                            GameContext.g.smoothCamera().getCenterY());
                }
                else
                {
                    GameContext.g.smoothCamera().setCenter(Def.CAMERA_MIN_X,
                            GameContext.g.smoothCamera().getCenterY());
                }
                
                // This status change is what stops the launch block from running again for this
                // shot.
                Dat.gPlayerStatus = ENUMS.STATUS_FIGURE_SHOTNFLY;
                break;
            default:
                break;
            }
            break;
        case 1:
            switch (Dat.gPCStatus)
            {
            
            case ENUMS.STATUS_FIGURE_AIM:
                
                // Side 1 uses the same maths with Dat.gPCChosenForce and gPCChosenAngle, and it
                // does not touch gTmpPlayerHasChosen.
                float InitVelocityX = Dat.gPCChosenForce
                        * (float) Math.cos(Dat.gPCChosenAngle * 0.017453292F);// 和风向结合
                
                float InitVelocityY = Dat.gPCChosenForce
                        * (float) Math.sin(Dat.gPCChosenAngle * 0.017453292F);
                
                pPhysicsHandler.setAccelerationY(Def.CONFIG_CHIBIWORLD_GRAVITY);// 90 pixel/s平方（不合理）
                
                InitVelocityX += Dat.gChibiWindForce;
                
                pPhysicsHandler.setVelocityX(InitVelocityX);
                pPhysicsHandler.setVelocityY(InitVelocityY);
                
                Log.d("WSWScene", "PC shoots: VelocityX() = "
                        + pPhysicsHandler.getVelocityX() + " VelocityY() = "
                        + pPhysicsHandler.getVelocityY());
                
                GameContext.g.smoothCamera().setMaxVelocityX(
                        Math.abs(InitVelocityX));
                
                // 移动摄像机到新位置
                if (InitVelocityX > 0)
                {
                    GameContext.g.smoothCamera().setCenter(Def.CAMERA_MAX_X,
                            GameContext.g.smoothCamera().getCenterY());
                }
                else
                {
                    GameContext.g.smoothCamera().setCenter(Def.CAMERA_MIN_X,
                            GameContext.g.smoothCamera().getCenterY());
                }
                
                Dat.gPCStatus = ENUMS.STATUS_FIGURE_SHOTNFLY;
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        
        // This tracking part runs on every call for the given side, including the launching call.
        switch (pShootingSide)
        {
        case 0:
            // 根据运动速度的正切值，设置箭头图标的角度
            float angleInDegree = MathUtils.radToDeg(MathUtils.atan2(
                    pPhysicsHandler.getVelocityY(),
                    Math.abs(pPhysicsHandler.getVelocityX())));
            
            GameContext.g.cmptMngr().animatedSprite(11).setRotation(
                    angleInDegree);
            
            // The arrow counts as in the water once its bottom edge (y + height) reaches the water
            // level. This branch starts the fall-in animation without ending the turn here.
            if (Def.CONFIG_GAME_WATERLEVEL <= GameContext.g.cmptMngr().animatedSprite(11).getY()
                    + GameContext.g.cmptMngr().animatedSprite(11).getHeight())
            {
                // 箭头落在海面的动画
                GeneralAnimation.playArrowFallinWaterAnim(0);
            }
            else
            {
                // 箭头飞出场景边界
                if (Def.CAMERA_MAX_X < GameContext.g.cmptMngr().animatedSprite(11).getX()
                        || Def.CAMERA_MIN_X > GameContext.g.cmptMngr().animatedSprite(11).getX()) {
                    // Leaving the camera's x range stops physics and collision checks with
                    // SHOTFAILURE before the turn ends. The callback is therefore already
                    // unregistered when onTurnEnd switches scenes or starts the other side.
                    onArrowFlyEnd(0, ENUMS.STATUS_FIGURE_SHOTFAILURE);
                    UIHelper.hideArrow(0);
                    onTurnEnd(); // end the round
                }
            }
            break;
        case 1:
            // 根据运动速度的正切值，设置箭头图标的角度
            angleInDegree = 0 - MathUtils.radToDeg(MathUtils.atan2(
                    pPhysicsHandler.getVelocityY(),
                    Math.abs(pPhysicsHandler.getVelocityX())));
            // Side 1 negates the angle computed above, mirroring side 0's rotation for the arrow
            // in sprite 12.
            GameContext.g.cmptMngr().animatedSprite(12).setRotation(
                    angleInDegree);
            
            if (Def.CONFIG_GAME_WATERLEVEL <= GameContext.g.cmptMngr().animatedSprite(12).getY()
                    + GameContext.g.cmptMngr().animatedSprite(12).getHeight())
            {
                // 箭头落在海面的动画
                GeneralAnimation.playArrowFallinWaterAnim(1);
            }
            else
            {
                // 箭头飞出场景边界
                if (Def.CAMERA_MAX_X < GameContext.g.cmptMngr().animatedSprite(12).getX()
                        || Def.CAMERA_MIN_X > GameContext.g.cmptMngr().animatedSprite(12).getX()) 
                {
                    // Same order as for side 0: stop the shot, hide arrow 1, then end the turn.
                    onArrowFlyEnd(1, ENUMS.STATUS_FIGURE_SHOTFAILURE);
                    UIHelper.hideArrow(1);
                    onTurnEnd(); // end the round
                }
            }
            break;
        default:
            break;
        }
        
        return;
    }
    
    /**
     * Ends one side's shot by resetting the camera limit, detaching the physics handler from arrow
     * sprite 11 or 12, and unregistering the shared collision callback from scene 3. It then
     * stores endStatus as that side's status. Both sides remove the same ChibiCBUtils callback
     * object that onPlayHeroShootAnimEnd reconfigures per shot.
     */
    public static void onArrowFlyEnd(final int pArrowFlyingSide, final int endStatus)
    {
        switch (pArrowFlyingSide)
        {
        case 0: // left player shot an arrow
            
            // A zero limit undoes the value from onArrowFlys, so the smoothed pan toward
            // CAMERA_MAX_X or CAMERA_MIN_X stops advancing.
            GameContext.g.smoothCamera().setMaxVelocityX(0);
            GameContext.g.cmptMngr().animatedSprite(11).unregisterPhysicsHandler();
            
            // 停止检查碰撞
            GameContext.g.scene((short) 3).unregisterUpdateHandler(ChibiCBUtils.chibiCollisionCB());
 
            // The caller decides the outcome, for example STATUS_FIGURE_SHOTFAILURE from the
            // out-of-bounds check in onArrowFlys.
            Dat.gPlayerStatus = endStatus;
            break;
        case 1: // right PC shot an arrow
            
            GameContext.g.smoothCamera().setMaxVelocityX(0);
            GameContext.g.cmptMngr().animatedSprite(12).unregisterPhysicsHandler();
            
            GameContext.g.scene((short) 3).unregisterUpdateHandler(
                    ChibiCBUtils.chibiCollisionCB());
            
            Dat.gPCStatus = endStatus;
            break;
        default:
            break;
        }
    }
    
    /**
     * 英雄射击动画播放结束后，开始检测飞箭的碰撞
     * 
     * @param pShootingSide
     */
    public static void onPlayHeroShootAnimEnd(final int pShootingSide)
    {
        // The collision callback is a single shared object, so each shot reconfigures it for the
        // shooting side. Side 0 checks animated sprite 11 against colliders 2 and 4; side 1 checks
        // sprite 12 against 1 and 3, with the short arguments as given.
        switch (pShootingSide)
        {
        case 0:
            
            // 如果射击的是特殊箭类型
            if (Dat.gPlayerArrowType != 0)
            {// 隐藏英雄出招形象
                // Arrow type 0 is the plain shot; any non-zero type hides this side's skill figure
                // first. onTurnEnd resets the type to 0 when that side's next turn begins.
                UIHelper.hideHeroWithSkills(0);
            }
            
            // Clearing first drops the colliders left from the previous shot, which may have been
            // the other side's.
            ChibiCBUtils.chibiCollisionCB().clearColliders();
            ChibiCBUtils.chibiCollisionCB().setCollidee(11, (short) 0);
            ChibiCBUtils.chibiCollisionCB().addCollider(2, (short) 1);
            ChibiCBUtils.chibiCollisionCB().addCollider(4, (short) 0);
            // Once registered on scene 3, the callback runs with the scene's updates until
            // onArrowFlyEnd removes it.
            GameContext.g.scene((short) 3).registerUpdateHandler(ChibiCBUtils.chibiCollisionCB());
            break;
        case 1:
            if (Dat.gPCArrowType != 0)
            {// 隐藏英雄出招形象
                UIHelper.hideHeroWithSkills(1);
            }
            
            ChibiCBUtils.chibiCollisionCB().clearColliders();
            ChibiCBUtils.chibiCollisionCB().setCollidee(12, (short) 0);
            ChibiCBUtils.chibiCollisionCB().addCollider(1, (short) 1);
            ChibiCBUtils.chibiCollisionCB().addCollider(3, (short) 0);
            GameContext.g.scene((short) 3).registerUpdateHandler(
                    ChibiCBUtils.chibiCollisionCB());
            break;
        default:
            break;
        }
    }
    
    /**
     * Both sides end the turn the same way, and any other value is ignored.
     */
    public static void onPlayArrowFallinWaterAnimEnd(final int pShootingSide)
    {
        switch (pShootingSide)
        {
        case 0:
            onTurnEnd();
            break;
        case 1:
            onTurnEnd();
            break;
        default:
            break;
        }
    }
    
    /**
     * The arrow hidden is the one with the opposite index to the hurt side: hurt side 0 hides
     * arrow 1.
     */
    public static void onPlayHeroHurtEffectAnimEnd(final int pHurtSide)
    {
        switch (pHurtSide)
        {
        case 0:
            UIHelper.hideArrow(1);
            onTurnEnd(); // end the round
            break;
        case 1:
            UIHelper.hideArrow(0);
            onTurnEnd(); // end the round
            
            break;
        default:
            break;
        }
    }
    
    /**
     * The bleeding animation ends the turn the same way as the hurt effect: hide the
     * opposite-index arrow, then switch turns.
     */
    public static void onPlayHeroBleedingAnimEnd(final int pHurtSide)
    {
        switch (pHurtSide)
        {
        case 0:
            
            UIHelper.hideArrow(1);
            onTurnEnd(); // end the round
            
            break;
        case 1:
            
            UIHelper.hideArrow(0);
            onTurnEnd(); // end the round
            
            break;
        default:
            break;
        }
    }
    
    /**
     * A finished ship shake also hides the opposite-index arrow before onTurnEnd decides whether
     * the fight goes on.
     */
    public static void onShipShakeEffectEnd(final int pShakeSide)
    {
        switch (pShakeSide)
        {
        case 0:
            
            UIHelper.hideArrow(1);
            onTurnEnd(); // end the round
            
            break;
        case 1:
            
            UIHelper.hideArrow(0);
            onTurnEnd(); // end the round
            
            break;
        default:
            break;
        }
    }
    
    /**
     * A sinking ship does not end the fight here. onTurnEnd detects the end from HP below zero or
     * from STATUS_FIGHT_END.
     */
    public static void onShipSinkEffectEnd(final int pShipSide)
    {
        switch (pShipSide)
        {
        case 0:
            
            UIHelper.hideArrow(1);
            onTurnEnd(); // end the round
            
            break;
        case 1:
            
            UIHelper.hideArrow(0);
            onTurnEnd(); // end the round
            
            break;
        default:
            break;
        }
    }
    
    /**
     * Chains into the ship shake effect for the same side. Unlike the other end handlers, it
     * neither hides an arrow nor calls onTurnEnd.
     */
    public static void onHeroFallDownEffectEnd(final int pHeroFalldownSide)
    {
        switch (pHeroFalldownSide)
        {
        case 0:
            
            CustomizedAnimation.playShipShakeEffect(pHeroFalldownSide);
            
            break;
        case 1:
            CustomizedAnimation.playShipShakeEffect(pHeroFalldownSide);
            break;
        default:
            break;
        }
    }
    
    /**
     * Audio is released first on every call. Then one of three outcomes applies in order: fight
     * already ended, fight ends now on HP, or the turn passes to the other side.
     */
    public static void onTurnEnd()
    {
        AudioHelper.getChibiAudioManager().releaseForNewTurn();
        // A fight already marked ended goes straight to the score scene without rechecking HP.
        if (ENUMS.STATUS_FIGHT_END == Dat.gGameStatus)
        {
            // 显示游戏结束画面
            if (ChibiWarIIActivity.gAdPool != null)
            {
                ChibiWarIIActivity.gAdPool.hideAllAds(); // 隐藏广告
            }
            // Moves from scene 3 to scene 4 through a FightScoreSceneLoader built with arguments 4
            // and 1.
            BgSceneLoader.transitScene(new FightScoreSceneLoader((short) 4, (short) 1),
                    (short) 3,
                    (short) 0, (short) 4);
        }
        else if (Dat.gRightHeroHP < 0 || Dat.gLeftHeroHP < 0 || Dat.gRightShipHP < 0 || Dat.gLeftShipHP < 0)
        {
            // Only HP strictly below zero ends the fight, so a hero at exactly 0 keeps playing.
            // Setting FIGHT_END first sends any later call into the first branch.
            Dat.gGameStatus = ENUMS.STATUS_FIGHT_END;
            
            if (ChibiWarIIActivity.gAdPool != null)
            {
                ChibiWarIIActivity.gAdPool.hideAllAds(); // 隐藏广告
            }
            BgSceneLoader.transitScene(new FightScoreSceneLoader((short) 4, (short) 1),
                    (short) 3,
                    (short) 0, (short) 4);
        }
        else
        {
            // If the status is neither turn value, nothing switches and no side's controls or AI
            // are started.
            switch (Dat.gGameStatus)
            {
            case ENUMS.STATUS_FIGHT_PLAYERTURN:
                // Player-to-PC switch: ads shown, side 1 hurt effects applied, PC arrow type
                // reset, camera snapped 50 px left of sprite 4. The AI starts last so
                // GameAI.canMoveShip is already updated.
                Dat.gGameStatus = ENUMS.STATUS_FIGHT_PCTURN;
                
                // 弹出广告
                if (ChibiWarIIActivity.gAdPool != null)
                {
                    ChibiWarIIActivity.gAdPool.showSeqAds();
                }
                
                // 应用右方技能
                onNewTurnStartApplySkillEffect(1);
                
                Dat.gPCArrowType = 0;
                GeneralAnimation.playFlagWaveAnim(false);
                float heroX2 = GameContext.g.cmptMngr().animatedSprite(4).getX();
                GameContext.g.smoothCamera().setCenterDirect(heroX2 - 50, 160);
                
                GameAI.GameAIStart();
                break;
            case ENUMS.STATUS_FIGHT_PCTURN:
                Dat.gGameStatus = ENUMS.STATUS_FIGHT_PLAYERTURN;
                
                // 隐藏广告
                if (ChibiWarIIActivity.gAdPool != null)
                {
                    ChibiWarIIActivity.gAdPool.hideAllAds();
                }
                
                // gCurrentTurn increases only on the PC-to-player switch, so one player turn plus
                // one PC turn counts once. Side 0's effects are checked after the increment and
                // side 1's before it.
                Dat.gCurrentTurn++;
                
                // 应用左方技能
                onNewTurnStartApplySkillEffect(0);
    
                Dat.gPlayerArrowType = 0;
                GeneralAnimation.playFlagWaveAnim(false);
                float heroX = GameContext.g.cmptMngr().animatedSprite(3).getX();
                GameContext.g.smoothCamera().setCenterDirect(heroX + Def.CONFIG_HERO_CAMERA_OFFSET, 160);
                // The flag may have just been changed by onNewTurnStartApplySkillEffect(0). When
                // it is false, only analog control 1 is drawn and control 0 is left out for the
                // turn.
                if (Dat.gShipControlEnabled)
                {
                    GameContext.g.drawAnalogControl((short) 0, (short) 3);
                    GameContext.g.appenedAnalogControl((short) 1, (short) 0);
                }
                else
                {
                    GameContext.g.drawAnalogControl((short) 1, (short) 3);
                }
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Applies or clears a side's lingering hurt status when its turn starts. Effects last while
     * gCurrentTurn minus the side's hurt turn is at most 1. A side hurt on turn 5 keeps them
     * during turns 5 and 6, and they clear on turn 7.
     */
    private static void onNewTurnStartApplySkillEffect(final int pSide) 
    {
        switch (pSide) 
        {
            case 0:
                Log.d("WSWScene", "Dat.gCurrentTurn = " + Dat.gCurrentTurn + ", Dat.gPlayerHurtTurn = " + Dat.gPlayerHurtTurn);
                if (Dat.gCurrentTurn - Dat.gPlayerHurtTurn <= 1) 
                {//贴上：着火、渗水、漏气特效
                    switch (Dat.gPlayerHurtStatus) 
                    {
                        // Status 2 centres tiled sprite 11 horizontally over tiled sprite 1, 15 px
                        // below its top, and disables ship movement for this turn. Other statuses
                        // change nothing inside the window.
                        case 2:    //着火
                            GameContext.g.cmptMngr().tiledSprite(11).setPosition(GameContext.g.cmptMngr().tiledSprite(1).getX() 
                                    + GameContext.g.cmptMngr().tiledSprite(1).getWidth() / 2 
                                    - GameContext.g.cmptMngr().tiledSprite(11).getWidth() / 2,
                                    		GameContext.g.cmptMngr().tiledSprite(1).getY() + 15);
                            Dat.gShipControlEnabled = false; //禁用方向控制杆
                            break;
                        default:
                            //do nothing
                            break;
                        
                    }
                } 
                else 
                {
                    // Moving sprites far off-screen hides them without detaching them. Tiled
                    // sprite 11 is used by both sides, so clearing here also moves it away from
                    // side 1's ship.
                    GameContext.g.cmptMngr().tiledSprite(11).setPosition(-888888.0f, -888888.0f);
                    GameContext.g.cmptMngr().animatedSprite(15).stopAnimation();
                    GameContext.g.cmptMngr().animatedSprite(15).setPosition(-888888.0f, -888888.0f);//左船黑洞特效动画隐藏
                    
                    Dat.gPlayerHurtStatus = 0;
                    Dat.gShipControlEnabled = true; //开启方向控制杆
                }
                break;
            case 1:
                // For side 1 the counter has not yet been incremented this round, so the same
                // two-turn window applies from the PC's point of view.
                if (Dat.gCurrentTurn - Dat.gPCHurtTurn <= 1) 
                {//贴上：着火、渗水、漏气特效
                    switch (Dat.gPCHurtStatus) 
                    {
                        case 2:
                            GameContext.g.cmptMngr().tiledSprite(11).setPosition(GameContext.g.cmptMngr().tiledSprite(2).getX() 
                                    + GameContext.g.cmptMngr().tiledSprite(2).getWidth() / 2 
                                    - GameContext.g.cmptMngr().tiledSprite(11).getWidth() / 2,
                                    		GameContext.g.cmptMngr().tiledSprite(2).getY() + 15);
                            //禁用AI方向控制杆
                            GameAI.canMoveShip = false;
                            break;
                        default:
                            //do nothing
                            break;
                    }
                } 
                else 
                {
                    // Mirrors side 0's clearing with animated sprite 16, and restores AI ship
                    // movement through GameAI.canMoveShip.
                    GameContext.g.cmptMngr().tiledSprite(11).setPosition(-888888.0f, -888888.0f);
                    GameContext.g.cmptMngr().animatedSprite(16).stopAnimation();
                    GameContext.g.cmptMngr().animatedSprite(16).setPosition(-888888.0f, -888888.0f);//右船黑洞特效动画隐藏
                    
                    Dat.gPCHurtStatus = 0;
                    //恢复方向控制杆
                    GameAI.canMoveShip = true;
                }
                break;
            default:
                //do nothing
                break;
        }
    }
}
