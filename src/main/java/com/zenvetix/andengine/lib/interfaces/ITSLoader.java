/*
 * Hooks, keyed by a stage number, for loading and unloading resources and for loading a scene.
 */
package com.zenvetix.andengine.lib.interfaces;

public interface ITSLoader {
	public void onLoadResources(final short pStage) ;
	public void onUnloadResources(final short pStage) ;
	public void onLoadScene(final short pStage) ;
}
