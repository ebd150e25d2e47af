/*
 * Checks keyword sets from three sources under Robolectric: network sets fetched from local HTTP
 * servers, a set split from a fixed string, and a set read from one node of an XML file on
 * external storage. Network tests start a KeywordServer or a bare HttpServer on port 0, point
 * NetworkKeywords at one or more URLs, poll by reflection until the background fetch ends, then
 * check the order with assertCycle. Each server is stopped in a finally block, so a failed
 * assertion does not leave a port open for the next test.
 */
package com.zenvetix.ads.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Semaphore;

import keywordserver.KeywordServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: keyword sets from the network, from strings and from an XML file. */
@RunWith(RobolectricTestRunner.class)
public class KeywordsTest {
	/**
	 * Only built, never taken through its lifecycle; the tests need it just as a Context for
	 * system services and as the owner of the network fetch.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * Fixes the defaults to "#one#two" and the last argument to 1000 for every network test, so
	 * one and two are what remain when no server supplies keywords.
	 */
	private static class NetworkKeywords extends NetworkKeywordSetBase {
		NetworkKeywords(final Activity pActivity, final String... pUrls) {
			super(pActivity, pUrls, "#one#two", 1000);
		}
	}

	/** The background fetch is over once the set has its iterator. */
	private static void awaitFetch(final IKeyword pKeywords) throws Exception {
		// Reads the private _cur field; the loop polls every 10 ms for at most 500 rounds and
		// returns quietly on timeout, leaving the following assertions to report the failure.
		final Field cur = NetworkKeywordSetBase.class.getDeclaredField("_cur");
		cur.setAccessible(true);
		for (int i = 0; i < 500 && cur.get(pKeywords) == null; i++)
			Thread.sleep(10);
	}

	private static String url(final HttpServer pServer, final String pPid) {
		// The port comes from getAddress because the servers are started on port 0 and get a free
		// port from the system.
		return "http://127.0.0.1:" + pServer.getAddress().getPort() + "/mobsrv/keyword.do?pid=" + pPid + "&lang=english";
	}

	private static void assertCycle(final IKeyword pKeywords, final String... pExpected) {
		// Two rounds prove the set wraps back to its first keyword; currentKeyword must then still
		// be the last one returned, so reading it does not advance the set.
		for (int round = 0; round < 2; round++)
			for (final String keyword : pExpected)
				assertEquals(keyword, pKeywords.nextKeyword());
		assertEquals(pExpected[pExpected.length - 1], pKeywords.currentKeyword());
	}

	@Test
	public void networkKeywordsComeFromEveryServerInOrderAndCycle() throws Exception {
		final Path file = Files.createTempFile("keywords", ".txt");
		// One line per pid, each keyword list led by its own separator, ';' or ','; the expected
		// cycle ancient, chinese, lite, game shows that both separators are honoured and that the
		// two URLs' order is kept.
		Files.write(file, "AdmobChibiwarII ;ancient;chinese\nAdsenseChibiwarII ,lite,game\n".getBytes(StandardCharsets.UTF_8));
		final HttpServer server = KeywordServer.start(0, file);
		try {
			final IKeyword keywords = new NetworkKeywords(activity, url(server, "AdmobChibiwarII"), url(server, "AdsenseChibiwarII"));
			// Asserted right after construction, before awaitFetch, so a supplied set does not
			// depend on the fetch having finished.
			assertTrue(keywords.isKeywordSupplied());
			awaitFetch(keywords);
			assertCycle(keywords, "ancient", "chinese", "lite", "game");
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void keywordsTakenWhileTheServersAnswerKeepCycling() throws Exception {
		// Each exchange blocks until the test releases a permit, so the test decides when each of
		// the two fetches is answered.
		final Semaphore answers = new Semaphore(0);
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", pExchange -> {
			answers.acquireUninterruptibly();
			final byte[] body = ";sea;boat".getBytes(StandardCharsets.UTF_8);
			pExchange.sendResponseHeaders(200, body.length);
			pExchange.getResponseBody().write(body);
			pExchange.close();
		});
		server.start();
		try {
			final String at = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			final IKeyword keywords = new NetworkKeywords(activity, at, at);
			// No server has answered yet, so only the defaults exist.
			assertEquals("one", keywords.nextKeyword());
			answers.release(); // the first server answers, the second not yet
			final Field list = NetworkKeywordSetBase.class.getDeclaredField("_keywords");
			list.setAccessible(true);
			// Waits for four entries: the two defaults plus sea and boat from the one answered
			// fetch.
			for (int i = 0; i < 500 && ((List<?>) list.get(keywords)).size() < 4; i++)
				Thread.sleep(10);
			// While the second server still has not answered, the cycle goes on over the defaults:
			// two, then back to one.
			assertEquals("two", keywords.nextKeyword());
			assertEquals("one", keywords.nextKeyword());
		} finally {
			// Frees any handler still waiting on a permit, so no server thread stays blocked when
			// the server is stopped.
			answers.release(2);
			server.stop(0);
		}
	}

	@Test
	public void anUnknownPidOrNoServerLeavesTheLocalDefaults() throws Exception {
		final Path file = Files.createTempFile("keywords", ".txt");
		Files.write(file, "known ;a;b\n".getBytes(StandardCharsets.UTF_8));
		final HttpServer server = KeywordServer.start(0, file);
		// The URL is taken and its server then stopped, so it points at a closed port; the second
		// server's file has no line for pid nobody.
		final String unknown = url(server, "unknown");
		server.stop(0);
		final HttpServer other = KeywordServer.start(0, file);
		try {
			final IKeyword keywords = new NetworkKeywords(activity, url(other, "nobody"), unknown);
			awaitFetch(keywords);
			// Neither source yields keywords, so only the defaults cycle.
			assertCycle(keywords, "one", "two");
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void offlineTheDefaultsAreThereAtOnce() {
		final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both network infos cleared AdUtils.isOnline is false, as asserted before the set is
		// built.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(AdUtils.isOnline(activity));
		// Offline, the defaults are usable at once, with no awaitFetch.
		final IKeyword keywords = new NetworkKeywords(activity, "http://127.0.0.1:1/never");
		assertCycle(keywords, "one", "two");
		assertTrue(keywords.changeKeywordRepository());
		assertCycle(keywords, "one", "two");
	}

	@Test
	public void staticStringsSplitOnTheirSeparatorAndReloadWithoutDuplicates() {
		// The anonymous subclass supplies the whole string; the constructor argument is the
		// separator it is split on.
		final IKeyword keywords = new StaticStringKeywordSetBase(",") {
			@Override
			public String getString() {
				return "red,green,blue";
			}
		};
		assertTrue(keywords.isKeywordSupplied());
		assertCycle(keywords, "red", "green", "blue");
		assertTrue(keywords.changeKeywordRepository());
		assertCycle(keywords, "red", "green", "blue");
	}

	private static void writeKeywordFile(final String pXml) throws Exception {
		// The tests pass the relative path ads/kw.xml, so tryToGetXMLKeywords resolves it against
		// the external storage directory.
		final File file = new File(Environment.getExternalStorageDirectory(), "ads/kw.xml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), pXml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void theXmlFilesKeywordNodeGivesTheKeywords() throws Exception {
		writeKeywordFile("<config><keywords>sea;boat;arrow</keywords></config>");
		final IKeyword keywords = AdUtils.tryToGetXMLKeywords("ads/kw.xml", "keywords");
		assertCycle(keywords, "sea", "boat", "arrow");
		assertTrue(keywords.changeKeywordRepository());
		assertCycle(keywords, "sea", "boat", "arrow");
	}

	@Test
	public void aMissingFileNodeOrTextOrADoctypeSuppliesNoKeywords() throws Exception {
		// A missing file, a file without the node, a node with only whitespace and a document with
		// a DOCTYPE declaring an internal entity all give no keywords.
		assertNull(AdUtils.tryToGetXMLKeywords("ads/none.xml", "keywords"));
		writeKeywordFile("<config><other>sea</other></config>");
		assertNull(AdUtils.tryToGetXMLKeywords("ads/kw.xml", "keywords"));
		writeKeywordFile("<config><keywords>   </keywords></config>");
		// Whitespace-only text still gives a set object, which is why it is built directly and
		// checked with isKeywordSupplied instead of for null.
		assertFalse(new XMLSingleNodeKeywordSet("ads/kw.xml", "keywords").isKeywordSupplied());
		writeKeywordFile("<!DOCTYPE config [<!ENTITY e \"sea\">]><config><keywords>&e;</keywords></config>");
		assertNull(AdUtils.tryToGetXMLKeywords("ads/kw.xml", "keywords"));
	}

	@Test
	public void toUtf8ReadsIsoTextAsUtf8() throws Exception {
		// The UTF-8 bytes of é read as ISO-8859-1 give two characters; toUTF8 turns them back into
		// é, keeps null as null and the empty string as empty.
		assertEquals("é", AdUtils.toUTF8(new String("é".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)));
		assertNull(AdUtils.toUTF8(null));
		assertEquals("", AdUtils.toUTF8(""));
	}
}
