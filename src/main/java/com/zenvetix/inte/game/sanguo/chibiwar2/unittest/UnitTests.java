/*
 * Provides manual test entry points that play hero animations inside the running game. test maps
 * an id constant to a routine for side 0 (left) or side 1 (right). Each routine centres the smooth
 * camera on that side's animated sprite, index 3 for the left and 4 for the right, sets shared Dat
 * fields and then plays the fall-down or hurt animation. The routines assume GameContext already
 * holds the engine, camera and those sprites.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.unittest;

import com.zenvetix.andengine.lib.GameContext;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.CustomizedAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.animation.GeneralAnimation;
import com.zenvetix.inte.game.sanguo.chibiwar2.logic.data.Dat;

/**
 * The Unit tests.
 */
public class UnitTests {

	// None UT
	public final static int TEST_NONE = 0;
	
	// Hero fall down effect test
	public final static int TEST_HERO_FALLDOWN_EFFECT_LEFT = 1;
	public final static int TEST_HERO_FALLDOWN_EFFECT_RIGHT = 2;
	
	// Hero hurt animation test
	public final static int TEST_HERO_HURT_ANIM_LEFT = 3;
	public final static int TEST_HERO_HURT_ANIM_RIGHT = 4;
	
	/**
	 * Unknown ids, including TEST_NONE, fall to the default and do nothing; the left tests pass 0
	 * and the right tests pass 1.
	 */
	public static void test(int testid) {
		switch(testid) {
			case TEST_HERO_FALLDOWN_EFFECT_LEFT: testHeroFallDownEffect(0); break;
			case TEST_HERO_FALLDOWN_EFFECT_RIGHT: testHeroFallDownEffect(1); break;
			case TEST_HERO_HURT_ANIM_LEFT: testHeroHurtEffectAnim(0); break;
			case TEST_HERO_HURT_ANIM_RIGHT: testHeroHurtEffectAnim(1); break;
			default: break;
		}
	}

	private static void testHeroFallDownEffect(int left0_right1) {
		switch(left0_right1) {
		case 0:
			GameContext.g.smoothCamera().setCenterDirect(GameContext.g.cmptMngr().animatedSprite(3).getX(), 
					GameContext.g.cmptMngr().animatedSprite(3).getY());
			// The left case sets gLeftHeroHP and gPCChosenForce, while the right case sets
			// gRightHeroHP and gPlayerChosenForce; both cases use HP -1 and force 500 before
			// starting the fall-down effect.
			Dat.gLeftHeroHP = -1;
			Dat.gPCChosenForce = 500.f;
			CustomizedAnimation.playHeroFallDownEffect(0);
			break;
		case 1:
			GameContext.g.smoothCamera().setCenterDirect(GameContext.g.cmptMngr().animatedSprite(4).getX(), 
					GameContext.g.cmptMngr().animatedSprite(4).getY());
			Dat.gRightHeroHP = -1;
			Dat.gPlayerChosenForce = 500.f;
			CustomizedAnimation.playHeroFallDownEffect(1);
			break;
		default:
			break;
		}
	}

	private static void testHeroHurtEffectAnim(int left0_right1) {
		switch(left0_right1) {
		case 0:
			GameContext.g.smoothCamera().setCenterDirect(GameContext.g.cmptMngr().animatedSprite(3).getX(), 
					GameContext.g.cmptMngr().animatedSprite(3).getY());
			// The hurt tests leave hero HP untouched and use a different force on each side: 400
			// on the left and 300 on the right.
			Dat.gPCChosenForce = 400.f;
			GeneralAnimation.playHeroHurtEffectAnim(left0_right1);
			break;
		case 1:
			GameContext.g.smoothCamera().setCenterDirect(GameContext.g.cmptMngr().animatedSprite(4).getX(), 
					GameContext.g.cmptMngr().animatedSprite(4).getY());
			Dat.gPlayerChosenForce = 300.f;
			GeneralAnimation.playHeroHurtEffectAnim(left0_right1);
			break;
		default:
			break;
		}
		
		
	}

}
