/*
 * Passes each physics update of a flying arrow to the game workflow. Sprite id 11 maps to the left
 * side (0) and 12 to the right side (1), and other ids are ignored.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb;

import com.zenvetix.andengine.lib.interfaces.IPhysicsAction;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class ChibiPhysicsChangeCB implements IPhysicsAction {

	@Override
	public void change(final int id, final short type, final PhysicsHandler pPhysicsHandler, final float pSecondsElapsed) {
		
		switch (id) {
			// left arrow
			case 11:
				GameWorkflow.onArrowFlys(0, pPhysicsHandler);
				break;
				
			// right arrow
			case 12:
				GameWorkflow.onArrowFlys(1, pPhysicsHandler);
				break;
				
			default:
				break;
		}
	}

}
