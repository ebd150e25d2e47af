/*
 * Drives a saved fight of hero 1's story to its end and checks the score scene and the story state
 * it leaves in Dat. Each test sets Dat fields first, then finishFight loads the fight, picks a
 * winner by pushing one side's HP below zero, and runs GameWorkflow.onTurnEnd until scene 4 shows.
 * The assertions after that read sprites by id from Host.parts() and the Dat fields that the score
 * scene has changed.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the score scene after a fight, and the story's progress. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	private Host host;

	@Before
	public void freshProcess() throws Exception {
		Host.freshProcess();
	}

	/** A fight of hero 1's story at the given stage, ended as onTurnEnd ends it. */
	private void finishFight(final int pStage, final boolean pPlayerWins) {
		// Must come before new Host(), because the saved fight is what continueGame resumes into
		// scene 3.
		Host.savedFight(pStage);
		host = new Host();
		host.continueGame();
		assertEquals(3, host.sceneId());
		// A negative HP on one side is enough for onTurnEnd to end the fight: the right hero's HP
		// for a player win, the left ship's HP for a loss.
		if (pPlayerWins)
			Dat.gRightHeroHP = -4;
		else
			Dat.gLeftShipHP = -1;
		GameWorkflow.onTurnEnd();
		host.run(2);
		assertEquals(4, host.sceneId());
	}

	@Test
	public void aWinBelowStageSixShowsTheScoresAndAdvancesTheStory() {
		Dat.gLeftHitHero = 4;
		Dat.gLeftHitShip = 2;
		Dat.gRightHitHero = 1;
		Dat.gRightHitShip = 12;
		Dat.gPlayerSkillNo = 1;
		finishFight(1, true);
		// Each count is shown as two digits, tens then units, so left hero 4 gives 0,4 and left
		// ship 2 gives 0,2; the right side's digits sit 10 tiles further on, so 1 gives 10,11 and
		// 12 gives 11,12.
		final int[] tiles = { 0, 4, 0, 2, 10, 11, 11, 12 };
		final int[] digits = { 26, 27, 28, 29, 30, 31, 32, 33 };
		for (int i = 0; i < digits.length; i++)
			assertEquals(tiles[i], Host.parts().tiledSprite(digits[i]).getCurrentTileIndex());
		assertEquals(0, Host.parts().tiledSprite(23).getCurrentTileIndex());
		assertEquals(1, Host.parts().tiledSprite(24).getCurrentTileIndex());
		assertEquals(0.78f, Host.parts().sprite(30).getRed(), 0.001);
		// Winning stage 1 moves on to stage 2, and four hero hits add one skill (1 to 2); the
		// counters behind the scores are reset afterwards, as gRightHeroHP and gLeftHitHero show.
		assertEquals(2, Dat.gCurrentStage);
		assertEquals(2, Dat.gPlayerSkillNo);
		assertTrue(Host.onScreen(Host.parts().tiledSprite(42)));
		assertEquals(1, Host.parts().tiledSprite(42).getCurrentTileIndex());
		assertEquals(2, Dat.gPCSkillNo);
		assertEquals(100, Dat.gRightHeroHP);
		assertEquals(0, Dat.gLeftHitHero);
		assertFalse(Host.onScreen(Host.parts().sprite(37)));

		host.tapOn(Host.parts().tiledSprite(25));
		host.run(3);
		assertEquals(2, host.sceneId());
		assertTrue(Host.onScreen(Host.parts().tiledSprite(36))); // the flow chart of story 1, stage 2
	}

	@Test
	public void tenShipHitsOrFewHeroHitsEarnTwoSkillsCappedAtFive() {
		Dat.gLeftHitShip = 10;
		Dat.gLeftHitHero = 9;
		Dat.gPlayerSkillNo = 4;
		finishFight(2, true);
		assertEquals(5, Dat.gPlayerSkillNo);
		assertEquals(1, Host.parts().tiledSprite(42).getCurrentTileIndex());
	}

	@Test
	public void manyHeroHitsEarnNoSkill() {
		// Seven hero hits earn nothing, so tile 42 stays off screen, yet the stage still moves
		// from 3 to 4.
		Dat.gLeftHitHero = 7;
		finishFight(3, true);
		assertEquals(0, Dat.gPlayerSkillNo);
		assertFalse(Host.onScreen(Host.parts().tiledSprite(42)));
		assertEquals(4, Dat.gCurrentStage);
	}

	@Test
	public void aLossKeepsTheStageForARetry() {
		Dat.gPCSkillNo = 0;
		finishFight(3, false);
		assertEquals(1, Host.parts().tiledSprite(23).getCurrentTileIndex());
		assertEquals(0.78f, Host.parts().sprite(29).getRed(), 0.001);
		assertEquals(3, Dat.gCurrentStage);
		assertEquals(2, Dat.gPCSkillNo);
		assertEquals(0, Host.parts().tiledSprite(25).getCurrentTileIndex());
	}

	@Test
	public void winningStageSixClearsTheStoryIntoTheFirstEmptySlot() {
		// A slot holding 0 counts as taken, so story 1 goes into slot 2; an untouched slot holds
		// -888888, as the last test checks.
		Dat.gClearedStorySlot1 = 0;
		Dat.gPlayerSkillNo = 3;
		finishFight(6, true);
		assertEquals(1, Dat.gClearedStorySlot2);
		assertEquals(6, Dat.gCurrentHeroStory);
		assertEquals(1, Dat.gCurrentStage);
		assertEquals(0, Dat.gPlayerSkillNo);
		assertTrue(Dat.gFemaleLocked);
		assertTrue(Host.onScreen(Host.parts().sprite(37)));
		assertEquals(0, Host.parts().tiledSprite(42).getCurrentTileIndex());
		host.tapOn(Host.parts().sprite(37));
		host.run(3);
		assertEquals(2, host.sceneId());
		assertTrue(Host.onScreen(Host.parts().sprite(14))); // the picker
	}

	@Test
	public void theFourthClearedStoryUnlocksTheFemaleHeroes() {
		// With three slots already taken, story 1 fills the fourth, and that is the clear that
		// unlocks the female heroes.
		Dat.gClearedStorySlot1 = 0;
		Dat.gClearedStorySlot2 = 2;
		Dat.gClearedStorySlot3 = 3;
		finishFight(6, true);
		assertEquals(1, Dat.gClearedStorySlot4);
		assertFalse(Dat.gFemaleLocked);
		assertTrue(Host.onScreen(Host.parts().sprite(31)));
		assertFalse(Host.onScreen(Host.parts().sprite(38)));
	}

	@Test
	public void theSixthClearedStoryShowsTheEnd() {
		Dat.gClearedStorySlot1 = 0;
		Dat.gClearedStorySlot2 = 2;
		Dat.gClearedStorySlot3 = 3;
		Dat.gClearedStorySlot4 = 4;
		Dat.gClearedStorySlot5 = 5;
		finishFight(6, true);
		assertEquals(1, Dat.gClearedStorySlot6);
		assertTrue(Host.onScreen(Host.parts().sprite(38)));
		assertFalse(Host.onScreen(Host.parts().sprite(29)));
		assertTrue(Host.onScreen(Host.parts().sprite(37)));
	}

	@Test
	public void aReplayOfAClearedStoryLeavesProgressAlone() {
		// Story 1 is already in slot 1 and the gTmp fields mark a replay, so winning stage 5 keeps
		// the stage, fills no slot, and resets gTmpCurrentStory to -888888.
		Dat.gClearedStorySlot1 = 1;
		Dat.gTmpCurrentStory = 1;
		Dat.gTmpCurrentStage = 3;
		finishFight(5, true);
		assertEquals(0, Host.parts().tiledSprite(23).getCurrentTileIndex());
		assertEquals(5, Dat.gCurrentStage);
		assertEquals(1, Dat.gClearedStorySlot1);
		assertEquals(-888888, Dat.gClearedStorySlot2);
		assertEquals(-888888, Dat.gTmpCurrentStory);
		assertTrue(Host.onScreen(Host.parts().sprite(37)));
	}
}
