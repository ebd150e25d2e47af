/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.entity.scene;

/** A scene in camera coordinates: it stays on screen while the camera moves. */
public class CameraScene extends Scene {
	public CameraScene(final int pLayerCount) {
		super(pLayerCount);
	}
}
