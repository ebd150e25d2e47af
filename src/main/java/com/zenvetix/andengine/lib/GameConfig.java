/*
 * Holds the shared state of an AndEngine game: the engine, a fixed array of scenes indexed by
 * scene id, up to two analog on-screen controls, three kinds of camera, a HUD, a component manager
 * and four global callbacks. Scenes, cameras, the HUD and the controls are built by the set and
 * create methods and read back through short getters, and the scene and control getters return
 * null for ids out of range. Each draw method looks a component up in the manager, registers it as
 * a touch area if asked, then attaches it to the scene or HUD layer given by its own layer index;
 * each undraw method reverses this. setEngine must run before setSceneAsMainScene, and a scene or
 * HUD must exist before anything is drawn into it, or the draw call does nothing.
 */
package com.zenvetix.andengine.lib;

import android.app.Activity;
import android.content.Context;

import com.zenvetix.andengine.lib.interfaces.IAnalogControlListener;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.interfaces.IPhysicsAction;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;

import javax.microedition.khronos.opengles.GL11;

public class GameConfig {

	/*
	 * Some very important IDs that every Scene,Sprite and control MUST HAVE!!!!
	 * warning: please begin your scene id from 0
	 */
	public static final short SCENEID_SPLASH = -100;
	/**
	 * Both ids are negative, so scene(), cameraScene() and the scene draw methods treat them as
	 * out of range; removeCameraHudSprites uses SCENEID_HUD as a tag to match against a
	 * component's scene id.
	 */
	public static final short SCENEID_HUD = -101;

	/* Max analog controls that can exist */
	public final int MAX_ANALOGCONTROLS = 2;

	private Engine _engine;
	/**
	 * A slot stays null until setScene or setCameraScene fills it, and it may hold either a plain
	 * Scene or a CameraScene.
	 */
	private Scene[] _scenes;
	private AnalogOnScreenControl _actrls[];
	private TSManager _cmptMngr;

	/**
	 * Each create method overwrites its field, so a getter returns the camera of that kind created
	 * last, or null before one is created.
	 */
	private BoundCamera _bCamera;
	private Camera _camera;
	private SmoothCamera _sCamera;
	private HUD _hud;

	/* Used to have the generic sprite CB */
	private IClickable sprClkCB = null;
	/* Used to have the generic physics modifier CB */
	private IPhysicsAction phyMdyCB = null;
	/* Used to have the generic AnalogControl CB */
	private IAnalogControlListener actrlCB = null;
	/* Used to have the generic updates CB */
	private CollisionHandler upGenCB = null;

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameConfig(short sceneNum, Context appContext) {
		// The array length fixes the valid scene ids: with sceneNum 10, ids 0 through 9 are
		// accepted, while id 10 is ignored by setScene and gives null from scene().
		_scenes = new Scene[sceneNum];
		_actrls = new AnalogOnScreenControl[MAX_ANALOGCONTROLS];
		_cmptMngr = new TSManager(appContext, false);
		// getEngine() returns null until setEngine is called, and setSceneAsMainScene dereferences
		// it.
		_engine = null;
	}

	// ===========================================================
	// Setters
	// ===========================================================

	/* Global CB Setters */
	public void setGlobalSpriteClickListener(IClickable cb) {
		// The callbacks are only held here; the on... getters hand them back, and each is null
		// until its setter runs.
		sprClkCB = cb;
	}

	public void setGlobalPhysicsChangeListener(IPhysicsAction cb) {
		phyMdyCB = cb;
	}

	public void setGlobalAnalogControlListener(IAnalogControlListener cb) {
		actrlCB = cb;
	}

	public void setGlobalCollisionListener(CollisionHandler cb) {
		upGenCB = cb;
	}

	
	
	
	/* Global Callback getters */
	public IClickable onSpriteClicked() {
		return sprClkCB;
	}

	public IPhysicsAction onPhysicsChanged() {
		return phyMdyCB;
	}

	public IAnalogControlListener onAnalogControlChanged() {
		return actrlCB;
	}

	public CollisionHandler onCollided() {
		return upGenCB;
	}

	// ===========================================================
	// Other game context specific setters and getters
	// ===========================================================

	/* MainEngine Setter and Getter */
	public void setEngine(Engine e) {
		_engine = e;
	}

	public Engine getEngine() {
		return _engine;
	}

	/* Scene setters */
	public void setScene(short id, int sceneLayers) {
		// An out-of-range id is ignored with no error, and a layer count of zero or less empties
		// the slot instead of building a scene.
		if (id >= 0 && id < _scenes.length) {
			if (sceneLayers > 0)
				_scenes[id] = new Scene(sceneLayers);
			else
				_scenes[id] = null;
		}
	}

	public void setCameraScene(short id, int sceneLayers) {
		if (id >= 0 && id < _scenes.length) {
			if (sceneLayers > 0)
				_scenes[id] = new CameraScene(sceneLayers);
			else
				_scenes[id] = null;
		}
	}

	public void setHUD(Camera pCamera, int sceneLayers) {
		// A layer count of zero or less changes nothing, so any earlier HUD stays in _hud and
		// stays on its camera.
		if (sceneLayers > 0) {
			_hud = new HUD(sceneLayers);
			pCamera.setHUD(_hud);
		}
	}

	/* Scene getters */
	public Scene scene(short id) {
		if (id >= 0 && id < _scenes.length)
			return _scenes[id];
		return null;
	}

	public void setSceneAsMainScene(short pSceneId) {
		// An invalid id passes null on to the engine's setScene, since scene() returns null for
		// it.
		getEngine().setScene(scene(pSceneId));
	}

	public AnalogOnScreenControl analogControl(short id) {
		if (id >= 0 && id < MAX_ANALOGCONTROLS)
			return _actrls[id];
		return null;
	}

	public CameraScene cameraScene(short id) {
		if (id >= 0 && id < _scenes.length)
			return (CameraScene) _scenes[id];
		return null;
	}

	/* Camera getters and setters */
	public Camera createCamera(int pX, int pY, float pWidth, float pHeight) {
		_camera = new Camera(pX, pY, pWidth, pHeight);
		return _camera;
	}

	public Camera camera() {
		return _camera;
	}

	public BoundCamera createBoundCamera(Activity pActivity, int pX, int pY, float pWidth, float pHeight, float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		_bCamera = new BoundCamera(pX, pY, pWidth, pHeight, pBoundMinX, pBoundMaxX, pBoundMinY, pBoundMaxY);
		return _bCamera;
	}

	public BoundCamera boundCamera() {
		return _bCamera;
	}

	public SmoothCamera createSmoothCamera(int pX, int pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactor, float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		_sCamera = new SmoothCamera(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY, pMaxZoomFactor);
		_sCamera.setBounds(pBoundMinX, pBoundMaxX, pBoundMinY, pBoundMaxY);
		// Bounds are set and enabled together, so the camera is clamped from the moment it is
		// created.
		_sCamera.setBoundsEnabled(true);
		return _sCamera;
	}

	public SmoothCamera smoothCamera() {
		return _sCamera;
	}

	/*
	 * HUD getter functions that work according to the content of this context
	 * only! NOTE: Do not include the HUD ATTACH TO CAMERA function here because
	 * that is dependent on the specific game context.
	 */
	public HUD hud() {
		return _hud;
	}

	/*
	 * Context Manager getter only (NOTE: we do not include the creation of new
	 * components here,we simply want quick access to the manager)
	 */
	public TSManager cmptMngr() {
		return _cmptMngr;
	}

	/*
	 * Complex drawing operations, please derive a new class from this class if
	 * you wish to change these drawing methods
	 */
	public void drawHudSprite(int pSpriteId, boolean clickable) {
		// Nothing happens if the component is missing or no HUD has been set; the layer index must
		// be below the layer count passed to setHUD.
		if (cmptMngr().sprite(pSpriteId) != null && hud() != null) {
			if (clickable)
				hud().registerTouchArea(cmptMngr().sprite(pSpriteId));

			hud().getChild(cmptMngr().sprites[pSpriteId].getLayerIndex()).attachChild(cmptMngr().sprite(pSpriteId));
		}
	}

	public void drawSprite(short pSceneId, int pSpriteId, boolean clickable) {
		// Same steps as drawHudSprite, but aimed at scene(pSceneId), so a negative or out-of-range
		// scene id makes the call do nothing.
		if (cmptMngr().sprite(pSpriteId) != null && scene(pSceneId) != null) {
			if (clickable)
				scene(pSceneId).registerTouchArea(cmptMngr().sprite(pSpriteId));

			scene(pSceneId).getChild(cmptMngr().sprites[pSpriteId].getLayerIndex()).attachChild(cmptMngr().sprite(pSpriteId));
		}
	}

	public void drawHudTiledSprite(int pTiledSpriteId, boolean clickable) {
		// The tiled and animated variants repeat the same steps against their own manager arrays.
		if (cmptMngr().tiledSprite(pTiledSpriteId) != null && hud() != null) {
			if (clickable)
				hud().registerTouchArea(cmptMngr().tiledSprite(pTiledSpriteId));

			hud().getChild(cmptMngr().tiledSprites[pTiledSpriteId].getLayerIndex()).attachChild(cmptMngr().tiledSprite(pTiledSpriteId));
		}
	}

	public void drawTiledSprite(short pSceneId, int pTiledSpriteId, boolean clickable) {
		if (cmptMngr().tiledSprite(pTiledSpriteId) != null && scene(pSceneId) != null) {
			if (clickable)
				scene(pSceneId).registerTouchArea(cmptMngr().tiledSprite(pTiledSpriteId));

			scene(pSceneId).getChild(cmptMngr().tiledSprites[pTiledSpriteId].getLayerIndex()).attachChild(
					cmptMngr().tiledSprite(pTiledSpriteId));
		}
	}

	public void drawHudAnimatedSprite(int pAnimatedSpriteId, boolean clickable) {
		if (cmptMngr().animatedSprite(pAnimatedSpriteId) != null && hud() != null) {
			if (clickable)
				hud().registerTouchArea(cmptMngr().animatedSprite(pAnimatedSpriteId));

			hud().getChild(cmptMngr().animatedSprites[pAnimatedSpriteId].getLayerIndex()).attachChild(
					cmptMngr().animatedSprite(pAnimatedSpriteId));
		}
	}

	public void drawAnimatedSprite(short pSceneId, int pAnimatedSpriteId, boolean clickable) {
		if (cmptMngr().animatedSprite(pAnimatedSpriteId) != null && scene(pSceneId) != null) {
			if (clickable)
				scene(pSceneId).registerTouchArea(cmptMngr().animatedSprite(pAnimatedSpriteId));

			scene(pSceneId).getChild(cmptMngr().animatedSprites[pAnimatedSpriteId].getLayerIndex()).attachChild(
					cmptMngr().animatedSprite(pAnimatedSpriteId));
		}
	}

	/*
	 * Complex un-drawing operations, please derive a new class from this class
	 * if you wish to change these undrawing methods
	 */
	public void undrawSprite(short pSceneId, int pSpriteId) {
		if (cmptMngr().sprite(pSpriteId) != null && scene(pSceneId) != null) {
			// Unregistering depends on the component having a click callback, not on the clickable
			// flag passed to the draw call, because that flag is not stored.
			if (cmptMngr().sprite(pSpriteId).onClickCB() != null)
				scene(pSceneId).unregisterTouchArea(cmptMngr().sprite(pSpriteId));

			// Detaches from the layer given by the component's current layer index, so changing
			// that index after drawing would point at a different layer.
			scene(pSceneId).getChild(cmptMngr().sprites[pSpriteId].getLayerIndex()).detachChild(cmptMngr().sprite(pSpriteId));
		}
	}

	public void undrawHudSprite(int pSpriteId) {
		if (cmptMngr().sprite(pSpriteId) != null && hud() != null) {
			if (cmptMngr().sprite(pSpriteId).onClickCB() != null)
				hud().unregisterTouchArea(cmptMngr().sprite(pSpriteId));

			hud().getChild(cmptMngr().sprites[pSpriteId].getLayerIndex()).detachChild(cmptMngr().sprite(pSpriteId));
		}
	}

	public void undrawTiledSprite(short pSceneId, int pTiledSpriteId) {
		if (cmptMngr().tiledSprite(pTiledSpriteId) != null && scene(pSceneId) != null) {
			if (cmptMngr().tiledSprite(pTiledSpriteId).onClickCB() != null)
				scene(pSceneId).unregisterTouchArea(cmptMngr().tiledSprite(pTiledSpriteId));

			scene(pSceneId).getChild(cmptMngr().tiledSprites[pTiledSpriteId].getLayerIndex()).detachChild(
					cmptMngr().tiledSprite(pTiledSpriteId));
		}
	}

	public void undrawHudTiledSprite(int pTiledSpriteId) {
		if (cmptMngr().tiledSprite(pTiledSpriteId) != null && hud() != null) {
			if (cmptMngr().tiledSprite(pTiledSpriteId).onClickCB() != null)
				hud().unregisterTouchArea(cmptMngr().tiledSprite(pTiledSpriteId));

			hud().getChild(cmptMngr().tiledSprites[pTiledSpriteId].getLayerIndex()).detachChild(cmptMngr().tiledSprite(pTiledSpriteId));
		}
	}

	public void undrawAnimatedSprite(short pSceneId, int pAnimatedSpriteId) {
		if (cmptMngr().animatedSprite(pAnimatedSpriteId) != null && scene(pSceneId) != null) {
			if (cmptMngr().animatedSprite(pAnimatedSpriteId).onClickCB() != null)
				scene(pSceneId).unregisterTouchArea(cmptMngr().animatedSprite(pAnimatedSpriteId));

			scene(pSceneId).getChild(cmptMngr().animatedSprites[pAnimatedSpriteId].getLayerIndex()).detachChild(
					cmptMngr().animatedSprite(pAnimatedSpriteId));
		}
	}

	public void undrawHudAnimatedSprite(int pAnimatedSpriteId) {
		if (cmptMngr().animatedSprite(pAnimatedSpriteId) != null && hud() != null) {
			if (cmptMngr().animatedSprite(pAnimatedSpriteId).onClickCB() != null)
				hud().unregisterTouchArea(cmptMngr().animatedSprite(pAnimatedSpriteId));

			hud().getChild(cmptMngr().animatedSprites[pAnimatedSpriteId].getLayerIndex()).detachChild(
					cmptMngr().animatedSprite(pAnimatedSpriteId));
		}
	}

	/* Remove all the Sprite,TiledSprite and AnimatedSprite components from a specified scene */
	public void removeSceneSprites(short pSceneId) {
		int i;
		// Every slot of each manager array is scanned; a slot is removed only when its wrapper and
		// entity both exist and its scene id matches, and the slot's own index is passed to the
		// removal call.
		for (i = 0; i < TSManager.MAX_SPRITE; i++)
			if (cmptMngr().sprites[i] != null && cmptMngr().sprites[i].getSprite() != null
					&& cmptMngr().sprites[i].getSceneId() == pSceneId)
				cmptMngr().sprites[i].removeSpriteFromMemory(i);

		for (i = 0; i < TSManager.MAX_TILED_SPRITE; i++)
			if (cmptMngr().tiledSprites[i] != null && cmptMngr().tiledSprites[i].getTiledSprite() != null
					&& cmptMngr().tiledSprites[i].getSceneId() == pSceneId)
				cmptMngr().tiledSprites[i].removeTiledSpriteFromMemory(i);

		for (i = 0; i < TSManager.MAX_ANIMATED_SPRITE; i++)
			if (cmptMngr().animatedSprites[i] != null && cmptMngr().animatedSprites[i].getAnimatedSprite() != null
					&& cmptMngr().animatedSprites[i].getSceneId() == pSceneId)
				cmptMngr().animatedSprites[i].removeAnimatedSpriteFromMemory(i);
	}

	/* Remove all the Sprite,TiledSprite and AnimatedSprite components from the camera scene */
	public void removeCameraHudSprites() {
		// Matches on the scene id stored in each component and never looks up a scene, so it works
		// even when no HUD exists.
		removeSceneSprites(SCENEID_HUD);
	}

	public void setAnalogControl(final short pControlId, int px, int py, int textureSpaceId, int pBaseTxtureId, int pKnobTextureId,
			float pBaseTextureAlphaValue, float pTimeBetweenUpdates, Camera pCamera, final IAnalogControlListener pCallback) {
		// An id outside 0..MAX_ANALOGCONTROLS-1 is ignored and no control is built; the texture
		// regions come from the global GameContext.g manager, not from this object's.
		if (pControlId >= 0 && pControlId < MAX_ANALOGCONTROLS) {
			AnalogOnScreenControl aosc = new AnalogOnScreenControl(px, py, pCamera, GameContext.g.cmptMngr().textureRegion(textureSpaceId,
					pBaseTxtureId), GameContext.g.cmptMngr().textureRegion(textureSpaceId, pKnobTextureId), pTimeBetweenUpdates,
					new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
						@Override
						public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
							// The listener adds pControlId to each event, so one
							// IAnalogControlListener can serve both controls; pCallback must be
							// non-null or the first event throws NullPointerException.
							pCallback.onControlClick(pControlId, pAnalogOnScreenControl);
						}

						@Override
						public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX,
								final float pValueY) {
							pCallback.onControlChange(pControlId, pBaseOnScreenControl, pValueX, pValueY);
						}
					});
			// Standard alpha blending on the base lets the alpha below show through, for example
			// 0.5f draws the base at half opacity, while the knob keeps its own settings.
			aosc.getControlBase().setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			aosc.getControlBase().setAlpha(pBaseTextureAlphaValue);
			// Replaces any control already in this slot without detaching the old one from its
			// parent.
			_actrls[pControlId] = aosc;
		}
	}

	public void drawAnalogControl(short pControlId, short pParentSceneId) {
		// pControlId indexes _actrls with no range check, so only 0 and 1 are valid here; the
		// control becomes the scene's child scene and replaces any earlier child.
		if (_actrls[pControlId] != null && scene(pParentSceneId) != null) {
			scene(pParentSceneId).setChildScene(_actrls[pControlId]);
		}
	}

	public void undrawAnalogControlFromScene(short pParentSceneId) {
		if (scene(pParentSceneId) != null) {
			// Clears whatever child scene the scene holds, whichever control that is.
			scene(pParentSceneId).clearChildScene();
		}
	}

	public void appenedAnalogControl(short pControlId, short pParentAnalogId) {
		// Nests one control under another as its child scene so both can show at once; pControlId
		// itself is not range-checked.
		if (_actrls[pControlId] != null && analogControl(pParentAnalogId) != null) {
			analogControl(pParentAnalogId).setChildScene(_actrls[pControlId]);
		}
	}

	public void undrawAnalogControlFromControl(short pControlId) {
		if (analogControl(pControlId) != null) {
			analogControl(pControlId).clearChildScene();
		}
	}

	/* type 1: TiledSprite, type 2: Sprite */
	public void hideClickableComponents(final int id, final short type, final short sceneId) {
		// Works on the shared GameContext.g, not on this object, and expects a component at id and
		// a scene at sceneId with no null checks; an unknown type falls to default and does
		// nothing.
		switch (type) {
		default:
			break;
		case TSManager.SPRITE_TYPE_TILE:
			// The visibility check makes a repeated hide do nothing, so the touch area is
			// unregistered only on the first call.
			if (GameContext.g.cmptMngr().tiledSprite(id).isVisible()) {
				GameContext.g.cmptMngr().tiledSprite(id).setVisible(false);
				GameContext.g.scene(sceneId).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(id));
			}
			break;
		case TSManager.SPRITE_TYPE_NORM:
			if (GameContext.g.cmptMngr().sprite(id).isVisible()) {
				GameContext.g.cmptMngr().sprite(id).setVisible(false);
				GameContext.g.scene(sceneId).unregisterTouchArea(GameContext.g.cmptMngr().sprite(id));
			}
			break;
		}

	}

	public void showClickableComponents(final int id, final short type, final short sceneId) {
		switch (type) {
		default:
			break;
		case TSManager.SPRITE_TYPE_TILE:
			if (!GameContext.g.cmptMngr().tiledSprite(id).isVisible()) {
				/*
				 * 更新 TouchArea 列表 (why? 实际上 TouchArea 列表里存放的是一个 TiledSprite
				 * 的引用,但是如果在
				 * 更换 TextureRegion 的同时也更换了 TiledSprite
				 * 的引用,那么该列表中的这个引用就是一个无效值)
				 */
				GameContext.g.scene(sceneId).unregisterTouchArea(GameContext.g.cmptMngr().tiledSprite(id));
				GameContext.g.scene(sceneId).registerTouchArea(GameContext.g.cmptMngr().tiledSprite(id));

				GameContext.g.cmptMngr().tiledSprite(id).setVisible(true);
			}
			break;
		case TSManager.SPRITE_TYPE_NORM:
			if (!GameContext.g.cmptMngr().sprite(id).isVisible()) {
				// Same refresh as the tiled case, so a replaced Sprite reference is registered
				// again before the sprite is shown.
				GameContext.g.scene(sceneId).unregisterTouchArea(GameContext.g.cmptMngr().sprite(id));
				GameContext.g.scene(sceneId).registerTouchArea(GameContext.g.cmptMngr().sprite(id));
				GameContext.g.cmptMngr().sprite(id).setVisible(true);
			}
			break;
		}
	}

}
