/*
 * Loads, plays and frees the game's sounds through one shared instance that extends AndEngine's
 * MusicManager and keeps up to eight Music objects in an array indexed by the constants below.
 * Each public play method first calls its private loader, which reads an mp3 from the assets
 * through ChibiWarIIActivity.instance, and then plays only if that slot is non-null. The
 * background track and the three arrow sounds load once and are kept. The left hero's sounds are
 * picked by Dat.gLeftHero on first load and kept until freed, while the right hero's are rebuilt
 * from Dat.gRightHero on every play. Three release methods free nested sets of slots, from
 * releaseForNewTurn up to releaseAll.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic;

import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;
import com.zenvetix.inte.game.sanguo.chibiwar2en.ChibiWarIIActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.util.Debug;

public class AudioHelper extends MusicManager {
	
	/**
	 * Size of soundeffects. Each constant below is an index from 0 to 7, so a new sound needs a
	 * new index and a larger count.
	 */
	public static final short TOTAL_NUM_OF_MUSICS = 8; 
	public static final short MUSIC_FIGHTBG = 0;
	public static final short SOUND_ARROWINWATER = 1;
	public static final short SOUND_ARROWONSHIP = 2;
	public static final short SOUND_LEFTHERODIE = 3;
	public static final short SOUND_LEFTHEROHURT = 4;
	public static final short SOUND_RIGHTHERODIE = 5;
	public static final short SOUND_RIGHTHEROHURT = 6;
	public static final short SOUND_SHOOT = 7;
	
	/**
	 * A null slot means not loaded or already freed; loaders test for null to decide whether to
	 * create a Music.
	 */
	private Music[] soundeffects;
	/**
	 * Created lazily by getChibiAudioManager. The constructor is private, so that getter is the
	 * only source of an instance.
	 */
	private static AudioHelper chibiAudios = null;
	
	private AudioHelper() {
		soundeffects = new Music[TOTAL_NUM_OF_MUSICS];
	}
	
	public static AudioHelper getChibiAudioManager() {
		if (null == chibiAudios) {
			chibiAudios = new AudioHelper();
		}
		return chibiAudios;
	}
	
	private void loadBgMusic() {
		// Loads only when the slot is empty. On an IllegalStateException or IOException it logs,
		// leaves the slot null, and the next play tries again.
		if (null == soundeffects[MUSIC_FIGHTBG]) {
			try {
				soundeffects[MUSIC_FIGHTBG] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "music/fightbg.mp3");
				soundeffects[MUSIC_FIGHTBG].setLooping(true);
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playBgMusic() {
		loadBgMusic();
		// The isPlaying check keeps repeated calls from restarting a track that is already
		// running.
		if (null != soundeffects[MUSIC_FIGHTBG] && !soundeffects[MUSIC_FIGHTBG].isPlaying()) {
			soundeffects[MUSIC_FIGHTBG].play();
		}
	}
	
	public void stopBgMusic(boolean pRelease) {
		// Does nothing if the track was never loaded or was already released.
		if (null != soundeffects[MUSIC_FIGHTBG]) {
			if (soundeffects[MUSIC_FIGHTBG].isPlaying()) {
				soundeffects[MUSIC_FIGHTBG].stop();
			}
			// With pRelease false, the Music stays in its slot and the next playBgMusic reuses it.
			// With true, it is released and nulled, so the next play loads the file again.
			if (pRelease) {
				soundeffects[MUSIC_FIGHTBG].release();
				soundeffects[MUSIC_FIGHTBG] = null;
			}
		}
	}
	
	private void loadLeftHeroHurtSound() {
		// Only the first call loads. With gLeftHero 2 it loads hurt_hz.mp3, and if gLeftHero later
		// becomes 4, the cached hurt_hz keeps playing until releaseForNewStory or releaseAll nulls
		// slot 4. A value outside 0 to 5 matches no case, so the slot stays null and play is
		// skipped.
		if (null == soundeffects[SOUND_LEFTHEROHURT]) {
			try {
				switch (Dat.gLeftHero) {
				case 0:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_dc.mp3");
					break;
				case 1:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_lb.mp3");
					break;
				case 2:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_hz.mp3");
					break;
				case 3:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_zyu.mp3");
					break;
				case 4:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_zyun.mp3");
					break;
				case 5:
					soundeffects[SOUND_LEFTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_ssx.mp3");
					break;
				}
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playLeftHeroHurtSound() {
		loadLeftHeroHurtSound();
		if (null != soundeffects[SOUND_LEFTHEROHURT]) {
			soundeffects[SOUND_LEFTHEROHURT].play();
		}
	}
	
	/**
	 * Unlike the left-hero loaders, this one creates a new Music on every call, so it always
	 * follows the current Dat.gRightHero. The previous Music is released first; if the value is
	 * outside 0–5, the slot is left empty.
	 */
	private void loadRightHeroHurtSound() {
		if (null != soundeffects[SOUND_RIGHTHEROHURT]) {
			soundeffects[SOUND_RIGHTHEROHURT].release();
			soundeffects[SOUND_RIGHTHEROHURT] = null;
		}
		try {
			switch (Dat.gRightHero) {
			case 0:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_dc.mp3");
				break;
			case 1:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_lb.mp3");
				break;
			case 2:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_hz.mp3");
				break;
			case 3:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_zyu.mp3");
				break;
			case 4:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_zyun.mp3");
				break;
			case 5:
				soundeffects[SOUND_RIGHTHEROHURT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/hurt_ssx.mp3");
				break;
			}
		} catch (IllegalStateException e) {
			Debug.e(e);
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	public void playRightHeroHurtSound() {
		// The loader releases and rebuilds slot 6 on each call, so every hurt sound creates a
		// fresh Music from the asset.
		loadRightHeroHurtSound();
		if (null != soundeffects[SOUND_RIGHTHEROHURT]) {
			soundeffects[SOUND_RIGHTHEROHURT].play();
		}
	}
	
	private void loadLeftHeroDieSound() {
		// Cached the same way as the left hurt sound, in slot 3, keyed by gLeftHero at first load.
		if (null == soundeffects[SOUND_LEFTHERODIE]) {
			try {
				switch (Dat.gLeftHero) {
				case 0:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_dc.mp3");
					break;
				case 1:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_lb.mp3");
					break;
				case 2:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_hz.mp3");
					break;
				case 3:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_zyu.mp3");
					break;
				case 4:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_zyun.mp3");
					break;
				case 5:
					soundeffects[SOUND_LEFTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_ssx.mp3");
					break;
				}
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playLeftHeroDieSound() {
		loadLeftHeroDieSound();
		if (null != soundeffects[SOUND_LEFTHERODIE]) {
			soundeffects[SOUND_LEFTHERODIE].play();
		}
	}
	
	/**
	 * Same as the right-hero hurt loader: a new Music on every call, the previous one released,
	 * and out-of-range values leave the slot empty.
	 */
	private void loadRightHeroDieSound() {
		if (null != soundeffects[SOUND_RIGHTHERODIE]) {
			soundeffects[SOUND_RIGHTHERODIE].release();
			soundeffects[SOUND_RIGHTHERODIE] = null;
		}
		try {
			switch (Dat.gRightHero) {
			case 0:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_dc.mp3");
				break;
			case 1:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_lb.mp3");
				break;
			case 2:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_hz.mp3");
				break;
			case 3:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_zyu.mp3");
				break;
			case 4:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_zyun.mp3");
				break;
			case 5:
				soundeffects[SOUND_RIGHTHERODIE] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/die_ssx.mp3");
				break;
			}
		} catch (IllegalStateException e) {
			Debug.e(e);
		} catch (IOException e) {
			Debug.e(e);
		}
	}
	
	public void playRightHeroDieSound() {
		// Like the right hurt sound, this rebuilds slot 5 on every call before playing.
		loadRightHeroDieSound();
		if (null != soundeffects[SOUND_RIGHTHERODIE]) {
			soundeffects[SOUND_RIGHTHERODIE].play();
		}
	}
	
	private void loadArrowInWaterSound() {
		// The three arrow sounds don't depend on a hero, so they load once and neither partial
		// release method frees them.
		if (null == soundeffects[SOUND_ARROWINWATER]) {
			try {
				soundeffects[SOUND_ARROWINWATER] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/arrow_in_water.mp3");
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playArrowInWaterSound() {
		loadArrowInWaterSound();
		if (null != soundeffects[SOUND_ARROWINWATER]) {
			soundeffects[SOUND_ARROWINWATER].play();
		}
	}
	
	private void loadArrowOnShipSound() {
		if (null == soundeffects[SOUND_ARROWONSHIP]) {
			try {
				soundeffects[SOUND_ARROWONSHIP] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/arrow_on_ship.mp3");
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playArrowOnShipSound() {
		loadArrowOnShipSound();
		if (null != soundeffects[SOUND_ARROWONSHIP]) {
			soundeffects[SOUND_ARROWONSHIP].play();
		}
	}
	
	private void loadArrowShootingSound() {
		if (null == soundeffects[SOUND_SHOOT]) {
			try {
				soundeffects[SOUND_SHOOT] = MusicFactory.createMusicFromAsset(this, ChibiWarIIActivity.instance, "sounds/shoot.mp3");
			} catch (IllegalStateException e) {
				Debug.e(e);
			} catch (IOException e) {
				Debug.e(e);
			}
		}
	}
	
	public void playArrowShootingSound() {
		loadArrowShootingSound();
		if (null != soundeffects[SOUND_SHOOT]) {
			soundeffects[SOUND_SHOOT].play();
		}
	}
	
	public void releaseForNewStory() {
		// Clears the inherited entity list before freeing slots, as all three release methods do.
		mAudioEntities.clear();
		for (int i = 0; i < TOTAL_NUM_OF_MUSICS; ++i) {
			// Frees slots 3 to 6, both heroes' hurt and die sounds, so the next plays reload them
			// from the current gLeftHero and gRightHero. Slots 0, 1, 2 and 7 stay loaded.
			if (i != MUSIC_FIGHTBG && 
				SOUND_SHOOT != i && 
				SOUND_ARROWINWATER != i && 
				SOUND_ARROWONSHIP != i) {
				if (null != soundeffects[i]) {
					// A playing Music is stopped before release, and the slot is then nulled so
					// its loader will create it again.
					if (soundeffects[i].isPlaying()) { soundeffects[i].stop(); }
					soundeffects[i].release();
					soundeffects[i] = null;
				}
			}
		}
	}
	
	public void releaseForNewTurn() {
		mAudioEntities.clear();
		for (int i = 0; i < TOTAL_NUM_OF_MUSICS; ++i) {
			// Frees only slots 5 and 6, the right hero's sounds. The left hero's cached sounds in
			// 3 and 4 stay, along with the background and arrow slots.
			if ( i!= MUSIC_FIGHTBG && 
				 SOUND_SHOOT != i && 
				 SOUND_ARROWINWATER != i && 
				 SOUND_ARROWONSHIP != i && 
				 SOUND_LEFTHEROHURT != i && 
				 SOUND_LEFTHERODIE != i ) {
				if (null != soundeffects[i]) {
					if (soundeffects[i].isPlaying()) { soundeffects[i].stop(); }
					soundeffects[i].release();
					soundeffects[i] = null;
				}
			}
			
		}
	}
	
	@Override
	public void releaseAll() {
		mAudioEntities.clear();
		// Frees every slot, including the background track, so each sound loads again on its next
		// play.
		for (int i = 0; i < TOTAL_NUM_OF_MUSICS; ++i) {
			if (null != soundeffects[i]) {
				if (soundeffects[i].isPlaying()) { soundeffects[i].stop(); }
				soundeffects[i].release();
				soundeffects[i] = null;
			}
		}
	}
}
