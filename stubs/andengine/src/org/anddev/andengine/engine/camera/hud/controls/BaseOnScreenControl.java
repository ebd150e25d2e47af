/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A stick: a base sprite and a knob. A finger put down on the base drags the knob (clamped to the
 * base) until it lifts; every secondsBetweenUpdates the listener gets the knob's offset from the
 * centre in [-1, 1] (y grows downward), (0, 0) once the finger has lifted.
 */
public class BaseOnScreenControl extends HUD {
	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final float mSecondsBetweenUpdates;
	private final IOnScreenControlListener mListener;
	private float mSecondsSinceUpdate;
	private boolean mGrabbed;
	private float mValueX, mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pListener) {
		super(1);
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		mSecondsBetweenUpdates = pTimeBetweenUpdates;
		mListener = pListener;
		getChild(0).attachChild(mControlBase);
		getChild(0).attachChild(mControlKnob);
		setKnob(0, 0);
	}

	public Sprite getControlBase() {
		return mControlBase;
	}

	private void setKnob(final float pValueX, final float pValueY) {
		mValueX = pValueX;
		mValueY = pValueY;
		mControlKnob.setPosition(mControlBase.getX() + (1 + pValueX) * mControlBase.getWidth() / 2 - mControlKnob.getWidth() / 2,
				mControlBase.getY() + (1 + pValueY) * mControlBase.getHeight() / 2 - mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			mGrabbed = true;
		if (!mGrabbed)
			return super.onSceneTouchEvent(pSceneTouchEvent);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			mGrabbed = false;
			setKnob(0, 0);
		} else {
			final float halfWidth = mControlBase.getWidth() / 2, halfHeight = mControlBase.getHeight() / 2;
			setKnob(Math.max(-1, Math.min(1, (pSceneTouchEvent.getX() - mControlBase.getX() - halfWidth) / halfWidth)),
					Math.max(-1, Math.min(1, (pSceneTouchEvent.getY() - mControlBase.getY() - halfHeight) / halfHeight)));
		}
		return true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mSecondsSinceUpdate += pSecondsElapsed;
		if (mSecondsSinceUpdate >= mSecondsBetweenUpdates) {
			mSecondsSinceUpdate -= mSecondsBetweenUpdates;
			mListener.onControlChange(this, mValueX, mValueY);
		}
	}
}
