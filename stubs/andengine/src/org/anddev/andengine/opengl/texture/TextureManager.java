/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Queues textures to load to or unload from hardware; the engine does the queued work at the
 * start of each frame. Scene loaders call it from a background thread, so it is synchronized.
 */
public class TextureManager {
	private final HashSet<Texture> mManaged = new HashSet<Texture>();
	private final ArrayList<Texture> mToLoad = new ArrayList<Texture>();
	private final ArrayList<Texture> mToUnload = new ArrayList<Texture>();

	public synchronized boolean loadTexture(final Texture pTexture) {
		mToUnload.remove(pTexture);
		if (!mManaged.add(pTexture))
			return false;
		mToLoad.add(pTexture);
		return true;
	}

	public synchronized boolean unloadTexture(final Texture pTexture) {
		if (!mManaged.remove(pTexture))
			return false;
		if (!mToLoad.remove(pTexture))
			mToUnload.add(pTexture);
		return true;
	}

	public void updateTextures() {
		final ArrayList<Texture> toUnload, toLoad;
		synchronized (this) {
			toUnload = new ArrayList<Texture>(mToUnload);
			toLoad = new ArrayList<Texture>(mToLoad);
			mToUnload.clear();
			mToLoad.clear();
		}
		for (final Texture texture : toUnload)
			texture.unloadFromHardware();
		for (final Texture texture : toLoad)
			texture.loadToHardware();
	}
}
