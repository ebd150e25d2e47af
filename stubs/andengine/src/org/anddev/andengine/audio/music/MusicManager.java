/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/** Keeps the music it has made, to release them all together. */
public class MusicManager {
	protected final ArrayList<Music> mAudioEntities = new ArrayList<Music>();

	public void add(final Music pMusic) {
		mAudioEntities.add(pMusic);
	}

	public void releaseAll() {
		for (final Music music : mAudioEntities)
			music.release();
		mAudioEntities.clear();
	}
}
