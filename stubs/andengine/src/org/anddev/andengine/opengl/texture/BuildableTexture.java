/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A texture that holds the regions added to it until build places them all. */
public class BuildableTexture extends Texture {
	private final ArrayList<TextureRegion> mRegions = new ArrayList<TextureRegion>();

	public BuildableTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions, final ITextureStateListener pTextureStateListener) {
		super(pWidth, pHeight, pTextureOptions, pTextureStateListener);
	}

	public synchronized void addTextureRegion(final TextureRegion pTextureRegion) {
		mRegions.add(pTextureRegion);
	}

	public synchronized void build(final ITextureBuilder pTextureBuilder) throws ITextureBuilder.TextureSourcePackingException {
		pTextureBuilder.pack(this, mRegions);
	}
}
