/*
 * Checks that pausing saves Dat and that a new process reads it back exactly, and that a fight
 * resumes from its saved statuses. It also checks that destroying the activity releases textures,
 * sprites, ads, the font texture and every sound slot. restart pauses the old Host before
 * resetting the statics and building a new one, and each test starts from reset statics.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.lib.FontHelper;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import java.lang.reflect.Field;

import org.anddev.andengine.audio.music.Music;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10 saving on every pause and resuming, J15 unloading on destroy. */
@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {
	private Host host;

	@Before
	public void freshProcess() throws Exception {
		Host.freshProcess();
	}

	/** The activity pauses (progress saved), the process dies, the game starts again. */
	private void restart() throws Exception {
		// The pause must come first, because it saves Dat. Resetting the statics before it would
		// leave only declared values to save.
		host.controller.pause();
		Host.freshProcess();
		host = new Host();
	}

	@Test
	public void aPauseSavesProgressAndANewProcessGetsExactlyItBack() throws Exception {
		host = new Host();
		host.run(5);
		Dat.gCurrentStage = 5;
		Dat.gCurrentHeroStory = 3;
		Dat.gPlayerChosenAngle = -33.25f;
		Dat.gPCChosenForce = 412.5f;
		Dat.gFemaleLocked = false;
		Dat.gShipControlEnabled = false;
		Dat.gClearedStorySlot2 = 4;
		Dat.gCurrentScene = 2;
		restart();
		assertEquals(5, Dat.gCurrentStage);
		assertEquals(3, Dat.gCurrentHeroStory);
		assertEquals(-33.25f, Dat.gPlayerChosenAngle, 0);
		assertEquals(412.5f, Dat.gPCChosenForce, 0);
		// Fields the test never set come back as their declared -888888, like gClearedStorySlot3.
		assertEquals(-888888f, Dat.gPCChosenAngle, 0);
		assertFalse(Dat.gFemaleLocked);
		assertFalse(Dat.gShipControlEnabled);
		assertEquals(4, Dat.gClearedStorySlot2);
		assertEquals(-888888, Dat.gClearedStorySlot3);
		assertEquals(2, Dat.gCurrentScene);
	}

	@Test
	public void anEmptyTableChangesNothing() {
		// Nothing was saved in this test, so the start keeps the declared values: stage 1, story 6
		// and the female heroes locked.
		host = new Host();
		assertEquals(1, Dat.gCurrentStage);
		assertEquals(6, Dat.gCurrentHeroStory);
		assertTrue(Dat.gFemaleLocked);
		assertEquals(-888888f, Dat.gPlayerChosenForce, 0);
	}

	private void continueTheFight() {
		host.continueGame();
		assertEquals(3, host.sceneId());
	}

	@Test
	public void aFightPausedWhileTheArrowFliesResumesWithTheShot() throws Exception {
		Host.savedFight(1);
		host = new Host();
		continueTheFight();
		// The shot: a finger moves from (390,267) to (405,252), holds for 0.3 s and lifts. Half a
		// second later gPlayerStatus is 2.
		host.drag(390, 267, 405, 252, 0.3);
		host.run(0.5);
		assertEquals(2, Dat.gPlayerStatus);
		final float force = Dat.gPlayerChosenForce;
		// The force chosen before the pause must survive it exactly. Status 2 holds after the
		// resume, and the game status reaches 2 within 8 s.
		restart();
		continueTheFight();
		assertEquals(force, Dat.gPlayerChosenForce, 0);
		host.run(1);
		assertEquals(2, Dat.gPlayerStatus);
		host.run(8);
		assertEquals(2, Dat.gGameStatus);
	}

	@Test
	public void aFightPausedBetweenShotsResumesByTheSavedStatuses() throws Exception {
		Host.savedFight(1);
		Dat.gGameStatus = 1;
		Dat.gPlayerStatus = 0;
		host = new Host();
		continueTheFight();
		// the player had not shot: his turn is played again
		assertEquals(1, Dat.gGameStatus);
		assertEquals(1, Dat.gPlayerStatus);
		assertTrue(GameContext.g.scene((short) 3).getChildScene() == GameContext.g.analogControl((short) 0));

		// Statuses set after a resume are written to the database by the pause inside restart.
		Dat.gGameStatus = 2;
		Dat.gPCStatus = 1;
		restart();
		continueTheFight();
		assertEquals(2, Dat.gGameStatus); // the computer had not shot: its turn again

		// gGameStatus is still 2 from the previous save, so only the computer's status differs
		// here.
		Dat.gPCStatus = 4;
		restart();
		continueTheFight();
		assertEquals(1, Dat.gGameStatus); // the computer's arrow had landed: the player's turn
		assertEquals(0, Dat.gPCStatus);
	}

	@Test
	public void destroyingTheActivityUnloadsEverything() throws Exception {
		host = new Host();
		host.run(5);
		// Runs the lifecycle in Android's order: pause, stop, destroy. The font texture is a
		// private static, so it is read by reflection.
		host.controller.pause().stop().destroy();
		assertNull(GameContext.g.cmptMngr().textureSpace(0));
		assertNull(GameContext.g.cmptMngr().textureSpace(1));
		assertNull(GameContext.g.cmptMngr().sprite(1));
		assertNull(GameContext.g.cmptMngr().tiledSprite(43));
		assertNull(ChibiWarIIActivity.gAdPool);
		final Field font = FontHelper.class.getDeclaredField("_fontTexture");
		font.setAccessible(true);
		assertNull(font.get(null));
		for (final Music music : Host.sounds())
			assertNull(music);
	}
}
