/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.audio.music;

/** A piece of music or sound. There is no sound device here: it keeps the playing state only. */
public class Music {
	private boolean mPlaying, mLooping, mReleased;

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		if (mReleased)
			throw new IllegalStateException("Music already released");
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
