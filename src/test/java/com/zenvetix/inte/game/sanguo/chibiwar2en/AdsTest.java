/*
 * Checks the game's ChibiAdPool as built at launch: which ad view sits on the ad bar after
 * sequential, priority, random or chosen showing, and what failures, Admob errors and a lost
 * network do to it. Work posted to the main thread, such as an ad view's answer, runs only when
 * answers() idles the main looper, so tests call it before checking the bar when a request must be
 * answered first. The last test uses a bare AdPool to check the priority lookups on their own.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.google.ads.GoogleAdView;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.Adsense;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sanguo.chibiwar2.ads.ChibiAdPool;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the game's ad pool on the ad bar, its showing, hiding and fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Host host;
	private ChibiAdPool pool;
	private RelativeLayout bar;

	@Before
	public void launch() throws Exception {
		Host.freshProcess();
		host = new Host();
		// A static field on the activity class; the pause and resume check below shows that it is
		// not rebuilt.
		pool = ChibiWarIIActivity.gAdPool;
		bar = host.activity.findViewById(R.id.gamead_bar);
	}

	private static void answers() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The bar shows only the given kind of view, visible, or nothing. */
	private void assertBarShows(final Class<?> pKind) {
		if (pKind == null) {
			assertEquals(0, bar.getChildCount());
			return;
		}
		// Exactly one child, of the given class, and visible.
		assertEquals(1, bar.getChildCount());
		assertTrue(pKind.isInstance(bar.getChildAt(0)));
		assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
	}

	private void goOffline() {
		final ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// The active network is cleared as well, so every connectivity check sees no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	@Test
	public void thePoolIsBuiltOnceWithBothViewsHidden() {
		assertNotNull(pool);
		assertTrue(pool.getAdView((short) 0) instanceof Admob);
		assertTrue(pool.getAdView((short) 1) instanceof Adsense);
		// Id 1, the Adsense view, has the highest priority.
		assertEquals(1, pool.getHighestPriorityAdId());
		assertBarShows(null);
		host.controller.pause().resume();
		assertSame(pool, ChibiWarIIActivity.gAdPool);
	}

	@Test
	public void sequentialAdsAlternateFollowingTheLastReceived() {
		// Starting with nothing shown, the first sequential show gives Admob, and the views then
		// alternate.
		final Class<?>[] expected = { AdView.class, GoogleAdView.class, AdView.class };
		for (final Class<?> kind : expected) {
			pool.showSeqAds();
			answers();
			assertBarShows(kind);
		}
		pool.getAdView((short) 1).hide(); // not the owner: the bar stays
		assertBarShows(AdView.class);
		pool.hideAllAds();
		assertBarShows(null);
	}

	@Test
	public void highestPriorityRandomAndChosenAdsShowThatView() {
		pool.showHighestPriorityAds();
		assertBarShows(GoogleAdView.class);
		pool.showAds((short) 0);
		assertBarShows(AdView.class);
		pool.showRandAds();
		assertEquals(1, bar.getChildCount());
		// Id 5 has no view, and the bar keeps its single child.
		pool.showAds((short) 5);
		assertEquals(1, bar.getChildCount());
	}

	@Test
	public void anotherAdsenseOnAnotherPlaceLeavesThisOnesView() {
		// Place 2 is another activity's bar with the same view id; a second Adsense set up there
		// must not take the view shown on this activity's bar.
		pool.addAdPlace((short) 2, Robolectric.buildActivity(Activity.class).get(), R.id.gamead_bar);
		assertTrue(new Adsense(pool, pool.getAdView((short) 1).getKeywords()).init((short) 2));
		pool.showAds((short) 1);
		assertBarShows(GoogleAdView.class);
		assertSame(host.activity, bar.getChildAt(0).getContext());
	}

	@Test
	public void aFailedViewHandsOverToTheOtherByPriority() {
		pool.showAds((short) 0);
		// A failure hands the bar to the other view by priority and back again; no network on the
		// shown view empties the bar.
		pool.onFailToReceiveAd((short) 0);
		assertBarShows(GoogleAdView.class);
		pool.onFailToReceiveAd((short) 1);
		assertBarShows(AdView.class);
		pool.onNoAvailableNetwork((short) 0);
		assertBarShows(null);
	}

	@Test
	public void admobsInternalErrorOrInvalidRequestFetchesItAgain() {
		// An internal error makes Admob request again; once the request is answered, the bar shows
		// it.
		pool.admob_onInternalError();
		answers();
		assertBarShows(AdView.class);
		assertEquals(1, pool.getNextSequentialAdId()); // the new request was answered
		pool.hideAllAds();
		pool.admob_onInvalidRequest();
		answers();
		assertBarShows(AdView.class);
	}

	@Test
	public void offlineNoAdIsShown() {
		goOffline();
		// Offline, Adsense shows nothing at once and Admob shows nothing even after pending work
		// has run.
		pool.showAds((short) 1);
		assertBarShows(null);
		pool.showAds((short) 0);
		answers();
		assertBarShows(null);
	}

	@Test
	public void adsShowDuringTheComputersTurnOnly() {
		Host.savedFight(1); // saved after the launch: Continue reads it when tapped
		host.continueGame();
		assertEquals(3, host.sceneId());
		assertBarShows(null);
		// The shot ends the player's turn; status 2 is the computer's turn, with one ad on the
		// bar, and back at status 1 the bar is empty again.
		host.drag(390, 267, 405, 252, 0.3);
		for (int i = 0; i < 100 && Dat.gGameStatus != 2; i++)
			host.run(0.1);
		assertEquals(1, bar.getChildCount());
		for (int i = 0; i < 400 && Dat.gGameStatus != 1; i++)
			host.run(0.1);
		assertEquals(1, Dat.gGameStatus);
		assertBarShows(null);
	}

	@Test
	public void priorityQueriesFollowTheSlots() {
		final AdPool slots = new AdPool();
		final IAdView none = null;
		// Slots 0, 1 and 2 hold ids 3, 5 and 4; lookups follow slot order, and an unknown id or
		// the last slot answers -10.
		slots.addAdView((short) 3, none, (short) 0);
		slots.addAdView((short) 5, none, (short) 1);
		slots.addAdView((short) 4, none, (short) 2);
		assertEquals(3, slots.getHighestPriorityAdId());
		assertEquals(5, slots.getNextPriorityAdId((short) 3));
		assertEquals(-10, slots.getNextPriorityAdId((short) 4));
		assertEquals(-10, slots.getNextPriorityAdId((short) 9));
		assertEquals(2, slots.getThisAdsPriorityCode((short) 4));
		assertEquals(-10, slots.getThisAdsPriorityCode((short) 9));
		// The given id is skipped: leaving out 4 gives 3, leaving out 3 gives 5.
		assertEquals(3, slots.getHighestAvailablePriorityAdId((short) 4));
		assertEquals(5, slots.getHighestAvailablePriorityAdId((short) 3));
		// For each of 20 seeds the result lies in 0 to 2, the slot numbers, not the ad ids.
		for (long seed = 0; seed < 20; seed++) {
			final short id = slots.getRandomAdId(seed);
			assertTrue(id >= 0 && id < 3);
		}
	}
}
