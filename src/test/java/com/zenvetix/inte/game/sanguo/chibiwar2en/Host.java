package com.zenvetix.inte.game.sanguo.chibiwar2en;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.TSManager;
import com.zenvetix.andengine.lib.wrappers.WSWSprite;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;
import java.util.concurrent.atomic.AtomicInteger;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part under Robolectric: starts the game as Android would, lets game time pass on the
 * main looper (waiting for the background scene loads as a device would), touches the render
 * surface like a finger (480x320 screen coordinates) and tells what is on screen.
 */
public class Host {
	/** Background scene loads still running: each runs on a thread of its own, as on a device. */
	private static final AtomicInteger LOADING = new AtomicInteger();

	{
		ShadowPausedAsyncTask.overrideExecutor(pTask -> {
			LOADING.incrementAndGet();
			new Thread(() -> {
				try {
					pTask.run();
				} finally {
					LOADING.decrementAndGet();
				}
			}).start();
		});
	}

	public final ActivityController<ChibiWarIIActivity> controller = Robolectric.buildActivity(ChibiWarIIActivity.class).setup();
	public final ChibiWarIIActivity activity = controller.get();
	private final View surface = activity.findViewById(R.id.game_scene);

	/**
	 * Puts every static of the game's classes back to its declared value, as a new process would
	 * have it (Robolectric keeps statics from one test to the next): the declared values are read
	 * off fresh copies of the classes.
	 */
	public static void freshProcess() throws Exception {
		final Path root = Paths.get("target/classes");
		final ClassLoader used = Host.class.getClassLoader();
		final ClassLoader fresh = new URLClassLoader(new URL[] { root.toUri().toURL() }, used) {
			@Override
			protected Class<?> loadClass(final String pName, final boolean pResolve) throws ClassNotFoundException {
				if (!pName.startsWith("com.zenvetix."))
					return super.loadClass(pName, pResolve);
				synchronized (getClassLoadingLock(pName)) {
					final Class<?> loaded = findLoadedClass(pName);
					return (loaded != null) ? loaded : findClass(pName);
				}
			}
		};
		try (Stream<Path> files = Files.walk(root.resolve("com/zenvetix"))) {
			for (final Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				final String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
				final Class<?> copy = Class.forName(name, true, fresh);
				for (final Field field : Class.forName(name, false, used).getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
						continue;
					final Field declared = copy.getDeclaredField(field.getName());
					declared.setAccessible(true);
					field.setAccessible(true);
					final Object value = declared.get(null);
					if (value instanceof int[])
						field.set(null, ((int[]) value).clone());
					else if (value == null || field.getType().isPrimitive() || value instanceof String)
						field.set(null, value);
				}
			}
		}
		// The game keeps its database open for the life of its process: no warning when one is dropped.
		Class.forName("dalvik.system.CloseGuard").getMethod("setEnabled", boolean.class).invoke(null, false);
		RuntimeEnvironment.getApplication().onCreate();
	}

	/** The game's components. */
	public static TSManager parts() {
		return GameContext.g.cmptMngr();
	}

	/** The game's music and sounds, one slot each. */
	public static Music[] sounds() throws Exception {
		final Field sounds = AudioHelper.class.getDeclaredField("soundeffects");
		sounds.setAccessible(true);
		return (Music[]) sounds.get(AudioHelper.getChibiAudioManager());
	}

	/** Progress saved during a fight of hero 1's story, against hero 5, on the given stage. */
	public static void savedFight(final int pStage) {
		Dat.gCurrentScene = 3;
		Dat.gLeftHero = 1;
		Dat.gRightHero = 5;
		Dat.gCurrentHeroStory = 1;
		Dat.gCurrentStage = pStage;
	}

	/** Waits for the welcome scene, taps Continue and waits for the scene it leads to. */
	public void continueGame() {
		run(5);
		tapOn(GameContext.g.cmptMngr().tiledSprite(44));
		run(2);
	}

	/** Game time passes frame by frame; a background load finishes before the next frame. */
	public void run(final double pSeconds) {
		for (long ms = 0; ms < pSeconds * 1000; ms += 16) {
			while (LOADING.get() > 0)
				Thread.yield();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void touch(final int pAction, final float pX, final float pY) {
		final float x = pX * (surface.getWidth() > 0 ? surface.getWidth() / 480f : 1);
		final float y = pY * (surface.getHeight() > 0 ? surface.getHeight() / 320f : 1);
		final long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of a component, wherever the camera is. */
	public void tapOn(final Shape pShape) {
		Entity root = pShape;
		while (root.getParent() != null)
			root = root.getParent();
		final Camera camera = GameContext.g.getEngine().getCamera();
		final boolean onHud = root == GameContext.g.hud();
		tap(pShape.getX() + pShape.getWidth() / 2 - (onHud ? 0 : camera.getMinX()), pShape.getY() + pShape.getHeight() / 2 - (onHud ? 0 : camera.getMinY()));
	}

	/** A finger goes down at (x1, y1) and moves to (x2, y2), staying down. */
	public void press(final float pX1, final float pY1, final float pX2, final float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 10, pY1 + (pY2 - pY1) * i / 10);
			run(0.02);
		}
	}

	public void lift(final float pX, final float pY) {
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	public void drag(final float pX1, final float pY1, final float pX2, final float pY2, final double pHoldSeconds) {
		press(pX1, pY1, pX2, pY2);
		run(pHoldSeconds);
		lift(pX2, pY2);
	}

	/** The id of the scene on screen, or -1. */
	public int sceneId() {
		final Scene shown = GameContext.g.getEngine().getScene();
		for (short i = 0; i < GameContext.SCENE_NUMBER; i++)
			if (shown != null && GameContext.g.scene(i) == shown)
				return i;
		return -1;
	}

	/** There, visible, on the shown scene or the HUD, and inside the camera's view. */
	public static boolean onScreen(final Shape pShape) {
		if (pShape == null)
			return false;
		final Camera camera = GameContext.g.getEngine().getCamera();
		Entity e = pShape;
		while (e.getParent() != null && e.isVisible())
			e = e.getParent();
		final boolean onHud = e == GameContext.g.hud();
		final float left = onHud ? 0 : camera.getMinX(), top = onHud ? 0 : camera.getMinY();
		return e.isVisible() && (onHud || e == GameContext.g.getEngine().getScene()) && pShape.getX() < left + camera.getWidth()
				&& pShape.getX() + pShape.getWidth() > left && pShape.getY() < top + camera.getHeight() && pShape.getY() + pShape.getHeight() > top;
	}

	/** What a player sees: the scene, its visible components, in a fight the HP bars. */
	public String describe() {
		final StringBuilder out = new StringBuilder((activity.isFinishing() ? "activity finished, " : "") + "scene " + sceneId() + ":");
		for (int i = 0; i < 50; i++) {
			final WSWSprite sprite = GameContext.g.cmptMngr().sprite(i);
			if (sprite != null && onScreen(sprite))
				out.append(String.format(" sprite %d (%.0f,%.0f)", i, sprite.getX(), sprite.getY()));
		}
		for (int kind = 0; kind < 2; kind++)
			for (int i = 0; i < 50; i++) {
				final TiledSprite tiled = (kind == 0) ? GameContext.g.cmptMngr().tiledSprite(i) : GameContext.g.cmptMngr().animatedSprite(i);
				if (tiled != null && onScreen(tiled))
					out.append(String.format(" %s %d (%.0f,%.0f) tile %d%s", kind == 0 ? "tiled" : "animated", i, tiled.getX(), tiled.getY(),
							tiled.getCurrentTileIndex(), tiled.getRed() < 1 ? " dimmed" : ""));
			}
		for (Scene control = GameContext.g.getEngine().getScene().getChildScene(); control != null; control = control.getChildScene())
			for (short i = 0; i < 2; i++)
				if (control == GameContext.g.analogControl(i))
					out.append(String.format(" stick %d (%.0f,%.0f)", i, GameContext.g.analogControl(i).getControlBase().getX(),
							GameContext.g.analogControl(i).getControlBase().getY()));
		final ViewGroup adBar = activity.findViewById(R.id.gamead_bar);
		out.append(adBar.getChildCount() == 0 ? " | ad bar empty" : " | ad bar: " + adBar.getChildAt(0).getClass().getSimpleName());
		if (sceneId() == 3)
			out.append(String.format("%n  camera x %.0f; HP: hero %d/%d, ship %d/%d", GameContext.g.getEngine().getCamera().getMinX(),
					Dat.gLeftHeroHP, Dat.gRightHeroHP, Dat.gLeftShipHP, Dat.gRightShipHP));
		return out.toString();
	}
}
