/*
 * Taps the welcome screen's buttons, tiled sprites 43 to 46, through Host, and checks the scene id
 * and the Dat fields that each one leaves. welcome() waits until scene 1 shows before any tap. The
 * last test checks that taps during a scene load neither start another load nor replace the
 * loading manager.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.lib.BgSceneLoader;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.SceneTSManager;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the welcome screen's four buttons, by touch. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	private Host host;

	@Before
	public void launch() throws Exception {
		Host.freshProcess();
	}

	private void welcome() {
		host = new Host();
		host.run(5);
		assertEquals(1, host.sceneId());
	}

	private void tapButton(final int pId) {
		host.tapOn(GameContext.g.cmptMngr().tiledSprite(pId));
	}

	@Test
	public void helpShowsTheImageAndATapBringsTheButtonsBack() {
		welcome();
		tapButton(45);
		assertTrue(Host.onScreen(GameContext.g.cmptMngr().sprite(36)));
		for (int button = 43; button <= 46; button++)
			assertFalse(Host.onScreen(GameContext.g.cmptMngr().tiledSprite(button)));
		tapButton(43); // hidden under the help image: the image takes the tap
		// The scene id stays 1, so this tap did not start a new game as the same button does in
		// the next test.
		assertEquals(1, host.sceneId());
		assertFalse(Host.onScreen(GameContext.g.cmptMngr().sprite(36)));
		for (int button = 43; button <= 46; button++)
			assertTrue(Host.onScreen(GameContext.g.cmptMngr().tiledSprite(button)));
	}

	@Test
	public void newGameResetsTheFightAndOpensTheHeroPicker() {
		welcome();
		Dat.gLeftHeroHP = 12;
		Dat.gGameStatus = 2;
		tapButton(43);
		// Scene 0 shows while the hero picker loads, and the fight state has already been reset by
		// then.
		assertEquals(0, host.sceneId());
		assertEquals(100, Dat.gLeftHeroHP);
		assertEquals(0, Dat.gGameStatus);
		host.run(3);
		assertEquals(2, host.sceneId());
		assertTrue(Host.onScreen(GameContext.g.cmptMngr().sprite(21)));
		assertTrue(Host.onScreen(GameContext.g.cmptMngr().sprite(14)));
	}

	@Test
	public void continueGoesWhereTheSavedSceneSays() {
		welcome();
		// A saved scene 4 with story 6 sends Continue to the hero picker in scene 2.
		Dat.gCurrentScene = 4;
		Dat.gCurrentHeroStory = 6;
		tapButton(44);
		host.run(3);
		assertEquals(2, host.sceneId());
		assertTrue(Host.onScreen(GameContext.g.cmptMngr().sprite(14)));
	}

	@Test
	public void continueToAFightInProgress() {
		Host.savedFight(1);
		host = new Host();
		host.continueGame();
		assertEquals(3, host.sceneId());
	}

	@Test
	public void continueWithAnUnknownSceneStays() {
		welcome();
		// Continue can't go to scene 0, so the welcome scene remains.
		Dat.gCurrentScene = 0;
		tapButton(44);
		host.run(1);
		assertEquals(1, host.sceneId());
	}

	@Test
	public void quitFinishesTheActivity() {
		welcome();
		tapButton(46);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void aTapWhileLoadingStartsNoSecondLoad() {
		welcome();
		tapButton(43);
		final SceneTSManager loading = GameContext.g.cmptMngr().sceneLoadingManager();
		assertTrue(BgSceneLoader.isLoading);
		host.tap(200, 200); // on the loading screen: its sprite takes the tap
		// A second transition requested directly while isLoading is true must leave the loading
		// manager unchanged.
		BgSceneLoader.transitScene(null, (short) 1, (short) 0, (short) 3);
		assertSame(loading, GameContext.g.cmptMngr().sceneLoadingManager());
		host.run(3);
		assertEquals(2, host.sceneId());
		assertFalse(BgSceneLoader.isLoading);
	}
}
