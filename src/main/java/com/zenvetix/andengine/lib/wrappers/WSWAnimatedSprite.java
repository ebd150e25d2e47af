/*
 * AnimatedSprite that carries an integer id and an optional IClickable, and passes touches on its
 * area to that listener tagged as TSManager.SPRITE_TYPE_ANIM. An optional PhysicsHandler can be
 * attached together with an IPhysicsAction; while both are set, each managed update first calls
 * the action with the id, type, handler and elapsed seconds, then runs the normal update. The
 * reset overloads let an existing sprite take a new id or listener without being rebuilt.
 */
package com.zenvetix.andengine.lib.wrappers;

import com.zenvetix.andengine.lib.TSManager;
import com.zenvetix.andengine.lib.interfaces.IClickable;
import com.zenvetix.andengine.lib.interfaces.IPhysicsAction;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WSWAnimatedSprite extends AnimatedSprite {
	private int _id ;
	private IClickable _onClick ;	
	private PhysicsHandler _physicsHandler ;
	private IPhysicsAction _changePhysicalWorld ;
	
	public WSWAnimatedSprite(final int id, final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final IClickable onClick) {
		super(pX, pY, pTiledTextureRegion);		
		_id = id ;
		_onClick = onClick ;
		
		_changePhysicalWorld = null ;
		_physicsHandler = null ;
	}
	
	public IClickable onClickCB() {
		return _onClick ;
	}
	
	public void reset(final int id, final IClickable onClick) {
		_id = id ;
		_onClick = onClick ;
	}
	
	public void reset(final int id) {
		_id = id ;		
	}
	
	public void reset(final IClickable onClick) {
		_onClick = onClick ;
	}	
	
	public void registerPhysicsHandler(final IPhysicsAction action) {
		// The old handler is dropped first so that two PhysicsHandlers never move the sprite at
		// once.
		if (_physicsHandler != null) {
			super.unregisterUpdateHandler(_physicsHandler) ;
			_physicsHandler = null ;
		}
		_physicsHandler = new PhysicsHandler(this) ;
		super.registerUpdateHandler(_physicsHandler) ;
		_changePhysicalWorld = action ;
	}
	/**
	 * _changePhysicalWorld is left set, but onManagedUpdate needs both fields, so the action stops
	 * being called.
	 */
	public void unregisterPhysicsHandler() {
		if (_physicsHandler != null) {
			super.unregisterUpdateHandler(_physicsHandler) ;			
		}
		_physicsHandler = null ;
	}
	
	//object type 0: animated sprite
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// With no listener the touch returns false, so it is not treated as handled.
		return (_onClick != null) ? _onClick.onClick(_id, TSManager.SPRITE_TYPE_ANIM, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY) : false ;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The action runs before super, so changes it makes to the handler are applied in this
		// same frame's update.
		if (_physicsHandler != null && _changePhysicalWorld != null) {
			_changePhysicalWorld.change(_id, TSManager.SPRITE_TYPE_ANIM, _physicsHandler, pSecondsElapsed) ;
		}
		super.onManagedUpdate(pSecondsElapsed) ;
	}
	
	public void unregisterOnClickListener() { 
		_onClick = null ;
	}
}
