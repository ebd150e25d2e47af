/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** The camera's heads-up display, in camera coordinates. */
public class HUD extends CameraScene {
	public HUD(final int pLayerCount) {
		super(pLayerCount);
	}
}
