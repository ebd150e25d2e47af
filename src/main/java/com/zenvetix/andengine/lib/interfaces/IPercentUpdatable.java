/*
 * Receives a percentage value together with the CustomizedUpdateHandler that drives it, and can be
 * reset.
 */
package com.zenvetix.andengine.lib.interfaces;

import com.zenvetix.andengine.lib.CustomizedUpdateHandler;

public interface IPercentUpdatable {
	public void onUpdate(final float pPercentageX, final CustomizedUpdateHandler pUpdateHandler) ;
	public void reset() ;
}
