/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Steps through frames with their durations. A loop count of n plays the frames n + 1 times,
 * then stops and tells the listener; animate(duration, true) loops for ever.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUSLY = -1;

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;
	private long mElapsedMillis;
	private float mLeftOverMillis;
	private int mFrame;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pListener) {
		final int count = getTextureRegion().getTileCount();
		final long[] durations = new long[count];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, count - 1, pLoopCount, pListener);
	}

	/**
	 * No length check here: a pFrameDurations array longer or shorter than the tile range is kept
	 * as it is. AndEngine throws IllegalArgumentException when the two lengths differ.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pListener) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++)
			frames[i] = pFirstTileIndex + i;
		start(pFrameDurations, frames, pLoopCount, pListener);
	}

	/**
	 * The duration and frame arrays are not compared here either. AndEngine rejects arrays of
	 * different lengths with IllegalArgumentException.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		start(pFrameDurations, pFrames, pLoopCount, null);
	}

	private void start(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mListener = pListener;
		mElapsedMillis = 0;
		mLeftOverMillis = 0;
		mFrame = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(mFrames[0]);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning)
			return;
		mLeftOverMillis += pSecondsElapsed * 1000;
		final long whole = (long) mLeftOverMillis;
		mLeftOverMillis -= whole;
		mElapsedMillis += whole;
		while (mAnimationRunning && mElapsedMillis >= mFrameDurations[mFrame]) {
			mElapsedMillis -= mFrameDurations[mFrame];
			mFrame++;
			if (mFrame == mFrames.length) {
				if (mLoopCount != LOOP_CONTINUOUSLY && mLoopCount-- == 0) {
					mAnimationRunning = false;
					if (mListener != null)
						mListener.onAnimationEnd(this);
					return;
				}
				mFrame = 0;
			}
			setCurrentTileIndex(mFrames[mFrame]);
		}
	}
}
