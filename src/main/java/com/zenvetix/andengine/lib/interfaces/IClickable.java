/*
 * Touch callback the sprite wrappers call with their id, a TSManager sprite-type constant, the
 * event and the local coordinates.
 */
package com.zenvetix.andengine.lib.interfaces;

import org.anddev.andengine.input.touch.TouchEvent;

public interface IClickable {
	public boolean onClick(final int pID, final short pType, final TouchEvent pTouch, final float pLocalX, final float pLocalY) ;
}
