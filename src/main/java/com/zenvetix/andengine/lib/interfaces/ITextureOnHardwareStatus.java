package com.zenvetix.andengine.lib.interfaces;

//===============================//
// logging on-hardware status of a texture
// in order to implement an automatic texture re-load procedure
//===============================//
public interface ITextureOnHardwareStatus {
	/**
	 * pID identifies which texture changed its on-hardware state.
	 */
	public void onLoadedToHardware(final int pID) ;
	public void onUnloadedFromHardware(final int pID) ;
}
