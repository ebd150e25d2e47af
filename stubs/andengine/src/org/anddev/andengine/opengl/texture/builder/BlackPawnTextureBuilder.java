/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.opengl.texture.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Packs regions on shelves, tallest first, with the given spacing between them. */
public class BlackPawnTextureBuilder implements ITextureBuilder {
	private final int mSpacing;

	public BlackPawnTextureBuilder(final int pSpacing) {
		mSpacing = pSpacing;
	}

	@Override
	public void pack(final BuildableTexture pTexture, final List<TextureRegion> pRegions) throws TextureSourcePackingException {
		final List<TextureRegion> sorted = new ArrayList<TextureRegion>(pRegions);
		Collections.sort(sorted, new Comparator<TextureRegion>() {
			@Override
			public int compare(final TextureRegion pA, final TextureRegion pB) {
				return pB.getHeight() - pA.getHeight();
			}
		});
		int x = 0, y = 0, shelfHeight = 0;
		for (final TextureRegion region : sorted) {
			if (x + region.getWidth() > pTexture.getWidth()) {
				x = 0;
				y += shelfHeight + mSpacing;
				shelfHeight = 0;
			}
			if (x + region.getWidth() > pTexture.getWidth() || y + region.getHeight() > pTexture.getHeight())
				throw new TextureSourcePackingException("Cannot place a " + region.getWidth() + "x" + region.getHeight() + " source in a "
						+ pTexture.getWidth() + "x" + pTexture.getHeight() + " texture.");
			region.setTexturePosition(x, y);
			x += region.getWidth() + mSpacing;
			shelfHeight = Math.max(shelfHeight, region.getHeight());
		}
	}
}
