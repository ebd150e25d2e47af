/*
 * Callbacks for an on-screen analog control: one reports a change with X and Y values, the other a
 * click; both carry a short pAct value.
 */
package com.zenvetix.andengine.lib.interfaces;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;

public interface IAnalogControlListener {
	public void onControlChange(final short pAct, final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) ;
	public void onControlClick(final short pAct, final AnalogOnScreenControl pAnalogOnScreenControl) ;
}
