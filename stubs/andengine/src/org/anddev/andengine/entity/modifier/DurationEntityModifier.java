/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * A modifier that runs for a duration, interpolating a value from one end to the other; it ends on
 * its end value (a zero duration ends at once) and tells its listener.
 */
public class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFrom, mTo;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mListener = pListener;
	}

	/** Applies the interpolated value; nothing by default. */
	protected void apply(final Entity pEntity, final float pValue) {
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished)
			return 0;
		final float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		final float percent = (mDuration <= 0) ? 1 : mElapsed / mDuration;
		apply((Entity) pItem, mFrom + (mTo - mFrom) * percent);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null)
				mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
