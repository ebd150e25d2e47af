/*
 * Exercises the engine helper library against a game launched by Host: TSManager's texture spaces,
 * regions and sprites, GameConfig's scenes, HUD, cameras and analog controls, and the standalone
 * CollisionHandler, CustomizedUpdateHandler, FontHelper and WSWSQLWrapper. Before each test a
 * fresh process is set up and the game is run once with host.run(1); parts is then the manager the
 * running game itself uses, so the tests share its ids and spaces. loadSpace packs space 7, which
 * most tests draw their sprites from, while the dynamic-id test builds a TSManager of its own.
 */
package com.zenvetix.andengine.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.andengine.lib.interfaces.IKeyValueDataDB;
import com.zenvetix.andengine.lib.interfaces.IPercentUpdatable;
import com.zenvetix.andengine.lib.interfaces.IPhysicsAction;
import com.zenvetix.andengine.lib.wrappers.WSWSQLWrapper;
import com.zenvetix.andengine.lib.wrappers.WSWSprite;
import com.zenvetix.inte.game.sanguo.chibiwar2en.Host;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: the engine helper library's calls, on the running game's engine. */
@RunWith(RobolectricTestRunner.class)
public class EngineLibTest {
	private Host host;
	private TSManager parts;

	@Before
	public void launch() throws Exception {
		Host.freshProcess();
		host = new Host();
		host.run(1);
		// The game's own manager, taken after the launch run so it is already filled by the game.
		parts = GameContext.g.cmptMngr();
	}

	/** Space 7 with a plain region 0 (the ships sheet) and a 1x2 tiled region 0, packed and loaded. */
	private void loadSpace() throws Exception {
		// Each create returns the id it was given; the plain region 0 and the tiled region 0
		// coexist, because plain and tiled regions are stored apart.
		assertEquals(7, parts.createTextureSpace(7, 512, 512, TextureOptions.DEFAULT));
		assertEquals(0, parts.createTextureRegion(0, 7, "shared/4/ships.png"));
		assertEquals(1, parts.createTextureRegion(1, 7, "shared/4/hpbar.png"));
		// One column by two rows over the 200x200 ships image gives two tiles, each 100 high, as
		// asserted later.
		assertEquals(0, parts.createTiledTextureRegion(0, 7, "shared/4/ships.png", 1, 2));
		// Regions must be packed into the space before it is loaded to hardware; the run that
		// follows lets the engine carry out the load.
		parts.buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(7, 0);
		assertTrue(parts.loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(), 7));
		host.run(0.1);
	}

	@Test
	public void removingASpriteOrTiledSpriteLeavesTheAnimatedSpriteWithThatId() throws Exception {
		loadSpace();
		// All three kinds get id 20, to show that each kind is stored apart and removing one
		// leaves the others.
		parts.createSprite(20, 0, 0, (short) 0, 7, 0, null, false, 0, (short) 1);
		parts.createTiledSprite(20, 0, 0, (short) 0, 7, 0, 1, null, false, 0, (short) 1);
		parts.createAnimatedSprite(20, 0, 0, (short) 0, 7, 0, 0, null, false, 0, (short) 1);
		assertTrue(parts.removeSpriteFromMemory(20));
		assertNull(parts.sprite(20));
		assertNotNull(parts.animatedSprite(20));
		assertTrue(parts.removeTiledSpriteFromMemory(20));
		assertNull(parts.tiledSprite(20));
		assertNotNull(parts.animatedSprite(20));
		assertTrue(parts.removeAnimatedSpriteFromMemory(20));
		assertNull(parts.animatedSprite(20));
		// An unknown id 21 and a negative id -1 both answer false instead of throwing.
		assertFalse(parts.removeSpriteFromMemory(21));
		assertFalse(parts.removeTiledSpriteFromMemory(-1));
	}

	@Test
	public void spacesAndRegionsArePackedLoadedRemovedAndUnloaded() throws Exception {
		loadSpace();
		assertTrue(parts.textureSpace(7).isLoadedToHardware());
		final TextureRegion ships = parts.textureRegion(7, 0), bar = parts.textureRegion(7, 1);
		assertEquals(200, ships.getWidth());
		// The two packed regions must be apart along at least one axis, meaning they do not
		// overlap in the texture.
		assertTrue(ships.getTexturePositionX() + ships.getWidth() <= bar.getTexturePositionX() || ships.getTexturePositionY() + ships.getHeight() <= bar.getTexturePositionY()
				|| bar.getTexturePositionX() + bar.getWidth() <= ships.getTexturePositionX() || bar.getTexturePositionY() + bar.getHeight() <= ships.getTexturePositionY());
		assertEquals(100, parts.tiledTextureRegion(7, 0).getTileHeight());
		parts.removeTextureRegion(7, 1);
		assertNull(parts.textureRegion(7, 1));
		parts.removeTiledTextureRegions(7);
		assertNull(parts.tiledTextureRegion(7, 0));
		assertNull(parts.textureRegion(-1, 0));
		// Unloading also forgets the space, so loading id 7 afterwards fails.
		parts.unloadTextureSpaceFromHardware(7, GameContext.g.getEngine().getTextureManager());
		assertNull(parts.textureSpace(7));
		assertFalse(parts.loadTextureOnHardware(GameContext.g.getEngine().getTextureManager(), 7));

		// At 128x128 the space is too small for the 200x200 ships image, so packing throws
		// TextureSourcePackingException.
		parts.createTextureSpace2(8, 128, 128, TextureOptions.DEFAULT);
		parts.createTextureRegion(0, 8, "shared/4/ships.png");
		try {
			parts.buildTextureRegionsFromSpaceViaBlackPawnLightMapAlgorithm(8, 0);
			fail("a 200x200 region does not fit a 128x128 space");
		} catch (final ITextureBuilder.TextureSourcePackingException expected) {
		}
	}

	@Test
	public void spritesAreReusedForTheSameRegionAndRebuiltForAnother() throws Exception {
		loadSpace();
		// The same id with the same region reuses the sprite and only moves it to (7, 8); a
		// different region replaces it with a new object.
		assertEquals(20, parts.createSprite(20, 5, 6, (short) 0, 7, 0, null, false, 0, (short) 1));
		final WSWSprite first = parts.sprite(20);
		parts.createSprite(20, 7, 8, (short) 0, 7, 0, null, false, 0, (short) 1);
		assertSame(first, parts.sprite(20));
		assertEquals(7, first.getX(), 0);
		parts.createSprite(20, 7, 8, (short) 0, 7, 1, null, false, 0, (short) 1);
		assertNotSame(first, parts.sprite(20));
		parts.createSprite2(20, 7, 8, (short) 0, 7, 1, null, false, 0, (short) 1);
		// EMPTY_ID passed as the requested id comes back unchanged.
		assertEquals(TSManager.EMPTY_ID, parts.createSprite(TSManager.EMPTY_ID, 0, 0, (short) 0, 7, 0, null, false, 0, (short) 1));
		assertEquals(-1, parts.createSprite(0, 0, (short) 0, 7, 0, null, false, 0, (short) 1)); // fixed ids only
		assertEquals(20, parts.createTiledSprite(20, 0, 0, (short) 0, 7, 0, 1, null, false, 0, (short) 1));
		// The tiled sprite starts on the tile index it was given, 1.
		assertEquals(1, parts.tiledSprite(20).getCurrentTileIndex());
		assertEquals(20, parts.createAnimatedSprite2(20, 0, 0, (short) 0, 7, 0, 1, null, false, 0, (short) 1));
	}

	@Test
	public void aMissingRegionOrAnEmptySpaceGivesNoSpriteAndNoFlip() throws Exception {
		loadSpace();
		// Region 59 and tiled region 39 do not exist and space 8 was never created, so each create
		// answers EMPTY_ID and stores nothing, and flips on space 8 return null.
		assertEquals(TSManager.EMPTY_ID, parts.createSprite(20, 0, 0, (short) 0, 7, 59, null, true, 0, (short) 1));
		assertEquals(TSManager.EMPTY_ID, parts.createTiledSprite(20, 0, 0, (short) 0, 7, 39, 0, null, true, 0, (short) 1));
		assertEquals(TSManager.EMPTY_ID, parts.createAnimatedSprite(20, 0, 0, (short) 0, 8, 0, 0, null, true, 0, (short) 1));
		assertNull(parts.sprite(20));
		assertNull(parts.flipTextureRegion(8, 0, TSManager.FLIP_HORIZONTALLY, true));
		assertNull(parts.flipTiledTextureRegion(8, 0, TSManager.FLIP_VERTICALLY, false));
	}

	@Test
	public void aPhysicsHandlerRegisteredAgainReplacesTheOldOne() throws Exception {
		loadSpace();
		parts.createSprite(20, 0, 0, (short) 0, 7, 0, null, false, 0, (short) 1);
		final WSWSprite sprite = parts.sprite(20);
		// The action sets a velocity of 10 on each update, so onUpdate(1) moves the sprite by 10.
		final IPhysicsAction push = (pId, pType, pHandler, pSeconds) -> pHandler.setVelocityX(10);
		sprite.registerPhysicsHandler(push);
		sprite.onUpdate(1);
		assertEquals(10, sprite.getX(), 0);
		// The handler is registered twice, then unregistered once, and the second update does not
		// move the sprite: a second registration replaces the first rather than adding to it.
		sprite.registerPhysicsHandler(push);
		sprite.unregisterPhysicsHandler();
		sprite.onUpdate(1);
		assertEquals(10, sprite.getX(), 0);
	}

	@Test
	public void flipsChangeTheSharedRegionUnlessCloned() throws Exception {
		loadSpace();
		// With clone true the flip goes to a copy and the stored region stays unflipped; with
		// false the stored region itself is flipped and returned.
		final TextureRegion clone = parts.flipTextureRegion(7, 0, TSManager.FLIP_HORIZONTALLY, true);
		assertTrue(clone.isFlippedHorizontal());
		assertFalse(parts.textureRegion(7, 0).isFlippedHorizontal());
		assertSame(parts.textureRegion(7, 0), parts.flipTextureRegion(7, 0, TSManager.FLIP_VERTICALLY, false));
		assertTrue(parts.textureRegion(7, 0).isFlippedVertical());
		assertTrue(parts.flipTiledTextureRegion(7, 0, TSManager.FLIP_HORIZONTALLY, true).isFlippedHorizontal());
		assertFalse(parts.tiledTextureRegion(7, 0).isFlippedHorizontal());
		// With cloning on, even FLIP_NONE gives a distinct object.
		assertNotSame(parts.tiledTextureRegion(7, 0), parts.flipTiledTextureRegion(7, 0, TSManager.FLIP_NONE, true));
		// A flip code passed to createSprite is applied to the region the sprite draws with.
		parts.createSprite(20, 0, 0, (short) 0, 7, 1, null, false, TSManager.FLIP_HORIZONTALLY, (short) 1);
		assertTrue(parts.sprite(20).getTextureRegion().isFlippedHorizontal());
	}

	@Test
	public void dynamicIdsComeFromTheCountersThenFromFreedIds() throws Exception {
		// With true as the second argument the manager hands out ids itself; here the first space
		// and the first plain region get 1, while tiled regions and sprites start at 0.
		final TSManager dynamic = new TSManager(RuntimeEnvironment.getApplication(), true);
		final int space = dynamic.createTextureSpace(512, 512, TextureOptions.DEFAULT);
		assertEquals(1, space);
		final int region = dynamic.createTextureRegion(space, "shared/4/hpbar.png");
		assertEquals(1, region);
		assertEquals(0, dynamic.createTiledTextureRegion(space, "shared/4/ships.png", 1, 2));
		// Sprite ids run from 0 to MAX_SPRITE - 1; once all are taken the next create answers -1,
		// and freeing id 7 makes 7 the next id given.
		for (int i = 0; i < TSManager.MAX_SPRITE; i++)
			assertEquals(i, dynamic.createSprite(0, 0, (short) 0, space, region, null, false, 0, (short) 1));
		assertEquals(-1, dynamic.createSprite(0, 0, (short) 0, space, region, null, false, 0, (short) 1));
		assertTrue(dynamic.removeSpriteFromMemory(7));
		assertEquals(7, dynamic.createSprite(0, 0, (short) 0, space, region, null, false, 0, (short) 1));
		// Tiled and animated sprites count apart from plain sprites, so each starts at 0 although
		// every plain sprite id is in use.
		assertEquals(0, dynamic.createTiledSprite(0, 0, (short) 0, space, 0, 0, null, false, 0, (short) 1));
		assertEquals(0, dynamic.createAnimatedSprite(0, 0, (short) 0, space, 0, 0, null, false, 0, (short) 1));
	}

	@Test
	public void scenesHudCamerasAndDrawingOfEachKind() throws Exception {
		loadSpace();
		final GameConfig g = GameContext.g;
		// The second argument is the number of layers, as getChild(0) and getChild(1) below show;
		// setScene with 0 gives no scene, and id 10 was never set.
		g.setCameraScene((short) 8, 2);
		assertNotNull(g.cameraScene((short) 8));
		g.setScene((short) 8, 0);
		assertNull(g.scene((short) 8));
		g.setScene((short) 9, 2);
		assertNull(g.scene((short) 10));
		g.setHUD(g.createCamera(0, 0, 480, 320), 2);
		assertSame(g.hud(), g.camera().getHUD());
		// Bounds 0 to 960 with a view 480 wide: centring at 2000 is clamped to 720, so the left
		// edge is 720 - 240 = 480.
		g.createBoundCamera(host.activity, 0, 0, 480, 320, 0, 960, 0, 320);
		g.boundCamera().setCenter(2000, 160);
		assertEquals(480, g.boundCamera().getMinX(), 0);

		final Scene scene = g.scene((short) 9);
		// The short before the space id picks the layer, so the sprites go to layers 1, 0 and 1 of
		// scene 9; undrawing detaches each sprite but keeps it in the manager.
		parts.createSprite(20, 0, 0, (short) 1, 7, 0, null, false, 0, (short) 9);
		parts.createTiledSprite(20, 0, 0, (short) 0, 7, 0, 0, null, false, 0, (short) 9);
		parts.createAnimatedSprite(20, 0, 0, (short) 1, 7, 0, 0, null, false, 0, (short) 9);
		g.drawSprite((short) 9, 20, true);
		g.drawTiledSprite((short) 9, 20, false);
		g.drawAnimatedSprite((short) 9, 20, false);
		assertSame(scene.getChild(1), parts.sprite(20).getParent());
		assertSame(scene.getChild(0), parts.tiledSprite(20).getParent());
		g.undrawSprite((short) 9, 20);
		g.undrawTiledSprite((short) 9, 20);
		g.undrawAnimatedSprite((short) 9, 20);
		assertNull(parts.sprite(20).getParent());
		assertNull(parts.animatedSprite(20).getParent());

		// The HUD set above also has two layers, and the animated sprite's layer 1 decides which
		// child it lands under.
		g.drawHudSprite(20, false);
		g.drawHudTiledSprite(20, false);
		g.drawHudAnimatedSprite(20, false);
		assertSame(g.hud().getChild(1), parts.animatedSprite(20).getParent());
		g.undrawHudSprite(20);
		g.undrawHudTiledSprite(20);
		g.undrawHudAnimatedSprite(20);
		assertNull(parts.tiledSprite(20).getParent());

		// Unlike undrawing, this removes all three kinds from the manager.
		g.removeSceneSprites((short) 9);
		assertNull(parts.sprite(20));
		assertNull(parts.tiledSprite(20));
		assertNull(parts.animatedSprite(20));
	}

	@Test
	public void hiddenClickableComponentsTakeNoTouch() throws Exception {
		// Run long enough to reach the welcome scene, where tiled sprite 46 is a button whose tap
		// finishes the activity.
		host.run(5); // the welcome scene
		final GameConfig g = GameContext.g;
		// A hidden button is invisible and ignores taps.
		g.hideClickableComponents(46, (short) 1, (short) 1);
		assertFalse(parts.tiledSprite(46).isVisible());
		host.tapOn(parts.tiledSprite(46));
		assertFalse(host.activity.isFinishing());
		g.showClickableComponents(46, (short) 1, (short) 1);
		// Shown twice in a row, the button must still react to one tap.
		g.showClickableComponents(46, (short) 1, (short) 1);
		host.tapOn(parts.tiledSprite(46));
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void analogControlsAreSetDrawnChainedAndUndrawn() throws Exception {
		loadSpace();
		final GameConfig g = GameContext.g;
		final List<String> changes = new ArrayList<String>();
		// No control is created for id 2 when the listener is null.
		g.setAnalogControl((short) 2, 0, 0, 7, 0, 1, 0.5f, 0.1f, g.getEngine().getCamera(), null);
		assertNull(g.analogControl((short) 2));
		final com.zenvetix.andengine.lib.interfaces.IAnalogControlListener listener = new com.zenvetix.andengine.lib.interfaces.IAnalogControlListener() {
			@Override
			public void onControlChange(final short pAct, final org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl pControl, final float pX, final float pY) {
				changes.add(pAct + ":" + pX);
			}

			@Override
			public void onControlClick(final short pAct, final org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl pControl) {
			}
		};
		// Control 1 sits 250 to the right of control 0; the 0.5 passed in becomes the alpha of the
		// control's base.
		g.setAnalogControl((short) 0, 0, 0, 7, 0, 1, 0.5f, 0.1f, g.getEngine().getCamera(), listener);
		g.setAnalogControl((short) 1, 250, 0, 7, 0, 1, 0.5f, 0.1f, g.getEngine().getCamera(), listener);
		assertEquals(0.5f, g.analogControl((short) 0).getControlBase().getAlpha(), 0);
		final short shown = (short) host.sceneId();
		g.drawAnalogControl((short) 0, shown);
		// Control 1 becomes the child scene of control 0, so both take touches while control 0 is
		// drawn.
		g.appenedAnalogControl((short) 1, (short) 0);
		assertSame(g.analogControl((short) 1), g.analogControl((short) 0).getChildScene());
		// The press from 350 to 450 pushes control 1 fully right, reported as x 1.0 for act 1;
		// control 0 reports too, with x 0.0.
		host.press(350, 100, 450, 100); // control 1: right to the edge
		host.run(0.2);
		assertTrue(changes.contains("1:1.0"));
		assertTrue(changes.contains("0:0.0"));
		host.lift(450, 100);
		// Undrawing from the control detaches control 1; undrawing from the scene then detaches
		// control 0 from the shown scene.
		g.undrawAnalogControlFromControl((short) 0);
		assertNull(g.analogControl((short) 0).getChildScene());
		g.undrawAnalogControlFromScene(shown);
		assertNull(g.scene(shown).getChildScene());
	}

	@Test
	public void collisionsAreReportedForEveryKindUntilOneAnswersTrue() throws Exception {
		loadSpace();
		parts.createSprite(20, 0, 0, (short) 0, 7, 1, null, false, 0, (short) 1);
		parts.createTiledSprite(20, 50, 0, (short) 0, 7, 0, 0, null, false, 0, (short) 1);
		parts.createAnimatedSprite(20, 90, 0, (short) 0, 7, 0, 0, null, false, 0, (short) 1);
		// At x 1000, sprite 21 is far from the others, so the collider added for it never reports.
		parts.createAnimatedSprite(21, 1000, 0, (short) 0, 7, 0, 0, null, false, 0, (short) 1);
		final List<String> hits = new ArrayList<String>();
		final boolean[] stop = { false };
		// The callback records the collidee's and collider's kinds and returns stop[0]: false
		// keeps checking the remaining colliders, true ends the round at the first hit.
		final CollisionHandler handler = new CollisionHandler((pId, pType, pOtherId, pOtherType) -> {
			hits.add(pType + "/" + pOtherType);
			return stop[0];
		});
		// For each collidee kind, sprite 21 is added first and then the other two kinds of id 20;
		// the recorded order shows that colliders are checked in the order they were added.
		for (short collidee = 0; collidee < 3; collidee++) {
			handler.clearColliders();
			handler.setCollidee(20, collidee);
			handler.addCollider(21, (short) 0);
			for (short kind = 0; kind < 3; kind++)
				if (kind != collidee)
					handler.addCollider(20, kind);
			handler.onUpdate(0);
		}
		assertEquals(List.of("0/1", "0/2", "1/0", "1/2", "2/0", "2/1"), hits);
		hits.clear();
		// Only the last setup, with collidee kind 2, is still registered, and with stop true it
		// reports only its first overlapping collider.
		stop[0] = true;
		handler.onUpdate(0);
		assertEquals(List.of("2/0"), hits);
		// reset clears the colliders, so a new collidee with none reports nothing.
		handler.reset();
		hits.clear();
		handler.setCollidee(20, (short) 2);
		handler.onUpdate(0);
		assertTrue(hits.isEmpty());
	}

	@Test
	public void updateHandlersReportPercentByCountAndByDuration() {
		final List<Float> percents = new ArrayList<Float>();
		final int[] resets = { 0 };
		final IPercentUpdatable callback = new IPercentUpdatable() {
			@Override
			public void onUpdate(final float pPercent, final CustomizedUpdateHandler pHandler) {
				percents.add(pPercent);
			}

			@Override
			public void reset() {
				resets[0]++;
			}
		};
		// An int total counts calls: with 4, each call adds 25 percent, and a fifth call reports
		// 125, so there is no cap at 100.
		final CustomizedUpdateHandler byCount = new CustomizedUpdateHandler(4, callback);
		for (int i = 0; i < 5; i++)
			byCount.onUpdate(1);
		assertEquals(List.of(25f, 50f, 75f, 100f, 125f), percents);
		percents.clear();
		// A float total measures time: 0.5 of 2 gives 25 and 0.5 + 1.5 gives 100; reset calls the
		// callback's reset and starts over, so 1 then gives 50.
		final CustomizedUpdateHandler byTime = new CustomizedUpdateHandler(2f, callback);
		byTime.onUpdate(0.5f);
		byTime.onUpdate(1.5f);
		byTime.reset();
		byTime.onUpdate(1f);
		assertEquals(List.of(25f, 100f, 50f), percents);
		assertEquals(1, resets[0]);
		// A null callback must not throw.
		new CustomizedUpdateHandler(1, null).onUpdate(1);
	}

	@Test
	public void theFontLoadsOnceUnloadsAndLoadsAgainWhenAsked() {
		// The font was loaded during the launch; calling loadFont again keeps the same instance.
		assertNotNull(FontHelper.font());
		final org.anddev.andengine.opengl.font.Font font = FontHelper.font();
		FontHelper.loadFont();
		assertSame(font, FontHelper.font());
		host.run(0.1);
		assertTrue(font.getTexture().isLoadedToHardware());
		// Unloading takes effect on the next engine run, and font() then answers a new instance.
		FontHelper.unloadFont();
		host.run(0.1);
		assertFalse(font.getTexture().isLoadedToHardware());
		assertNotSame(font, FontHelper.font());
	}

	@Test
	public void theSqlWrapperQueriesFetchesAndCommitsATransaction() {
		final IKeyValueDataDB table = new IKeyValueDataDB() {
			@Override
			public String buildCreateStatement(final String pTableName) {
				return "CREATE TABLE " + pTableName + " (key TEXT, value REAL, n INTEGER)";
			}

			@Override
			public String buildUpgradeStatement(final int pOld, final int pNew) {
				return null;
			}

			@Override
			public void saveToDB() {
			}

			@Override
			public void loadFromDB() {
			}

			@Override
			public void reset() {
			}
		};
		final WSWSQLWrapper db = new WSWSQLWrapper(RuntimeEnvironment.getApplication(), "lib.db", "t", 1, table);
		// Before any query, the fetch answers INVALID_INTEGER_VALUE instead of failing.
		assertEquals(WSWSQLWrapper.INVALID_INTEGER_VALUE, db.postQuery_fetchIntegerFromCurrentRowBuffer(0));
		db.execute("INSERT INTO t VALUES ('a', 1.5, 7)");
		db.execute("INSERT INTO t VALUES (?, ?, ?)", new Object[] { "b", 2.5, 8 });
		// Rows with n above 6, ordered by n, give ('a', 1.5, 7) and then ('b', 2.5, 8); the fetch
		// indexes follow the selected columns, and resetCursor moves to the first row before the
		// fetches.
		db.query(new String[] { "key", "value", "n" }, "n > ?", new String[] { "6" }, null, null, "n");
		db.postQuery_resetCursor();
		assertEquals("a", db.postQuery_fetchStringFromCurrentRowBuffer(0));
		assertEquals(1.5f, db.postQuery_fetchFloatFromCurrentRowBuffer(1), 0);
		assertTrue(db.postQuery_moveCursor(1));
		assertEquals(8, db.postQuery_fetchIntegerFromCurrentRowBuffer(2));
		// Moving past the last row answers false and leaves the cursor at EOF, where fetches give
		// INVALID_REAL_VALUE and null.
		assertFalse(db.postQuery_moveCursor(1));
		assertTrue(db.postQuery_cursorEOF());
		assertEquals(WSWSQLWrapper.INVALID_REAL_VALUE, db.postQuery_fetchFloatFromCurrentRowBuffer(1), 0);
		assertNull(db.postQuery_fetchStringFromCurrentRowBuffer(0));

		db.beginTransaction();
		db.execute("DELETE FROM t");
		// After endTransaction(false) the DELETE is still in effect: the query below, through the
		// five-argument overload, finds no rows.
		db.endTransaction(false);
		db.query(new String[] { "key" }, null, null, null, "key DESC");
		db.postQuery_resetCursor();
		assertTrue(db.postQuery_cursorEOF());
		db.postQuery_closeCursor();
		// An empty transaction ended with true must complete without error.
		db.beginTransaction();
		db.endTransaction(true);
	}
}
