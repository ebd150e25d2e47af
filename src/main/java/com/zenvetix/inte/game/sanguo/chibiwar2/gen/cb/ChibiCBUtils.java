/*
 * Returns the game-wide listeners held in GameContext.g, creating and registering the Chibi
 * implementations on first use. Each getter reads the context's listener and installs a new one
 * only when that is null, then reads it back. Callers therefore get the instance the context
 * holds, and repeated calls never replace an existing listener.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.gen.cb;

import com.zenvetix.andengine.lib.CollisionHandler;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.interfaces.IAnalogControlListener;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.interfaces.IPhysicsAction;

public class ChibiCBUtils {

	public static IAnalogControlListener chibiAnalogControlCB() {
		
		IAnalogControlListener cb = GameContext.g.onAnalogControlChanged();
		if (cb == null) {
			cb = new ChibiAnalogControlCB();
			GameContext.g.setGlobalAnalogControlListener(cb);

			// Reading it back after the set returns what the context actually stored rather than
			// the local object.
			cb = GameContext.g.onAnalogControlChanged();
		}
		
		return cb;
	}
	
	public static IClickable chibiClickCB() {
		
		IClickable cb = GameContext.g.onSpriteClicked();
		if (cb == null) {
			cb = new ChibiClickCB();
			GameContext.g.setGlobalSpriteClickListener(cb);
			
			cb = GameContext.g.onSpriteClicked();
		}
		
		return cb;
	}
	
	public static IPhysicsAction chibiPhysicsChangeCB() {
		
		IPhysicsAction cb = GameContext.g.onPhysicsChanged();
		if (cb == null) {
			cb = new ChibiPhysicsChangeCB();
			GameContext.g.setGlobalPhysicsChangeListener(cb);
			
			cb = GameContext.g.onPhysicsChanged();
		}
		
		return cb;
	}
	
	public static CollisionHandler chibiCollisionCB() {
		
		CollisionHandler cb = GameContext.g.onCollided();
		if (cb == null) {
			// The collision listener is a CollisionHandler wrapping ChibiCollisionHandler, so the
			// context stores and returns the wrapper.
			cb = new CollisionHandler(new ChibiCollisionHandler());
			GameContext.g.setGlobalCollisionListener(cb);
			
			cb = GameContext.g.onCollided();
		}
		
		return cb;
	}
	
}
