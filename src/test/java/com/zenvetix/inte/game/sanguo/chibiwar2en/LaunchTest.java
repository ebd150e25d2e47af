/*
 * Checks the launch: progress saved to the database comes back into Dat on start and scene 0 shows
 * first. After 5 s, scene 1 shows buttons 43 to 46, with sprite 36 hidden and the fight music
 * playing.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launch restores saved progress, shows the loading scene, then the welcome scene. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void freshProcess() throws Exception {
		Host.freshProcess();
	}

	@Test
	public void launchRestoresProgressThenShowsWelcomeWithMusic() throws Exception {
		// The stage is saved, then the statics go back to their declared values, so the 4 seen
		// after launch can only come from the database.
		Dat.gCurrentStage = 4;
		Dat.getIOInterface(RuntimeEnvironment.getApplication()).saveToDB();
		Host.freshProcess();

		final Host host = new Host();
		assertEquals(4, Dat.gCurrentStage);
		assertEquals(0, host.sceneId());

		host.run(5);
		assertEquals(1, host.sceneId());
		for (int button = 43; button <= 46; button++)
			assertTrue(Host.onScreen(GameContext.g.cmptMngr().tiledSprite(button)));
		assertFalse(Host.onScreen(GameContext.g.cmptMngr().sprite(36)));
		assertTrue(Host.sounds()[AudioHelper.MUSIC_FIGHTBG].isPlaying());
	}
}
