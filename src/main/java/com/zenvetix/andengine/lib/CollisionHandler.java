/*
 * Runs once per engine update as an IUpdateHandler, testing one collidee sprite against a list of
 * collider sprites. Both sides are stored as an id plus a sprite-type code and looked up through
 * GameContext's component manager each frame, so the sprites must still be registered there when
 * onUpdate runs. Each overlap is reported to the ICollisionHandler, and a true return ends the
 * pass for this frame. reset clears the colliders and the collidee id, so setCollidee and
 * addCollider must be called again before the handler is reused.
 */
package com.zenvetix.andengine.lib;

import com.zenvetix.andengine.lib.interfaces.ICollisionHandler;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.andengine.lib.wrappers.WSWSprite;
import com.zenvetix.andengine.lib.wrappers.WSWTiledSprite;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * 
 * this class is used to run under the engine so must call reset() before enable this class to re-run.
 **/
public class CollisionHandler implements IUpdateHandler {
	/**
	 * Receives every hit; its boolean return decides whether the remaining colliders are still
	 * tested in the same frame.
	 */
	private ICollisionHandler _handler;	

	private int _collideeId;
	private short _collideeType; 	// 0 - AnimatedSprite, 1 - TiledSprite, 2 - Sprite
	/**
	 * Kept index-aligned with _colliderIds: entry i of both lists describes one collider, which is
	 * why addCollider and clearColliders always touch both lists.
	 */
	private ArrayList<Short> _colliderTypes; // 0 - AnimatedSprite, 1 - TiledSprite, 2 - Sprite
	private ArrayList<Integer> _colliderIds;

	public CollisionHandler(ICollisionHandler ch) {
		this._handler = ch;

		this._colliderIds = new ArrayList<Integer>();	
		this._colliderTypes = new ArrayList<Short>();
	}

	public void setCollidee(int pCollideeId, short pCollideeType) {
		this._collideeId = pCollideeId;
		this._collideeType = pCollideeType;
	}

	/**
	 * Duplicates are not filtered, so adding the same collider twice makes it get tested, and
	 * reported, twice per frame.
	 */
	public void addCollider(int pColliderId, short pColliderType) {
		this._colliderTypes.add(pColliderType);
		this._colliderIds.add(pColliderId);
	}
	
	public void clearColliders() {
		this._colliderTypes.clear();
		this._colliderIds.clear();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The size is read once, so colliders added from inside onCollide are first tested on the
		// next frame.
		int size = this._colliderIds.size();
		for(int i = 0; i < size; i++) {
			// The outer switch picks the collider's concrete type and the inner one picks the
			// collidee's; a type code matching none of the three cases is skipped without a call.
			// Example: with colliders (7, TILE) and (3, NORM) and collidee (1, ANIM), the first
			// test is animatedSprite(1) against tiledSprite(7); if onCollide returns true there,
			// sprite 3 is not tested this frame.
			switch(this._colliderTypes.get(i)) {
				case TSManager.SPRITE_TYPE_ANIM:
					// animated sprite 
					WSWAnimatedSprite spaTmp = GameContext.g.cmptMngr().animatedSprite(this._colliderIds.get(i));
					switch(this._collideeType) {
						case TSManager.SPRITE_TYPE_ANIM:
							// aniamtedSprite
							if(GameContext.g.cmptMngr().animatedSprite(this._collideeId).collidesWith(spaTmp)) {
								// Arguments are passed collidee first, then the collider, each as
								// an id and a type.
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_TILE:
							// tiledSprite 
							if(GameContext.g.cmptMngr().tiledSprite(this._collideeId).collidesWith(spaTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_NORM:
							// sprite
							if(GameContext.g.cmptMngr().sprite(this._collideeId).collidesWith(spaTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
					}
					break;
				case TSManager.SPRITE_TYPE_TILE:
					// tiled sprite 
					WSWTiledSprite sptTmp = GameContext.g.cmptMngr().tiledSprite(this._colliderIds.get(i));
					switch(this._collideeType) {
						case TSManager.SPRITE_TYPE_ANIM:
							// aniamtedSprite
							if(GameContext.g.cmptMngr().animatedSprite(this._collideeId).collidesWith(sptTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_TILE:
							// tiledSprite 
							if(GameContext.g.cmptMngr().tiledSprite(this._collideeId).collidesWith(sptTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_NORM:
							// sprite
							if(GameContext.g.cmptMngr().sprite(this._collideeId).collidesWith(sptTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
					}
					break;
				case TSManager.SPRITE_TYPE_NORM:
					// sprite 
					WSWSprite sprTmp = GameContext.g.cmptMngr().sprite(this._colliderIds.get(i));
					switch(this._collideeType) {
						case TSManager.SPRITE_TYPE_ANIM:
							// aniamtedSprite
							if(GameContext.g.cmptMngr().animatedSprite(this._collideeId).collidesWith(sprTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_TILE:
							// tiledSprite 
							if(GameContext.g.cmptMngr().tiledSprite(this._collideeId).collidesWith(sprTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
						case TSManager.SPRITE_TYPE_NORM:
							// sprite
							if(GameContext.g.cmptMngr().sprite(this._collideeId).collidesWith(sprTmp)) {
								if(this._handler.onCollide(this._collideeId, this._collideeType, this._colliderIds.get(i), this._colliderTypes.get(i))) {
									// stop further process
									return;
								}
							}
							break;
					}
					break;
			}
		}
	}
	
	@Override
	public void reset() {
		// The collidee type is not cleared; with both collider lists empty, onUpdate makes no
		// lookups until colliders are added again.
		this._collideeId = -1;
		this._colliderTypes.clear();
		this._colliderIds.clear();
	}
}
