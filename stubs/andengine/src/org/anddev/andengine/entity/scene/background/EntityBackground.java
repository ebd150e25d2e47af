/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.Entity;

/** A colour with an entity shown over it, behind the scene's layers. */
public class EntityBackground extends ColorBackground {
	private final Entity mEntity;

	public EntityBackground(final float pRed, final float pGreen, final float pBlue, final Entity pEntity) {
		super(pRed, pGreen, pBlue);
		mEntity = pEntity;
	}

}
