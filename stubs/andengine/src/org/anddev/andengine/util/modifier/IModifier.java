/*
 * Stand-in for the AndEngine game engine (no registry serves it): only what the game calls.
 * Nothing is drawn; updates, touches, textures and audio state work as the game expects.
 */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by pSecondsElapsed; returns the seconds used (less than given once finished). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
