/*
 * Plays the sprite animations of a two-sided duel between the player hero (side 0) and the
 * computer hero (side 1): a wind ribbon, the shot, the arrow splashing into water, ship water
 * waves, the hit effects and a damage sprite. Sprites are fetched by index through
 * GameContext.g.cmptMngr(), and shared state lives in static Dat fields such as wind force, chosen
 * angles and forces, arrow types, hurt statuses and "shown" flags. Each animation ends in an
 * AndEngine listener that resets its sprites and then hands control to a GameWorkflow callback, so
 * the next game step starts only after the visual one finishes. A hit runs playHeroHurtEffectAnim,
 * which branches either to playHeroBleedingAnim (sometimes followed by playHeroGetCharmedAnim) or
 * to a frame-range effect, with playExtraHurtInfo shown alongside most arrow types.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation;

import android.util.Log;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.Def;
import com.zenvetix.inte.game.sangguo.chibiwar2.gen.constant.ENUMS;
import com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb.ChibiCBUtils;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.UIHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.VibrateHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleAtModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class GeneralAnimation {
	/**
	 * 飘带动画
	 * @param pShowOnly 只显示
	 */
	public static void playFlagWaveAnim(boolean pShowOnly) {
		// When pShowOnly is false a new wind is rolled and stored in Dat.gChibiWindForce; when
		// true the stored wind is only redisplayed, so a show-only call expects an earlier rolling
		// call to have set a nonzero force.
		int direction;
		int animInterval;
		float scalePercent;

		if (!pShowOnly) {
			// Reseeding from System.nanoTime() before both draws makes each roll differ from the
			// last.
			Def.RANDOM.setSeed(System.nanoTime());
			// 方向 0 - 向左 1 - 向右
			direction = Def.RANDOM.nextInt(2);
			// 风力 30-150
			int windforce = Def.RANDOM.nextInt(Def.CONFIG_GAME_MAX_WINDFORCE + 1 - Def.CONFIG_GAME_MIN_WINDFORCE) + Def.CONFIG_GAME_MIN_WINDFORCE;
			// 刷新速度
			animInterval = (int) (Def.CONFIG_GAME_WINDFORCE_DIVIDEE / windforce);
			// 缩放比例
			scalePercent = 1.0f * windforce / Def.CONFIG_GAME_MAX_WINDFORCE;
			// The frame interval is CONFIG_GAME_WINDFORCE_DIVIDEE divided by the force, so
			// stronger wind animates faster. The scale is force over the maximum, so the maximum
			// force gives 1.0 and anything at or below a tenth of it is clamped here to 0.1.
			if (scalePercent < 0.1f) {
				scalePercent = 0.1f;
			}

			Log.d("WSWScene", "windforce = " + windforce + ", direction = "
					+ direction);

			// The sign of the stored force encodes direction: negative means left, positive means
			// right. The show-only branch reads it back the same way and treats zero as right.
			switch (direction) {
			case 0:
				// 飘带向左
				Dat.gChibiWindForce = -windforce;
				break;
			case 1:
				// 飘带向右
				Dat.gChibiWindForce = windforce;
				break;
			}
		} else {
			// Interval and scale are recomputed from the magnitude exactly as in the rolling
			// branch, so a redisplay looks identical to the original.
			direction = Dat.gChibiWindForce < 0 ? 0 : 1;
			animInterval = (int) (Def.CONFIG_GAME_WINDFORCE_DIVIDEE / Math
					.abs(Dat.gChibiWindForce));
			scalePercent = 1.0f * Math.abs(Dat.gChibiWindForce) / Def.CONFIG_GAME_MAX_WINDFORCE;
			if (scalePercent < 0.1f) {
				scalePercent = 0.1f;
			}

			Log.d("WSWScene", "windforce = " + Dat.gChibiWindForce
					+ ", direction = " + direction);
		}

		// Only one ribbon sprite is visible at a time: sprite 2 for left, sprite 1 for right.
		switch (direction) {
		case 0:
			// 第二张飘带向左
			GameContext.g.cmptMngr().animatedSprite(1).setVisible(false);
			GameContext.g.cmptMngr().animatedSprite(2).setVisible(true);
			GameContext.g.cmptMngr().animatedSprite(2)
					.setScaleX(scalePercent);

			// With scale centre X at 0, the ribbon's scaled width extends rightward from its x. So
			// x is pulled left by that width to make the ribbon end 3 pixels past 236; e.g. width
			// 100 and scale 0.5 give x = 236 − 50 + 3 = 189, with the right edge at 239.
			float animWidth = GameContext.g.cmptMngr().animatedSprite(2)
					.getWidth();
			// 确定飘带X轴位置
			GameContext.g
					.cmptMngr()
					.animatedSprite(2)
					.setPosition(
							236.0f - animWidth * scalePercent + 3.0f,
							19.0f);
			// Looping animation whose frame time shrinks as the wind grows.
			GameContext.g.cmptMngr().animatedSprite(2)
					.animate(animInterval, true);
			break;
		case 1:
			// 第一张飘带向右
			GameContext.g.cmptMngr().animatedSprite(1).setVisible(true);
			GameContext.g.cmptMngr().animatedSprite(2).setVisible(false);
			GameContext.g.cmptMngr().animatedSprite(1)
					.setScaleX(scalePercent);
			// The right ribbon starts 3 pixels inside the right edge of sprite 11 (placed at x
			// 236) and extends rightward from there.
			GameContext.g
					.cmptMngr()
					.animatedSprite(1)
					.setPosition(
							236.0f
									+ GameContext.g.cmptMngr().sprite(11)
											.getWidth() - 3.0f, 19.0f);
			GameContext.g.cmptMngr().animatedSprite(1)
					.animate(animInterval, true);
			break;
		}

		// One-time setup guarded by Dat.gFlagAnimShowed. It places sprite 11, sets scale centre X
		// to 0 so setScaleX shortens the ribbons toward their left edge, and attaches the three
		// sprites to the HUD. Later calls only update visibility, scale, position and speed.
		if (!Dat.gFlagAnimShowed) {
			GameContext.g.cmptMngr().sprite(11).setPosition(236.0f, 20.0f);
			GameContext.g.cmptMngr().animatedSprite(1).setScaleCenterX(0.0f);
			GameContext.g.cmptMngr().animatedSprite(2).setScaleCenterX(0.0f);

			GameContext.g.drawHudSprite(11, false);
			GameContext.g.drawHudAnimatedSprite(1, false);
			GameContext.g.drawHudAnimatedSprite(2, false);

			Dat.gFlagAnimShowed = true;
		}
	}

	/**
	 * 英雄射击动画
	 * 
	 * @param pShootingSide
	 *            射击方 0 - 玩家 1 - 电脑
	 */
	public static void playHeroShootAnim(final int pShootingSide) {
		// One duration in milliseconds for each of tiles 1 to 3 of the shooting hero sprite,
		// played with loop count 0.
		long animFrames[] = new long[] { 150l, 120l, 100l };
		AnimatedSprite.IAnimationListener animListener = new AnimatedSprite.IAnimationListener() {

			// Runs when the shooting hero's animation finishes. It stops that side's water wave if
			// playWaterWaveAnim started it, shows the indicator, launches the arrow sprite and
			// hands off to GameWorkflow.onPlayHeroShootAnimEnd.
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// 水花动画须卸载
				switch (pShootingSide) {
				case 0:
					// The flag is cleared together with stopping, so a later playWaterWaveAnim
					// call starts the wave again.
					if (Dat.gLeftWaterWaveShowed == true) {
						GameContext.g.cmptMngr().animatedSprite(7)
								.stopAnimation();
						GameContext.g.cmptMngr().animatedSprite(7)
								.setVisible(false);
						Dat.gLeftWaterWaveShowed = false;
					}
					break;
				case 1:
					if (Dat.gRightWaterWaveShowed == true) {
						GameContext.g.cmptMngr().animatedSprite(17)
								.stopAnimation();
						GameContext.g.cmptMngr().animatedSprite(17)
								.setVisible(false);
						Dat.gRightWaterWaveShowed = false;
					}
					break;
				}

				// 显示指示器
				UIHelper.showArrow(pShootingSide);

				switch (pShootingSide) {
				case 0:
					// 开始显示武器动画

					// 武器动画
					GameContext.g
							.cmptMngr()
							.animatedSprite(11)
							.setPosition(
									GameContext.g.cmptMngr()
											.animatedSprite(3).getX() + 45.0f,
									GameContext.g.cmptMngr()
											.animatedSprite(3).getY() + 40.0f);

					// The arrow's rotation is a third of Dat.gPlayerChosenAngle, e.g. an angle of
					// 45 tilts the sprite 15 degrees.
					GameContext.g
							.cmptMngr()
							.animatedSprite(11)
							.setRotation(
									Dat.gPlayerChosenAngle / 3.0f);
					GameContext.g
							.cmptMngr()
							.animatedSprite(11)
							.registerPhysicsHandler(
									ChibiCBUtils.chibiPhysicsChangeCB());

					// 主角射完箭回到起始动画帧
					GameContext.g.cmptMngr().animatedSprite(3).setRotation(0.0f);
					// The hero's rotation and tile are reset before GameWorkflow runs, so the next
					// turn starts from frame 0 upright.
					GameContext.g.cmptMngr().animatedSprite(3)
							.setCurrentTileIndex(0);

					// 运行后续一系列逻辑
					GameWorkflow.onPlayHeroShootAnimEnd(pShootingSide);
					break;
				// The computer side mirrors the player: arrow sprite 12, offset (10, 40) from hero
				// sprite 4, and the angle is negated so the arrow tilts the other way.
				case 1:
					// 开始显示武器动画

					// 武器动画
					GameContext.g.cmptMngr().animatedSprite(12)
							.setPosition(
									GameContext.g.cmptMngr()
											.animatedSprite(4).getX() + 10.0f,
									GameContext.g.cmptMngr()
											.animatedSprite(4).getY() + 40.0f);
					GameContext.g.cmptMngr().animatedSprite(12)
							.setRotation(-Dat.gPCChosenAngle / 3.0f);
					GameContext.g
							.cmptMngr()
							.animatedSprite(12)
							.registerPhysicsHandler(
									ChibiCBUtils.chibiPhysicsChangeCB());

					// 射完箭回到起始动画帧
					GameContext.g.cmptMngr().animatedSprite(4).setRotation(0.0f);
					GameContext.g.cmptMngr().animatedSprite(4)
							.setCurrentTileIndex(0);

					// 运行后续一系列逻辑
					GameWorkflow.onPlayHeroShootAnimEnd(pShootingSide);
					break;
				}
			}
		};

		// 播放声音效果
		AudioHelper.getChibiAudioManager().playArrowShootingSound();

		// 开始射击动画效果
		switch (pShootingSide) {
		// Only sides 0 and 1 start an animation. Any other value plays the sound but never reaches
		// the listener, so no GameWorkflow callback follows.
		case 0:
			GameContext.g.cmptMngr().animatedSprite(3)
					.animate(animFrames, 1, 3, 0, animListener);
			break;
		case 1:
			GameContext.g.cmptMngr().animatedSprite(4)
					.animate(animFrames, 1, 3, 0, animListener);
			break;
		}
	}

	/**
	 * 箭落水动画
	 */
	public static void playArrowFallinWaterAnim(final int pShootingSide) {
		// One splash sprite (8) serves both sides. When its five loops end it is parked far
		// off-screen instead of hidden, and GameWorkflow.onPlayArrowFallinWaterAnimEnd continues
		// the turn.
		AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// 移出屏幕
				GameContext.g.cmptMngr().animatedSprite(8)
						.setPosition(-888888.0f, -888888.0f);

				// 执行落水后的状态处理
				GameWorkflow.onPlayArrowFallinWaterAnimEnd(pShootingSide);
			}
		};

		// 播放声音效果
		AudioHelper.getChibiAudioManager().playArrowInWaterSound();

		// The miss is reported as STATUS_FIGURE_SHOTFAILURE before the splash starts, so the
		// result does not wait for the animation.
		GameWorkflow.onArrowFlyEnd(pShootingSide, ENUMS.STATUS_FIGURE_SHOTFAILURE);
		switch (pShootingSide) {
		// The splash appears at the x of the shooter's arrow (sprite 11 for the player, 12 for the
		// computer) and a fixed y of 280, after that side's indicator is hidden.
		case 0:
			// 位置处理
			GameContext.g
					.cmptMngr()
					.animatedSprite(8)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(11).getX(),
							280.0f);

			UIHelper.hideArrow(0);

			GameContext.g.cmptMngr().animatedSprite(8)
					.animate(100, 5, animationListener);
			break;
		case 1:
			// 位置处理
			GameContext.g
					.cmptMngr()
					.animatedSprite(8)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(12).getX(),
							280.0f);

			UIHelper.hideArrow(1);

			GameContext.g.cmptMngr().animatedSprite(8)
					.animate(100, 5, animationListener);
			break;
		}
	}

	/**
	 * 水花动画效果
	 * 
	 * @param pMoveShipSide
	 *            移动侧 0 - 玩家 1 - 电脑
	 */
	public static void playWaterWaveAnim(int pMoveShipSide) {
		// The wave is repositioned on every call so it follows the ship. It is only started while
		// its shown flag is clear, which keeps repeated calls from restarting the loop; the shoot
		// animation's end listener stops it and clears the flag.
		switch (pMoveShipSide) {
		case 0:
			GameContext.g
					.cmptMngr()
					.animatedSprite(7)
					.setPosition(
							GameContext.g.cmptMngr().tiledSprite(1).getX(), 245);
			if (Dat.gLeftWaterWaveShowed == false) {
				GameContext.g.cmptMngr().animatedSprite(7).setVisible(true);
				// Loops at 280 ms per frame until stopped.
				GameContext.g.cmptMngr().animatedSprite(7).animate(280, true);
				Dat.gLeftWaterWaveShowed = true;
			}
			break;
		case 1:
			// The right wave's right edge sits 20 pixels beyond tiled sprite 2's right edge: x =
			// ship x + ship width − wave width + 20.
			GameContext.g
					.cmptMngr()
					.animatedSprite(17)
					.setPosition(
							GameContext.g.cmptMngr().tiledSprite(2).getX()
									+ GameContext.g.cmptMngr()
											.tiledSprite(2).getWidth()
									- GameContext.g.cmptMngr()
											.animatedSprite(17).getWidth()
									+ 20.0f, 245);
			if (Dat.gRightWaterWaveShowed == false) {
				GameContext.g.cmptMngr().animatedSprite(17).setVisible(true);
				GameContext.g.cmptMngr().animatedSprite(17).animate(280, true);
				Dat.gRightWaterWaveShowed = true;
			}
			break;
		}
	}

	/**
	 * 英雄流血动画
	 * 根据animInterval值判断是不是需要移一下英雄的位置（表现的是受重创撞飞到后方）
	 * 
	 * @param pHurtSide
	 *            受害方 0 - 玩家 1 - 电脑
	 * @param animInterval
	 *            流血动画播放间隔
	 * @param animLoops
	 *            需要播的轮数
	 */
	private static void playHeroBleedingAnim(int pHurtSide, int animInterval,
			int animLoops) {
		// Both cases follow the same steps with mirrored signs: optional knock-back, tilt, pin the
		// arrow to the hero, place and play the blood sprite, then restore and continue in the end
		// listener.
		float tiltAngle;

		switch (pHurtSide) {
		case 0:
			final WSWAnimatedSprite targetSpr = GameContext.g.cmptMngr()
					.animatedSprite(3);
			final WSWAnimatedSprite sourceSpr = GameContext.g.cmptMngr()
					.animatedSprite(12);

			// Intervals below 100 ms (the type 1 and type 6 calls from playHeroHurtEffectAnim)
			// push the hurt hero and the arrow 28 pixels outward: left for the player, right for
			// the computer. The end listener moves the hero back by the same amount.
			if (animInterval < 100) {
				// 偏移
				targetSpr.setPosition(targetSpr.getX() - 28.0f,
						targetSpr.getY());
				sourceSpr.setPosition(sourceSpr.getX() - 28.0f,
						sourceSpr.getY());
			}
			
			// 使受害方倾斜角度与击中力度成正比(角度变换到0～33.5范围)
			tiltAngle = Math.abs(Dat.gPCChosenForce / 500.0f * 33.5f);

			// Tilt scales linearly with force, so a force of 500 maps to 33.5 degrees and 250
			// gives 16.75. This side uses the magnitude, so the sign of Dat.gPCChosenForce does
			// not matter, and rotates the hero with a negative angle.
			targetSpr.setRotation(-tiltAngle);

			// 箭钉在主角身上
			sourceSpr.setPosition(
					targetSpr.getX() + targetSpr.getWidth() / 2.0f
							- sourceSpr.getWidth() / 2.0f + (33.5f - tiltAngle)
							/ 3.33f, targetSpr.getY() + targetSpr.getHeight()
							/ 2.0f - 20.0f - sourceSpr.getHeight() / 2.0f
							+ (33.5f - tiltAngle) / 20.0f);
			// The arrow is centred on the hero, raised 20 pixels and shifted by (33.5 − tilt)/3.33
			// horizontally and (33.5 − tilt)/20 vertically, so weaker hits sit further off. With a
			// tilt of 16.75 the shifts are about 5.0 and 0.84 pixels.
			sourceSpr.setRotation(-tiltAngle);

			// 流血动画
			GameContext.g
					.cmptMngr()
					.animatedSprite(5)
					.setPosition(
							sourceSpr.getX()
									- GameContext.g.cmptMngr()
											.animatedSprite(
													5)
											.getWidth() / 2.0f + 25.0f,
							sourceSpr.getY()
									- GameContext.g.cmptMngr()
											.animatedSprite(
													5)
											.getHeight() / 2.0f + 15.0f);
			
			// The blood sprite is attached to layer 3 only while Dat.gHeroBleedingAnimShowed is
			// clear; the end listener undraws it and clears the flag.
			if (!Dat.gHeroBleedingAnimShowed) {
				GameContext.g.drawAnimatedSprite((short) 3,
						5, false);
			}

			// After animLoops runs at animInterval ms, the listener undoes knock-back and tilt and
			// sets health bar tiled sprite 12 to Dat.gTmpHurtHeroPercent.
			GameContext.g
					.cmptMngr()
					.animatedSprite(5)
					.animate(
							animInterval,
							animLoops,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
									GameContext.g
											.undrawAnimatedSprite(
													(short) 3,
													5);
									Dat.gHeroBleedingAnimShowed = false;

									if (animInterval < 100) {
										// 偏移量修复
										targetSpr.setPosition(
												targetSpr.getX() + 28.0f,
												targetSpr.getY());
									}
									
									targetSpr.setRotation(0.0f);

									// 主角血槽调整
									GameContext.g
											.cmptMngr()
											.tiledSprite(
													12)
											.setScaleX(
													Dat.gTmpHurtHeroPercent);

									// 根据受伤类型播放额外受伤动画
									switch (Dat.gPlayerHurtStatus) {
									// Hurt status 2 records the current turn and defers the
									// workflow to playHeroGetCharmedAnim. Every other status calls
									// onPlayHeroBleedingAnimEnd directly.
									case 2:
										Dat.gPlayerHurtTurn = Dat.gCurrentTurn;
										playHeroGetCharmedAnim(pHurtSide);
										break;
									default:
										// 动画播放完后执行收尾工作
										GameWorkflow
												.onPlayHeroBleedingAnimEnd(pHurtSide);
										break;
									}
								}
							});
			break;
		case 1:
			final WSWAnimatedSprite targetSpr2 = GameContext.g.cmptMngr()
					.animatedSprite(4);
			final WSWAnimatedSprite sourceSpr2 = GameContext.g.cmptMngr()
					.animatedSprite(11);

			// On the computer side the tilt keeps the sign of Dat.gPlayerChosenForce and rotates
			// the hero positively. The arrow's horizontal offset (33.5 − tilt)/3.33 is subtracted
			// instead of added.
			if (animInterval < 100) {
				// 偏移
				targetSpr2.setPosition(targetSpr2.getX() + 28.0f,
						targetSpr2.getY());
				sourceSpr2.setPosition(sourceSpr2.getX() + 28.0f,
						sourceSpr2.getY());
			}

			// 使受害方倾斜角度与击中力度成正比
			tiltAngle = Dat.gPlayerChosenForce / 500.0f * 33.5f;

			targetSpr2.setRotation(tiltAngle);

			// 箭钉在英雄身上
			sourceSpr2.setPosition(
					targetSpr2.getX() + targetSpr2.getWidth() / 2.0f
							- sourceSpr2.getWidth() / 2.0f
							- (33.5f - tiltAngle) / 3.33f, targetSpr2.getY()
							+ targetSpr2.getHeight() / 2.0f - 20.0f
							- sourceSpr2.getHeight() / 2.0f
							+ (33.5f - tiltAngle) / 20.0f);

			sourceSpr2.setRotation(tiltAngle);

			// 流血动画
			GameContext.g
					.cmptMngr()
					.animatedSprite(6)
					.setPosition(
							sourceSpr2.getX()
									- GameContext.g.cmptMngr()
											.animatedSprite(
													6)
											.getWidth() / 2.0f + 12.0f,
							sourceSpr2.getY()
									- GameContext.g.cmptMngr()
											.animatedSprite(
													6)
											.getHeight() / 2.0f + 3.0f);

			if (!Dat.gHeroBleedingAnimShowed) {
				GameContext.g.drawAnimatedSprite((short) 3,
						6, false);
			}

			GameContext.g
					.cmptMngr()
					.animatedSprite(6)
					.animate(
							animInterval,
							animLoops,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
									// 删除流血动画
									GameContext.g
											.undrawAnimatedSprite(
													(short) 3,
													6);
									Dat.gHeroBleedingAnimShowed = false;
									
									if (animInterval < 100) {
										// 偏移量修复
										targetSpr2.setPosition(
												targetSpr2.getX() - 28.0f,
												targetSpr2.getY());
									}
									
									// The player's arrow sprite 11 is parked off-screen once
									// bleeding ends.
									sourceSpr2.setPosition(-888888.0f,
											-888888.0f);

									targetSpr2.setRotation(0.0f);

									// 血槽调整
									GameContext.g
											.cmptMngr()
											.tiledSprite(
													13)
											.setScaleX(
													Dat.gTmpHurtHeroPercent);
									
									// 根据受伤类型播放额外受伤动画
									switch (Dat.gPCHurtStatus) {
									case 2:
										Dat.gPCHurtTurn = Dat.gCurrentTurn;
										playHeroGetCharmedAnim(pHurtSide);
										break;
									default:
										// 动画播放完后执行收尾工作
										GameWorkflow
												.onPlayHeroBleedingAnimEnd(pHurtSide);
										break;
									}
								}
							});
			break;
		}
	}

	/**
	 * 英雄受击效果动画
	 * 
	 * @param pHurtSide
	 *            受害方 0 - 玩家 1 - 电脑
	 */
	public static void playHeroHurtEffectAnim(final int pHurtSide) {
		// Each tile of the chosen three-frame range shows for 100 ms. Types 3, 4 and 5 pick tiles
		// 0–2, 6–8 and 3–5, each with loop count 10.
		long animFrames[] = new long[] { 100l, 100l, 100l };

		// 主角闪烁动画结束需要执行的代码
		AnimatedSprite.IAnimationListener pAnimationListener = new AnimatedSprite.IAnimationListener() {

			// This listener is reached only by arrow types 3 to 5; the other types end in
			// playHeroBleedingAnim's listener. It resets and undraws the effect sprite (9 or 10)
			// from layer 3, makes the hero visible and upright, and applies
			// Dat.gTmpHurtHeroPercent to the health bar before hiding it.
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				switch (pHurtSide) {
				case 0:
					GameContext.g.cmptMngr().animatedSprite(9)
							.setRotation(0.0f);
					GameContext.g.undrawAnimatedSprite((short) 3,
							9);
					GameContext.g.cmptMngr().animatedSprite(3).setVisible(true);
					GameContext.g.cmptMngr().animatedSprite(3)
							.setRotation(0.0f);

					GameContext.g.cmptMngr()
							.tiledSprite(12)
							.setScaleX(Dat.gTmpHurtHeroPercent);

					GameContext.g.cmptMngr()
							.tiledSprite(12)
							.setVisible(false);
					break;
				case 1:
					GameContext.g.cmptMngr().animatedSprite(10)
							.setRotation(0.0f);
					GameContext.g.undrawAnimatedSprite((short) 3,
							10);
					GameContext.g.cmptMngr().animatedSprite(4).setVisible(true);
					GameContext.g.cmptMngr().animatedSprite(4)
							.setRotation(0.0f);

					GameContext.g.cmptMngr()
							.tiledSprite(13)
							.setScaleX(Dat.gTmpHurtHeroPercent);

					GameContext.g.cmptMngr().tiledSprite(13)
							.setVisible(false);
					break;
				}
				
				// 动画播放完后执行收尾工作
				GameWorkflow.onPlayHeroHurtEffectAnimEnd(pHurtSide);
			}
		};

		// 根据受害方各自不同的箭类型，执行不同的动画和代码
		switch (pHurtSide) {
		// A side is hurt by the opponent's arrow type, which is copied into that side's hurt
		// status for the check in playHeroBleedingAnim. Type 0 bleeds without the damage sprite,
		// and a type outside 0–6 starts no animation and no workflow callback.
		case 0:
			// 播放声音效果
			AudioHelper.getChibiAudioManager().playLeftHeroHurtSound();
			// 播放手机震动效果
			VibrateHelper.hitHeroVibrate();
			switch (Dat.gPCArrowType) {
			case 0:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playHeroBleedingAnim(pHurtSide, 100, 5);
				break;
			// Bleeding timings differ per side. The player hit by type 1 gets 80 ms × 20 loops and
			// by type 6 gets 50 ms × 10; the computer gets 50 × 10 for type 1 and 80 × 15 for type
			// 6. All of these are under 100 ms and so trigger knock-back.
			case 1:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 80, 20);
				break;
			case 2:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 100, 5);
				break;
			case 3:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(9)
						.animate(
								animFrames,
								0,
								2,
								10, pAnimationListener);
				break;
			case 4:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(9)
						.animate(
								animFrames,
								6,
								8,
								10, pAnimationListener);
				break;
			case 5:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(9)
						.animate(
								animFrames,
								3,
								5,
								10, pAnimationListener);
				break;
			case 6:
				Dat.gPlayerHurtStatus = Dat.gPCArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 50, 10);
				break;
			}
			break;
		case 1:
			// 播放声音效果
			AudioHelper.getChibiAudioManager().playRightHeroHurtSound();
			// 播放手机震动效果
			VibrateHelper.hitHeroVibrate();
			switch (Dat.gPlayerArrowType) {
			case 0:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playHeroBleedingAnim(pHurtSide, 100, 5);
				break;
			case 1:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 50, 10);
				break;
			case 2:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 100, 5);
				break;
			case 3:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(10)
						.animate(
								animFrames,
								0,
								2,
								10, pAnimationListener);
				break;
			case 4:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(10)
						.animate(
								animFrames,
								6,
								8,
								10, pAnimationListener);
				break;
			case 5:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				UIHelper.playHeroHurtEffectAnimHelper(pHurtSide);
				GameContext.g
						.cmptMngr()
						.animatedSprite(10)
						.animate(
								animFrames,
								3,
								5,
								10, pAnimationListener);
				break;
			case 6:
				Dat.gPCHurtStatus = Dat.gPlayerArrowType;
				playExtraHurtInfo(pHurtSide);
				playHeroBleedingAnim(pHurtSide, 80, 15);
				break;
			}
			break;
		}
	}

	/**
	 * 播放伤害数字动画
	 * 
	 * @param pHurtSide
	 *            受害方 0 - 玩家 1 - 电脑
	 */
	public static void playExtraHurtInfo(int pHurtSide) {
		// pHurtSide 为0时表示主角受伤
		switch (pHurtSide) {
		// Damage sprite 34 takes the hurt hero's position (sprite 3 or 4). Any other side value
		// leaves the sprite where it was but still plays the effect.
		case 0:
			GameContext
					.g
					.cmptMngr()
					.sprite(34)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(
									3));
			break;
		case 1:
			GameContext
					.g
					.cmptMngr()
					.sprite(34)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(
									4));
			break;
		}

		GameContext.g.cmptMngr().sprite(34)
				.setScale(1.0f);
		GameContext.g.cmptMngr().sprite(34)
				.setVisible(true);

		// The sequence lasts 3 seconds: 1 s growing from scale 0 to 1 around the centre while
		// fading in, a 1 s hold, then a 1 s fade out. After that the sequence listener hides the
		// sprite. The centre is taken from the sprite's size when the modifier is registered.
		GameContext.g
				.cmptMngr()
				.sprite(34)
				.registerEntityModifier(new SequenceEntityModifier(

				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pItem) {
						GameContext.g.cmptMngr()
								.sprite(34)
								.setVisible(false);
					}

				}, new ParallelEntityModifier(new ScaleAtModifier(1.0f, 0.0f,
						1.0f, GameContext.g.cmptMngr()
								.sprite(34).getWidth() / 2.0f,
						GameContext.g.cmptMngr()
								.sprite(34).getHeight() / 2.0f),

				new AlphaModifier(1.0f, 0.0f, 1.0f)),

				new DelayModifier(1.0f),

				new AlphaModifier(1.0f, 1.0f, 0.0f)));
	}

	/**
	 * 英雄中蜂毒动画
	 * 
	 * @param pCharmedSide
	 *            受害方 0 - 玩家 1 - 电脑
	 */
	private static void playHeroGetCharmedAnim(int pCharmedSide) {
		// The delay on the hero sprite, not the end of the charm effect, triggers
		// onPlayHeroBleedingAnimEnd after 1.8 s. The looping charm animation is not stopped in
		// this method.
		IEntityModifier.IEntityModifierListener pDelayListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier,
					IEntity pItem) {
				GameWorkflow.onPlayHeroBleedingAnimEnd(pCharmedSide);
			}
		};

		switch (pCharmedSide) {
		case 0:
			// Centring formula: x = hero x + hero width/2 − effect width/2, and the same for y
			// with heights.
			GameContext.g
					.cmptMngr()
					.animatedSprite(15)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(3)
									.getX()
									+ GameContext.g.cmptMngr()
											.animatedSprite(
													3)
											.getWidth()
									/ 2.0f
									- GameContext.g.cmptMngr()
											.animatedSprite(
													15)
											.getWidth() / 2.0f,
							GameContext.g.cmptMngr()
									.animatedSprite(3)
									.getY()
									+ GameContext.g.cmptMngr()
											.animatedSprite(
													3)
											.getHeight()
									/ 2.0f
									- GameContext.g.cmptMngr()
											.animatedSprite(
													15)
											.getHeight() / 2.0f);

			// Loops at 100 ms per frame with no end listener, so it keeps playing after the
			// workflow resumes.
			GameContext.g
					.cmptMngr()
					.animatedSprite(15)
					.animate(100, true);

			GameContext.g
					.cmptMngr()
					.animatedSprite(3)
					.registerEntityModifier(
							new DelayModifier(1.8f, 
									pDelayListener));
			break;
		case 1:
			GameContext.g
					.cmptMngr()
					.animatedSprite(16)
					.setPosition(
							GameContext.g.cmptMngr().animatedSprite(4)
									.getX()
									+ GameContext.g.cmptMngr()
											.animatedSprite(4)
											.getWidth()
									/ 2.0f
									- GameContext.g.cmptMngr()
											.animatedSprite(
													16)
											.getWidth() / 2.0f,
							GameContext.g.cmptMngr()
									.animatedSprite(4)
									.getY()
									+ GameContext.g.cmptMngr()
											.animatedSprite(4)
											.getHeight()
									/ 2.0f
									- GameContext.g.cmptMngr()
											.animatedSprite(
													16)
											.getHeight() / 2.0f);
			GameContext.g
					.cmptMngr()
					.animatedSprite(16)
					.animate(100, true);

			GameContext.g
					.cmptMngr()
					.animatedSprite(4)
					.registerEntityModifier(
							new DelayModifier(1.8f, 
									pDelayListener));
			break;
		}
	}
}
