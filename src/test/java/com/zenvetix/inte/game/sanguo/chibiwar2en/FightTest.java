/*
 * Plays the fight scene through Host's simulated touches and timed runs, checking the player's
 * turn, ship movement, aiming, hits on ship and hero, skills, fire, the computer's turn and the
 * end on the score scene. Every test starts from a fresh process; enterFight then loads a saved
 * fight, picks the left hero, seeds MathUtils.RANDOM with 7 so wind and computer moves repeat
 * between runs, and taps Continue, which must land on scene 3. Many tests write Dat fields
 * directly to set up a case, such as zero wind before a shot or low HP before a finishing hit.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameAI;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.LogicHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;
import com.zenvetix.inte.game.sanguo.chibiwar2.unittest.UnitTests;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.MathUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5 to J8 and J14: the fight, played with the sticks on the render surface. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {
	/** The aim stick's centre on the screen. */
	private static final float AIM_X = 390, AIM_Y = 267;

	private Host host;

	@Before
	public void freshProcess() throws Exception {
		Host.freshProcess();
	}

	/** Hero 1 against hero 5 on stage 1, as hero selection leaves it, reached by Continue. */
	private void enterFight() {
		enterFight(1);
	}

	private void enterFight(final int pHero) {
		Host.savedFight(1);
		Dat.gLeftHero = pHero;
		// The seed is set before the host is built, so each test sees the same random sequence
		// from the start of the fight.
		MathUtils.RANDOM.setSeed(7);
		host = new Host();
		host.continueGame();
		assertEquals(3, host.sceneId());
	}

	/** Pulls the aim stick by (dx, dy) of its half size with no wind, holds, lets go. */
	private void shoot(final float pDx, final float pDy) {
		Dat.gChibiWindForce = 0;
		// Each unit is 50 pixels: (0.6, -0.3) ends 30 right of and 15 above the centre.
		host.drag(AIM_X, AIM_Y, AIM_X + pDx * 50, AIM_Y + pDy * 50, 0.3);
	}

	private Scene fightScene() {
		return GameContext.g.scene((short) 3);
	}

	@Test
	public void thePlayersTurnStartsWithBothSticksTheWindAndTheCameraOnTheHero() {
		enterFight();
		assertEquals(1, Dat.gGameStatus);
		assertSame(GameContext.g.analogControl((short) 0), fightScene().getChildScene());
		assertSame(GameContext.g.analogControl((short) 1), GameContext.g.analogControl((short) 0).getChildScene());
		final float wind = Math.abs(Dat.gChibiWindForce);
		// The wind is random, but its size lies between 30 and 150.
		assertTrue(wind >= 30 && wind <= 150);
		assertTrue(Host.parts().animatedSprite(1).isAnimationRunning() || Host.parts().animatedSprite(2).isAnimationRunning());
		// The camera is centred 100 to the right of the player's hero, animated sprite 3.
		assertEquals(Host.parts().animatedSprite(3).getX() + 100, GameContext.g.smoothCamera().getCenterX(), 0.01);
	}

	@Test
	public void theShipStickMovesShipAndHeroInsideTheBandOnly() {
		enterFight();
		final float heroX = Host.parts().animatedSprite(3).getX(), shipX = Host.parts().tiledSprite(1).getX();
		// A full push right for 0.2 moves ship and hero together by at least 20.
		host.drag(50, 267, 100, 267, 0.2); // full right
		final float moved = Host.parts().animatedSprite(3).getX() - heroX;
		assertTrue(moved >= 20);
		assertEquals(moved, Host.parts().tiledSprite(1).getX() - shipX, 0.01);
		assertTrue(Host.onScreen(Host.parts().animatedSprite(7)));

		// Held long to the right, the hero stops below gPlayerMaxXPos but within 20 of it.
		host.drag(50, 267, 100, 267, 10);
		assertTrue(Host.parts().animatedSprite(3).getX() < Dat.gPlayerMaxXPos);
		assertTrue(Host.parts().animatedSprite(3).getX() >= Dat.gPlayerMaxXPos - 20);

		// With ship control off, a drag to the left leaves the hero where it is.
		Dat.gShipControlEnabled = false;
		final float stopped = Host.parts().animatedSprite(3).getX();
		host.drag(50, 267, 0, 267, 1);
		assertEquals(stopped, Host.parts().animatedSprite(3).getX(), 0);
	}

	@Test
	public void aimingSetsForceAndAngleAndAShotIntoTheWaterEndsTheTurn() {
		enterFight();
		Dat.gChibiWindForce = 0;
		// An offset of (15, -15) against a half size of 50 is a pull of sqrt(0.18), about 0.424 of
		// full, so the force is about 212 of 500 at -45 degrees.
		host.drag(AIM_X, AIM_Y, AIM_X + 15, AIM_Y - 15, 0.3);
		assertEquals(500 * Math.sqrt(0.18), Dat.gPlayerChosenForce, 0.5);
		assertEquals(-45, Dat.gPlayerChosenAngle, 0.01);
		final float cameraX = GameContext.g.smoothCamera().getCenterX();
		// Once the stick is released the sticks leave the scene, the gauge (sprite 9) is hidden
		// and the camera follows the arrow.
		host.run(0.5);
		assertNull(fightScene().getChildScene());
		assertFalse(Host.onScreen(Host.parts().sprite(9)));
		host.run(0.5);
		assertTrue(GameContext.g.smoothCamera().getCenterX() > cameraX);
		assertTrue(Host.onScreen(Host.parts().animatedSprite(11)) || Host.parts().animatedSprite(11).getX() > 0);
		assertEquals(2, Dat.gPlayerStatus);

		// With no hit, player status 4 and game status 2 follow, with both hit counts still 0.
		host.run(6);
		assertEquals(4, Dat.gPlayerStatus);
		assertEquals(0, Dat.gLeftHitShip + Dat.gLeftHitHero);
		assertEquals(2, Dat.gGameStatus);
	}

	@Test
	public void theGaugeShowsTheAimAndTurnsGreenAboveTwoThirds() {
		enterFight();
		host.press(AIM_X, AIM_Y, AIM_X + 15, AIM_Y - 15);
		host.run(0.3);
		final Sprite gauge = Host.parts().sprite(9);
		assertTrue(Host.onScreen(gauge));
		assertEquals(Dat.gPlayerChosenAngle, gauge.getRotation(), 0);
		// The gauge scales as force / 500 * 1.5; at this force, below two thirds of 500, it stays
		// white with red and green at 1.
		assertEquals(Dat.gPlayerChosenForce / 500 * 1.5f, gauge.getScaleX(), 0.0001);
		assertEquals(1, gauge.getRed(), 0);
		assertEquals(1, gauge.getGreen(), 0);

		// An offset of (35, -15) is sqrt(0.58), about 0.762 of full, a force near 381, above 1000
		// / 3 = 333.3, so red drops to 0 and green becomes force / 500.
		host.press(AIM_X + 15, AIM_Y - 15, AIM_X + 35, AIM_Y - 15);
		host.run(0.3);
		assertTrue(Dat.gPlayerChosenForce > 1000 / 3f);
		assertEquals(0, gauge.getRed(), 0);
		assertEquals(Dat.gPlayerChosenForce / 500, gauge.getGreen(), 0.0001);
		host.lift(AIM_X + 35, AIM_Y - 15);
	}

	@Test
	public void anArrowOnTheEnemyShipDamagesIt() {
		enterFight();
		shoot(0.6f, -0.3f);
		host.run(6);
		assertEquals(1, Dat.gLeftHitShip);
		// Ship damage is the force times 0.038, truncated: a force of 300 would leave 100 - 11.4,
		// that is 88 HP; the HP bar, tiled sprite 4, scales to HP / 100.
		assertEquals((int) (100 - Dat.gPlayerChosenForce * 0.038f), Dat.gRightShipHP);
		assertEquals(Dat.gRightShipHP / 100f, Host.parts().tiledSprite(4).getScaleX(), 0.001);
		assertEquals(2, Dat.gGameStatus);
	}

	@Test
	public void anArrowOnTheEnemyHeroHurtsHimAndShakesThePhone() throws Exception {
		enterFight();
		shoot(0.7f, -0.3f);
		for (int i = 0; i < 60 && Dat.gLeftHitHero == 0; i++)
			host.run(0.1);
		final Music hurt = Host.sounds()[AudioHelper.SOUND_RIGHTHEROHURT];
		assertTrue(hurt.isPlaying());
		// A second hurt sound in the same turn releases the first one, so playing the first throws
		// IllegalStateException.
		AudioHelper.getChibiAudioManager().playRightHeroHurtSound(); // hurt again in the same turn
		try {
			hurt.play();
			fail("the earlier hurt sound is released");
		} catch (final IllegalStateException released) {
		}
		host.run(6);
		assertEquals(1, Dat.gLeftHitHero);
		assertEquals(74, Dat.gRightHeroHP);
		// The vibrator's shadow records a positive duration.
		assertTrue(shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
		assertEquals(2, Dat.gGameStatus);
	}

	@Test
	public void aHeroBelowZeroFallsAndTheScoreSceneFollows() {
		enterFight();
		// With HP this low one hit finishes the hero, and the fall leads to scene 4, the score
		// scene.
		Dat.gRightHeroHP = 10;
		shoot(0.7f, -0.3f);
		host.run(10);
		assertEquals(4, host.sceneId());
	}

	@Test
	public void aShipBelowZeroSinksAndTheScoreSceneFollows() {
		enterFight();
		Dat.gRightShipHP = 5;
		shoot(0.6f, -0.3f);
		for (int i = 0; i < 60 && Dat.gLeftHitShip == 0; i++)
			host.run(0.1);
		assertEquals(1, Dat.gLeftHitShip);
		assertFalse(Host.parts().tiledSprite(4).isVisible());
		host.run(8);
		assertEquals(4, host.sceneId());
	}

	@Test
	public void aComputerSkillArrowOnThePlayersHeroDealsHalfAgainAsMuch() {
		enterFight();
		Dat.gChibiWindForce = 0;
		Dat.gPlayerArrowType = 0;
		Dat.gPCArrowType = 4;
		LogicHelper.updateHPBarOnHeroHurt(0);
		// The plain hit below takes 26 (61 to 35); the skill hit before it took half again as
		// much, 39, which fits a start from 100.
		assertEquals(61, Dat.gLeftHeroHP);
		Dat.gPCArrowType = 0;
		LogicHelper.updateHPBarOnHeroHurt(0);
		assertEquals(35, Dat.gLeftHeroHP);
	}

	@Test
	public void theSkillButtonSpendsASkillForTheHerosSkillArrow() {
		// Two skills are given before entering; the tap spends one, sets arrow type 4 for hero 1
		// and moves the button's icon to tile 1, and a second tap spends nothing.
		Dat.gPlayerSkillNo = 2;
		enterFight();
		host.run(0.5);
		assertEquals(1, Dat.gPlayerStatus);
		host.tapOn(Host.parts().tiledSprite(7));
		assertEquals(1, Dat.gPlayerSkillNo);
		assertEquals(1, Host.parts().tiledSprite(8).getCurrentTileIndex());
		assertEquals(4, Dat.gPlayerArrowType);
		assertTrue(Host.onScreen(Host.parts().animatedSprite(13)));
		host.tapOn(Host.parts().tiledSprite(7)); // the arrow is a skill arrow already
		assertEquals(1, Dat.gPlayerSkillNo);

		shoot(0.3f, -0.3f);
		host.run(0.5);
		assertFalse(Host.onScreen(Host.parts().animatedSprite(13)));
		assertTrue(Host.parts().animatedSprite(11).isAnimationRunning());
	}

	@Test
	public void withNoSkillsLeftTheButtonDoesNothing() {
		enterFight();
		host.run(0.5);
		host.tapOn(Host.parts().tiledSprite(7));
		assertEquals(0, Dat.gPlayerSkillNo);
		assertEquals(0, Dat.gPlayerArrowType);
	}

	@Test
	public void aCharmArrowOnTheEnemyHeroDelaysTheTurnEndAndSetsItsShipOnFire() {
		Dat.gPlayerSkillNo = 1;
		// For hero 0 the skill arrow is type 2.
		enterFight(0);
		host.run(0.5);
		host.tapOn(Host.parts().tiledSprite(7));
		assertEquals(2, Dat.gPlayerArrowType);
		shoot(0.7f, -0.3f);
		for (int i = 0; i < 60 && Dat.gLeftHitHero == 0; i++)
			host.run(0.1);
		// The turn stays at status 1 until the charm, animated sprite 16 over the computer's hero,
		// has played; the fire sprite, tiled sprite 11, then sits at the enemy ship's y plus 15.
		assertEquals(2, Dat.gPCHurtStatus);
		host.run(2.2); // the bleeding, then the charm
		assertTrue(Host.parts().animatedSprite(16).isAnimationRunning());
		assertTrue(Host.parts().animatedSprite(16).collidesWith(Host.parts().animatedSprite(4)));
		assertEquals(1, Dat.gGameStatus);
		host.run(2);
		assertEquals(2, Dat.gGameStatus);
		assertFalse(GameAI.canMoveShip);
		assertEquals(Host.parts().tiledSprite(2).getY() + 15, Host.parts().tiledSprite(11).getY(), 0);
	}

	@Test
	public void fireOnTheShipLocksItsStickForTheNextTurnOnly() {
		enterFight();
		// Fakes fire on the player's ship in the current turn; ending the turn locks the ship
		// stick, so only the aim stick is on the scene and the fire sits on tiled sprite 1.
		Dat.gGameStatus = 2;
		Dat.gPlayerHurtStatus = 2;
		Dat.gPlayerHurtTurn = Dat.gCurrentTurn;
		GameWorkflow.onTurnEnd();
		assertFalse(Dat.gShipControlEnabled);
		assertSame(GameContext.g.analogControl((short) 1), fightScene().getChildScene());
		assertEquals(Host.parts().tiledSprite(1).getY() + 15, Host.parts().tiledSprite(11).getY(), 0);

		Dat.gGameStatus = 2;
		// One turn later the lock and the fire are over, and control 0 with its child is back on
		// the scene.
		Dat.gCurrentTurn++;
		GameWorkflow.onTurnEnd();
		assertTrue(Dat.gShipControlEnabled);
		assertEquals(0, Dat.gPlayerHurtStatus);
		assertEquals(-888888, Host.parts().tiledSprite(11).getY(), 0);
		assertSame(GameContext.g.analogControl((short) 0), fightScene().getChildScene());
	}

	@Test
	public void theComputerMovesAimsAndShootsThenItIsThePlayersTurnAgain() {
		enterFight();
		final float pcX = Host.parts().animatedSprite(4).getX();
		shoot(0.3f, -0.3f);
		host.run(6);
		assertEquals(2, Dat.gGameStatus);
		// The computer's turn finishes within this run: its hero has moved, and turn 1 starts with
		// the sticks back.
		host.run(25);
		assertEquals(1, Dat.gGameStatus);
		assertEquals(1, Dat.gCurrentTurn);
		assertTrue(Host.parts().animatedSprite(4).getX() != pcX);
		assertSame(GameContext.g.analogControl((short) 0), fightScene().getChildScene());
		assertSame(GameContext.g.analogControl((short) 0), fightScene().getChildScene());
	}

	@Test
	public void aWholeFightPlayedByTouchEndsOnTheScoreScene() {
		enterFight();
		for (int turn = 0; turn < 60 && host.sceneId() == 3; turn++) {
			// A strong shot each turn; at most 60 rounds, so a stalled fight fails the assertion
			// instead of hanging.
			host.drag(AIM_X, AIM_Y, AIM_X + 35, AIM_Y - 15, 0.3);
			host.run(30);
		}
		assertEquals(4, host.sceneId());
	}

	@Test
	public void theEffectHarnessPlaysFallsAndHurtAnimations() {
		enterFight();
		// UnitTests.test starts a named effect; TEST_NONE and the unknown 99 must leave the
		// following fall test able to reach the score scene.
		UnitTests.test(UnitTests.TEST_HERO_HURT_ANIM_RIGHT);
		host.run(0.1);
		assertTrue(Host.parts().animatedSprite(5).isAnimationRunning() || Host.parts().animatedSprite(6).isAnimationRunning());
		host.run(5);
		UnitTests.test(UnitTests.TEST_NONE);
		UnitTests.test(99);
		UnitTests.test(UnitTests.TEST_HERO_FALLDOWN_EFFECT_LEFT);
		host.run(10);
		assertEquals(4, host.sceneId());
	}
}
