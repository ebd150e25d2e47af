/*
 * Runs three timed sprite effects for the two sides of the battle (0 = left, 1 = right): a
 * ship-and-hero shake when an arrow hits, a hero fall-over rotation, and a ship sink. Each method
 * builds a CustomizedUpdateHandler and gives it an IPercentUpdatable callback that receives the
 * elapsed percentage. The callback moves sprites fetched by index from GameContext.g.cmptMngr().
 * Once the percentage reaches 100, it unregisters the handler from the sprite it was registered on
 * and passes control to the matching GameWorkflow end callback. For fall-down and sink, a side
 * other than 0 or 1 registers nothing, so no end callback follows.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation;

import com.zenvetix.andengine.lib.CustomizedUpdateHandler;
import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.andengine.lib.interfaces.IPercentUpdatable;
import com.zenvetix.andengine.lib.wrappers.WSWAnimatedSprite;
import com.zenvetix.andengine.lib.wrappers.WSWTiledSprite;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.AudioHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.GameWorkflow;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.UIHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.VibrateHelper;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Some Customized Animations
 */
public class CustomizedAnimation {
	
	/**
	 * Play shaking effect when arrow hits the ship, according to its side in the game, either left (0) or right (1).
	 * @param pShakeSide
	 */
	public static void playShipShakeEffect(final int pShakeSide) {
		//scaled by the player's chosen force
		final float INTENSITY = 5.0f * ( Dat.gPlayerChosenForce / 500f);
		
		// Declared without values so that every switch branch must assign all eight; the default
		// branch uses -1 and null placeholders.
		float SHIP_MOVE_FROM_Y;
		float SHIP_MOVE_TO_Y_UP;
		float SHIP_MOVE_TO_Y_DOWN;
		WSWTiledSprite shipSpr;
		float HERO_MOVE_FROM_Y;
		float HERO_MOVE_TO_Y_UP;
		float HERO_MOVE_TO_Y_DOWN;	
		WSWAnimatedSprite heroSpr;
		
		// Side 0 works on ship tiledSprite(1), hero animatedSprite(3) and hides
		// animatedSprite(12); side 1 uses tiledSprite(2), animatedSprite(4) and
		// animatedSprite(11).
		switch (pShakeSide) {
		case 0:
			//prepare variables
			//for ship
			SHIP_MOVE_FROM_Y = GameContext.g.cmptMngr().tiledSprite(1).getY();
			// The up and down targets are the current Y plus or minus INTENSITY; with a chosen
			// force of 500 that is 5, so a ship at Y 200 swings between 195 and 205, and with
			// force 1000 it swings by 10.
			SHIP_MOVE_TO_Y_UP = GameContext.g.cmptMngr().tiledSprite(1).getY() - INTENSITY;
			SHIP_MOVE_TO_Y_DOWN = GameContext.g.cmptMngr().tiledSprite(1).getY() + INTENSITY;
			shipSpr = GameContext.g.cmptMngr().tiledSprite(1);
			//for hero
			HERO_MOVE_FROM_Y = GameContext.g.cmptMngr().animatedSprite(3).getY();
			HERO_MOVE_TO_Y_UP = GameContext.g.cmptMngr().animatedSprite(3).getY() - INTENSITY;
			HERO_MOVE_TO_Y_DOWN = GameContext.g.cmptMngr().animatedSprite(3).getY() + INTENSITY;
			heroSpr = GameContext.g.cmptMngr().animatedSprite(3);
			
			//move the effect sprite off screen
			GameContext.g.cmptMngr().animatedSprite(12)
						.setPosition(-888888f, -888888f);
			
			break;
		case 1:
			//prepare variables
			//for ship
			SHIP_MOVE_FROM_Y = GameContext.g.cmptMngr().tiledSprite(2).getY();
			SHIP_MOVE_TO_Y_UP = GameContext.g.cmptMngr().tiledSprite(2).getY() - INTENSITY;
			SHIP_MOVE_TO_Y_DOWN = GameContext.g.cmptMngr().tiledSprite(2).getY() + INTENSITY;
			shipSpr = GameContext.g.cmptMngr().tiledSprite(2);
			//for hero
			HERO_MOVE_FROM_Y = GameContext.g.cmptMngr().animatedSprite(4).getY();
			HERO_MOVE_TO_Y_UP = GameContext.g.cmptMngr().animatedSprite(4).getY() - INTENSITY;
			HERO_MOVE_TO_Y_DOWN = GameContext.g.cmptMngr().animatedSprite(4).getY() + INTENSITY;
			heroSpr = GameContext.g.cmptMngr().animatedSprite(4);
			
			//move the effect sprite off screen
			GameContext.g.cmptMngr().animatedSprite(11)
						.setPosition(-888888f, -888888f);
			break;
		default:
			SHIP_MOVE_FROM_Y = -1f;
			SHIP_MOVE_TO_Y_UP = -1f;
			SHIP_MOVE_TO_Y_DOWN = -1f;
			// Only sides 0 and 1 give the handler real sprites to move.
			shipSpr = null;
			HERO_MOVE_FROM_Y = -1f;
			HERO_MOVE_TO_Y_UP = -1f;
			HERO_MOVE_TO_Y_DOWN = -1f;	
			heroSpr = null;
			break;
		}
		
		//play sound effect: arrow on ship
		AudioHelper.getChibiAudioManager().playArrowOnShipSound();
		
		//vibrate
		VibrateHelper.hitShipVibrate();
		
		//assign end variables
		final WSWTiledSprite shipSprite = shipSpr;
		// Copied into finals because the anonymous callback can only capture final locals; the
		// values are fixed at call time, so the end position is the Y held when the shake began.
		final float shipUpY = SHIP_MOVE_TO_Y_UP;
		final WSWAnimatedSprite heroSprite = heroSpr;
		final float heroUpY = HERO_MOVE_TO_Y_UP;
		final float shipDownY = SHIP_MOVE_TO_Y_DOWN;
		final float heroDownY = HERO_MOVE_TO_Y_DOWN;
		final float shipFromY = SHIP_MOVE_FROM_Y;
		final float heroFromY = HERO_MOVE_FROM_Y;
		
		//create updateHandler
		IUpdateHandler shipHurtUpdater = new CustomizedUpdateHandler(30, new IPercentUpdatable() {
			
			// nloops * 3 is the next toggle threshold, so moves happen at 3%, 6%, 9% and so on up
			// to 99%; starting at 0 would fire a move on the very first update. At most one toggle
			// happens per update, so if updates skip past several thresholds the toggles fall
			// behind.
			int nloops = 1; //must start with 1
			// The first move goes up, then moves alternate down and up, oscillating around the
			// start Y.
			boolean bIsUp = true;
			
			@Override
			public void onUpdate(float pPercentElasped,
					CustomizedUpdateHandler handler) {
				
				// Reset runs before unregistering, so ship and hero land back on their start Y
				// whatever phase the last toggle left them in; only then does the workflow
				// continue.
				if (100f <= pPercentElasped) {
					reset();
					// The handler is attached to the ship sprite, so it is removed from there; the
					// hero sprite is moved by this same handler.
					shipSprite.unregisterUpdateHandler(handler);
					GameWorkflow.onShipShakeEffectEnd(pShakeSide);
					return;
				} else if (nloops * 3 <= pPercentElasped) {
					if (bIsUp) {
						shipSprite.setPosition(shipSprite.getX(), shipUpY);
						heroSprite.setPosition(heroSprite.getX(), heroUpY);
					} else {
						shipSprite.setPosition(shipSprite.getX(), shipDownY);
						heroSprite.setPosition(heroSprite.getX(), heroDownY);
					}
					bIsUp = !bIsUp;
					nloops++;
				}
			}
			
			@Override
			public void reset() {
				shipSprite.setPosition(shipSprite.getX(), shipFromY);
				heroSprite.setPosition(heroSprite.getX(), heroFromY);
			}
		});
		
		//register to the ship sprite
		shipSpr.registerUpdateHandler(shipHurtUpdater);
	}
	
	/**
	 * Play effect when hero falls down.
	 * @param pHeroFalldownSide
     *           falldown side, left (0) or right (1).
	 */
	public static void playHeroFallDownEffect(final int pHeroFalldownSide) {
		//create updateHandler
		IUpdateHandler heroFallDownUpdater = new CustomizedUpdateHandler(50, new IPercentUpdatable() {
			
			// -1 marks "not yet captured"; the first update reads the hero's current rotation.
			private float initAngle = -1f;
			private float changedAngle = -1f;
			
			@Override
			public void onUpdate(float pPercentElasped,
					CustomizedUpdateHandler pParentHandler) {
				switch (pHeroFalldownSide) {
				case 0:
					if (initAngle == -1f) {
						initAngle = GameContext.g.cmptMngr().animatedSprite(3).getRotation();
						// Final rotation is initAngle - changedAngle, that is 2 * initAngle - 90:
						// a start of 0 ends at -90, a start of 10 ends at -70.
						changedAngle = 90 - initAngle;
					}
					// Below 50% the angle follows pPercentElasped / 100, so it covers only half
					// the change (start 0: -22.5 at 25%, about -45 just under 50%). From 50% it
					// snaps to the full angle and holds it until 100%.
					if (50f > pPercentElasped) {
						//rotate
						GameContext.g.cmptMngr().animatedSprite(3).setRotation(
								initAngle - changedAngle * pPercentElasped / 100f);
					} else if (100f > pPercentElasped) {
						//final
						GameContext.g.cmptMngr().animatedSprite(3).setRotation(initAngle - changedAngle);
					} else {
						//finish
						GameContext.g.cmptMngr().animatedSprite(3).unregisterUpdateHandler(pParentHandler);
						//call next action
						GameWorkflow.onHeroFallDownEffectEnd(pHeroFalldownSide);
					}
					break;
					
				case 1:
					//start effect
					if (initAngle == -1f) {
						initAngle = GameContext.g.cmptMngr().animatedSprite(4).getRotation();
						// For this side initAngle + changedAngle is always 90, whatever the start
						// rotation; from a start of 0 it reaches about 45 just under 50%, then 90.
						changedAngle = 90 - initAngle;
					}
					if (50f > pPercentElasped) {
						//rotate
						GameContext.g.cmptMngr().animatedSprite(4).setRotation(
								initAngle + changedAngle * pPercentElasped / 100f);
					} else if (100f > pPercentElasped) {
						//final
						GameContext.g.cmptMngr().animatedSprite(4).setRotation(initAngle + changedAngle);
					} else {
						//finish
						GameContext.g.cmptMngr().animatedSprite(4).unregisterUpdateHandler(pParentHandler);
						//call next action
						GameWorkflow.onHeroFallDownEffectEnd(pHeroFalldownSide);
					}
					break;
				default:
					break;
				}
			}
			
			// Nothing is restored here, unlike the shake effect; the hero keeps its final
			// rotation.
			@Override
			public void reset() {
			}
		});
		
		//apply to two
		switch (pHeroFalldownSide) {
		// Side 0 hides arrow 1 and side 1 hides arrow 0. The handler is registered on the falling
		// hero's own sprite, which is the sprite its finish branch unregisters from.
		case 0:
			//play sound effect: man scream: left man is dead
			AudioHelper.getChibiAudioManager().playLeftHeroDieSound();
			//vibrate
			VibrateHelper.heroDeadVibrate();
			//set left or right arrow hidden state
			UIHelper.hideArrow(1);
			//play the effect on left hero
			GameContext.g.cmptMngr().animatedSprite(3).registerUpdateHandler(heroFallDownUpdater);
			break;
		case 1:
			//play sound effect: man scream: right man is dead 
			AudioHelper.getChibiAudioManager().playRightHeroDieSound();
			//vibrate
			VibrateHelper.heroDeadVibrate();
			//set left or right arrow hidden state
			UIHelper.hideArrow(0);
			//play the effect on right hero
			GameContext.g.cmptMngr().animatedSprite(4).registerUpdateHandler(heroFallDownUpdater);
			break;
		// Any other side gets no sound, vibration or registration, and the created handler is
		// simply dropped.
		default:
			break;
		}
		
	}
	
	/**
	 * Play sink effect when left/right ship of the player is gone
	 * @param pShipSide
     *           ship side, left (0) or right (1).
	 */
	public static void playShipSinkEffect(final int pShipSide) {
		//create shipSinkUpdater
		IUpdateHandler shipSinkUpdater = new CustomizedUpdateHandler(50, new IPercentUpdatable() {
			
			// -1 marks "not yet captured" for both angle and Y.
			private float initAngle = -1f;
			private float changedAngle = -1f;
			//y position
			private float initPosition = -1f;
			private float changedPosition = -1f;
			
			@Override
			public void onUpdate(float pPercentElasped,
					CustomizedUpdateHandler pParentHandler) {
				switch (pShipSide) {
				case 0:
					//if first, set pre-data
					if (initAngle == -1f) {
						// The left ship always starts from angle 0 rather than its current
						// rotation, so it always ends at -90. The right ship reads its rotation,
						// yet its final angle is always +90.
						initAngle = 0;
						changedAngle = 90 - initAngle;
					}
					if (initPosition == -1f) {
						initPosition = GameContext.g.cmptMngr().tiledSprite(1).getY();
						// The ship heads for Y 330. From Y 250 the change is 80: it reaches 270 at
						// 25% and about 290 just under 50%, then jumps to 330 at 50% and stays
						// there until 100% ends the effect.
						changedPosition = 330f - initPosition;
					}
					if (50f > pPercentElasped) {
						//rotate & move
						GameContext.g.cmptMngr().tiledSprite(1).setRotation(
								initAngle - changedAngle * pPercentElasped / 100f);
						GameContext.g.cmptMngr().tiledSprite(1)
										.setPosition(GameContext.g.cmptMngr().tiledSprite(1).getX(),
										initPosition + changedPosition * pPercentElasped / 100f);
						
						//hero follows the dropping ship
						GameContext.g.cmptMngr().animatedSprite(3).setRotation(
								initAngle - changedAngle * pPercentElasped / 100f);
						// The hero is put on the ship's Y track, not its own start Y, so it sits
						// at the same Y as the ship while sinking.
						GameContext.g.cmptMngr().animatedSprite(3)
										.setPosition(GameContext.g.cmptMngr().animatedSprite(3).getX(),
										initPosition + changedPosition * pPercentElasped / 100f);
					} else if (100f > pPercentElasped) {
						//final
						//ship
						GameContext.g.cmptMngr().tiledSprite(1).setRotation(initAngle - changedAngle);
						GameContext.g.cmptMngr().tiledSprite(1).setPosition(
								GameContext.g.cmptMngr().tiledSprite(1).getX(), initPosition + changedPosition);
						
						//hero follows the dropping ship
						GameContext.g.cmptMngr().animatedSprite(3).setRotation(initAngle - changedAngle);
						GameContext.g.cmptMngr().animatedSprite(3)
										.setPosition(GameContext.g.cmptMngr().animatedSprite(3).getX(),
										initPosition + changedPosition);
					} else {
						//finish
						GameContext.g.cmptMngr().tiledSprite(1).unregisterUpdateHandler(pParentHandler);
						//call the end method
						GameWorkflow.onShipSinkEffectEnd(0);
					}
					break;
				case 1:
					//same as above
					if (initAngle == -1f) {
						// The right ship's start angle is its current rotation, unlike the fixed 0
						// used for the left ship.
						initAngle = GameContext.g.cmptMngr().tiledSprite(2).getRotation();
						changedAngle = 90 - initAngle;
					}
					if (initPosition == -1f) {
						initPosition = GameContext.g.cmptMngr().tiledSprite(2).getY();
						changedPosition = 330f - initPosition;
					}
					if (50f > pPercentElasped) {
						//rotate
						GameContext.g.cmptMngr().tiledSprite(2).setRotation(
								initAngle + changedAngle * pPercentElasped / 100f);
						GameContext.g.cmptMngr().tiledSprite(2)
										.setPosition(GameContext.g.cmptMngr().tiledSprite(2).getX(),
										initPosition + changedPosition * pPercentElasped / 100f);
						//hero follows sinking ship
						GameContext.g.cmptMngr().animatedSprite(4).setRotation(
								initAngle + changedAngle * pPercentElasped / 100f);
						GameContext.g.cmptMngr().animatedSprite(4)
										.setPosition(GameContext.g.cmptMngr().animatedSprite(4).getX(),
										initPosition + changedPosition * pPercentElasped / 100f);
					} else if (100f > pPercentElasped) {
						//final
						GameContext.g.cmptMngr().tiledSprite(2).setRotation(initAngle + changedAngle);
						GameContext.g.cmptMngr().tiledSprite(2).setPosition(
								GameContext.g.cmptMngr().tiledSprite(2).getX(), initPosition + changedPosition);
						
						//hero follows sinking ship
						GameContext.g.cmptMngr().animatedSprite(4).setRotation(initAngle + changedAngle);
						GameContext.g.cmptMngr().animatedSprite(4)
										.setPosition(GameContext.g.cmptMngr().animatedSprite(4).getX(),
										initPosition + changedPosition);
					} else {
						//finish
						GameContext.g.cmptMngr().tiledSprite(2).unregisterUpdateHandler(pParentHandler);
						// The literal 1 matches this side, just as the left branch passes 0.
						GameWorkflow.onShipSinkEffectEnd(1);
					}
					break;
				default:
					break;
				}
			}
			
			@Override
			public void reset() {
			}
			
		});
		
		//registration
		switch (pShipSide) {
		// Only the ship sprite gets a handler; the hero has none of its own and is moved by the
		// ship's handler.
		case 0:
			//sink left ship
			GameContext.g.cmptMngr().tiledSprite(1).registerUpdateHandler(shipSinkUpdater);
			
			
			break;
		case 1:
			//sink right ship
			GameContext.g.cmptMngr().tiledSprite(2).registerUpdateHandler(shipSinkUpdater);
			break;
		default:
			break;
		}
		
		
		
	}
	
}
