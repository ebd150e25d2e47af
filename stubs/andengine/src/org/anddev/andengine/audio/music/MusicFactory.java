/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	/** Opens the asset (IOException when it can't be) and makes a Music that the manager keeps. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
