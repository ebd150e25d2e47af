/*
 * A single logic step, called with a short timer-step value.
 */
package com.zenvetix.andengine.lib.interfaces;

public interface ILogicEntry {
	public void doLogic(final short pTimerStep) ;
}
