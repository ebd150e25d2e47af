/*
 * Drives the hero selection scene (scene 2) by touch through Host and checks Dat's shared statics
 * and what is on screen. Each test resets all statics, seeds Dat fields, then opens the scene from
 * welcome button 43 (picker mode) or 44 (direct mode). assertIconsActive checks the six stage
 * icons against BLV_STORY_ICONS and their dimming.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 hero selection in picker mode and J4 the story's flow chart in direct mode, by touch. */
@RunWith(RobolectricTestRunner.class)
public class HeroSelectionTest {
	/** The stage icons' tiles for hero 1's story: opponents 5, 3, 4, 2, 0, 1. */
	private static final int[] BLV_STORY_ICONS = { 2, 0, 3, 4, 5, 1 };

	private Host host;
	/**
	 * Robolectric keeps statics between tests, so Dat values seeded in one test would otherwise
	 * leak into the next.
	 */
	@Before
	public void freshProcess() throws Exception {
		Host.freshProcess();
	}

	/** Launches, taps the welcome button and waits for the hero selection scene. */
	private void open(final int pWelcomeButton) {
		// Host.run waits out background scene loads before each frame, so these waits cover the
		// welcome scene and the switch after the tap.
		host = new Host();
		host.run(5);
		host.tapOn(Host.parts().tiledSprite(pWelcomeButton));
		host.run(3);
		assertEquals(2, host.sceneId());
	}

	/**
	 * The icons are tiled sprites 35 to 40 in stage order, and pActive needs six values. For
	 * example, sprite 36 must show tile 0 and have red 1 if lit, 0.5 if dimmed.
	 */
	private void assertIconsActive(final boolean... pActive) {
		for (int i = 0; i < 6; i++) {
			assertTrue(Host.onScreen(Host.parts().tiledSprite(35 + i)));
			assertEquals(BLV_STORY_ICONS[i], Host.parts().tiledSprite(35 + i).getCurrentTileIndex());
			assertEquals(pActive[i] ? 1f : 0.5f, Host.parts().tiledSprite(35 + i).getRed(), 0);
		}
	}

	@Test
	public void arrowsCycleTheSplashesBothWaysWithTheFemaleHeroesLocked() {
		open(43);
		assertTrue(Host.onScreen(Host.parts().sprite(21)));
		assertTrue(Host.onScreen(Host.parts().sprite(14)));
		assertFalse(Host.onScreen(Host.parts().sprite(24)));
		assertEquals(1, Dat.gLeftHero);

		// Six taps on tiled sprite 22 go all the way round, back to splash 21 and hero 1. Both
		// splashes for hero 6 hide sprite 14.
		final int[] splashes = { 19, 20, 22, 16, 18, 21 };
		final int[] heroes = { 3, 4, 2, 6, 6, 1 };
		for (int i = 0; i < splashes.length; i++) {
			host.tapOn(Host.parts().tiledSprite(22));
			assertTrue(Host.onScreen(Host.parts().sprite(splashes[i])));
			assertEquals(heroes[i], Dat.gLeftHero);
			assertEquals(heroes[i] != 6, Host.onScreen(Host.parts().sprite(14)));
		}
		host.tapOn(Host.parts().tiledSprite(21));
		assertTrue(Host.onScreen(Host.parts().sprite(18)));
		assertFalse(Host.onScreen(Host.parts().sprite(21)));
		host.tap(239, 258); // where Select was: nothing happens
		assertTrue(Host.onScreen(Host.parts().sprite(18)));
		assertFalse(Host.onScreen(Host.parts().sprite(25)));
	}

	@Test
	public void unlockedFemaleHeroesAreReal() {
		// This is set after the reset restored true and before launch, so one step back now gives
		// splash 17 and hero 5, not 18 and hero 6.
		Dat.gFemaleLocked = false;
		open(43);
		host.tapOn(Host.parts().tiledSprite(21));
		assertTrue(Host.onScreen(Host.parts().sprite(17)));
		assertEquals(5, Dat.gLeftHero);
		assertTrue(Host.onScreen(Host.parts().sprite(14)));
	}

	@Test
	public void selectStartsANewStoryAndOnlyTheCurrentStageLeadsToTheFight() {
		Dat.gPlayerSkillNo = 3;
		open(43);
		assertFalse(Host.onScreen(Host.parts().sprite(27)));
		// The reset left gCurrentHeroStory at 6, so choosing hero 1 starts story 1 at stage 1
		// against hero 5, the first opponent on BLV_STORY_ICONS.
		host.tapOn(Host.parts().sprite(14));
		assertEquals(1, Dat.gCurrentHeroStory);
		assertEquals(1, Dat.gCurrentStage);
		assertEquals(0, Dat.gPlayerSkillNo);
		assertEquals(1, Dat.gPCSkillNo);
		assertEquals(5, Dat.gRightHero);
		assertTrue(Host.onScreen(Host.parts().sprite(25)));
		assertTrue(Host.onScreen(Host.parts().sprite(26)));
		assertEquals(2, Host.parts().tiledSprite(34).getCurrentTileIndex());
		assertIconsActive(true, false, false, false, false, false);

		host.tapOn(Host.parts().tiledSprite(36)); // dimmed: takes no touch
		assertTrue(Host.onScreen(Host.parts().sprite(25)));
		host.tapOn(Host.parts().tiledSprite(35));
		assertFalse(Host.onScreen(Host.parts().sprite(25)));
		assertTrue(Host.onScreen(Host.parts().sprite(17)));
		assertTrue(Host.onScreen(Host.parts().tiledSprite(41)));
		assertEquals(0, Host.parts().tiledSprite(41).getCurrentTileIndex());
		assertTrue(Host.onScreen(Host.parts().sprite(24)));
		host.tapOn(Host.parts().sprite(24));
		host.run(3);
		assertEquals(3, host.sceneId());
	}

	@Test
	public void theStoryInProgressKeepsItsStage() {
		// Story 1 matches the default left hero 1, so stage 3 and skill 2 are kept. Opponent 4 is
		// the third of 5, 3, 4.
		Dat.gCurrentHeroStory = 1;
		Dat.gCurrentStage = 3;
		Dat.gPlayerSkillNo = 2;
		open(43);
		host.tapOn(Host.parts().sprite(14));
		assertEquals(3, Dat.gCurrentStage);
		assertEquals(2, Dat.gPlayerSkillNo);
		assertEquals(4, Dat.gRightHero);
		assertIconsActive(false, false, true, false, false, false);
	}

	@Test
	public void aClearedStoryIsReplayedFromAnyStageWithoutTouchingProgress() {
		// A non-zero cleared slot shows sprite 27 and lights all icons, while story 4 at stage 5
		// stays as it is.
		Dat.gClearedStorySlot2 = 1;
		Dat.gCurrentHeroStory = 4;
		Dat.gCurrentStage = 5;
		open(43);
		assertTrue(Host.onScreen(Host.parts().sprite(27)));
		host.tapOn(Host.parts().sprite(14));
		assertEquals(4, Dat.gCurrentHeroStory);
		assertEquals(5, Dat.gCurrentStage);
		assertIconsActive(true, true, true, true, true, true);

		// The choice goes to gTmpCurrentStage, not gCurrentStage. Icon 38 gives stage 4, opponent
		// 2 and tile 3 on sprite 41: the stage minus one, as tile 0 was for stage 1.
		host.tapOn(Host.parts().tiledSprite(38));
		assertEquals(4, Dat.gTmpCurrentStage);
		assertEquals(2, Dat.gRightHero);
		assertEquals(3, Host.parts().tiledSprite(41).getCurrentTileIndex());
		host.tapOn(Host.parts().sprite(24));
		assertEquals(3, Dat.gPCSkillNo);
		assertEquals(4, Dat.gPlayerSkillNo);
		host.run(3);
		assertEquals(3, host.sceneId());
	}

	@Test
	public void continueOpensTheStoryFlowChartDirectly() {
		// Saved scene 4 makes Continue open the flow chart straight away, without sprite 14 and
		// with only stage 2's icon lit. That stage's opponent is 3, the second of the story.
		Dat.gCurrentScene = 4;
		Dat.gCurrentHeroStory = 1;
		Dat.gCurrentStage = 2;
		Dat.gLeftHero = 1;
		open(44);
		assertFalse(Host.onScreen(Host.parts().sprite(14)));
		assertIconsActive(false, true, false, false, false, false);
		host.tapOn(Host.parts().tiledSprite(36));
		assertTrue(Host.onScreen(Host.parts().sprite(33)));
		assertEquals(3, Dat.gRightHero);
		host.tapOn(Host.parts().sprite(24));
		host.run(3);
		assertEquals(3, host.sceneId());
	}
}
