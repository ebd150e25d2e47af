/*
 * Reports a collision between two objects, each given by an id and a type.
 */
package com.zenvetix.andengine.lib.interfaces;

public interface ICollisionHandler {
	public boolean onCollide(final int pObjID, final short pObjType, final int pOtherObjID, final short pOtherObjType) ;
}
