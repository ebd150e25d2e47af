/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.opengl.texture;

import java.util.concurrent.atomic.AtomicInteger;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

/** A texture space; "loaded to hardware" by the TextureManager in a frame, with a unique id. */
public class Texture {
	public interface ITextureStateListener {
		void onLoadedToHardware(Texture pTexture);

		void onTextureSourceLoadExeption(Texture pTexture, ITextureSource pTextureSource, Throwable pThrowable);

		void onUnloadedFromHardware(Texture pTexture);
	}

	private static final AtomicInteger HARDWARE_IDS = new AtomicInteger();

	private final int mWidth, mHeight;
	private final ITextureStateListener mTextureStateListener;
	private int mHardwareTextureID = -1;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, pTextureOptions, null);
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions, final ITextureStateListener pTextureStateListener) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureStateListener = pTextureStateListener;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getHardwareTextureID() {
		return mHardwareTextureID;
	}

	public boolean isLoadedToHardware() {
		return mHardwareTextureID != -1;
	}

	void loadToHardware() {
		mHardwareTextureID = HARDWARE_IDS.incrementAndGet();
		if (mTextureStateListener != null)
			mTextureStateListener.onLoadedToHardware(this);
	}

	void unloadFromHardware() {
		if (mTextureStateListener != null)
			mTextureStateListener.onUnloadedFromHardware(this);
		mHardwareTextureID = -1;
	}
}
