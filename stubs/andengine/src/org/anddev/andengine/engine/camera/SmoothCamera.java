/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.engine.camera;

/** setCenter sets a target that the centre approaches at most max velocity px/s; setCenterDirect jumps. */
public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(final float pMaxVelocityX) {
		mMaxVelocityX = pMaxVelocityX;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final float stepX = mMaxVelocityX * pSecondsElapsed, stepY = mMaxVelocityY * pSecondsElapsed;
		final float dx = Math.max(-stepX, Math.min(stepX, mTargetCenterX - getCenterX()));
		final float dy = Math.max(-stepY, Math.min(stepY, mTargetCenterY - getCenterY()));
		if (dx != 0 || dy != 0)
			super.setCenter(getCenterX() + dx, getCenterY() + dy);
	}
}
