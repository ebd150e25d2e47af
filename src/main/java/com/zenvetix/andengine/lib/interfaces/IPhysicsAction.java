/*
 * The sprite wrappers call change on each managed update with their id, sprite type,
 * PhysicsHandler and elapsed seconds.
 */
package com.zenvetix.andengine.lib.interfaces;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public interface IPhysicsAction {
	public void change(final int pObjID, final short pObjType, final PhysicsHandler pPhysicsHandler, final float pElapsedRealSeconds) ;
}
