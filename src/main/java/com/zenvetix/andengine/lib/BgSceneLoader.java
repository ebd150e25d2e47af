package com.zenvetix.andengine.lib;

import android.util.Log;

import com.zenvetix.andengine.lib.interfaces.IAsyncCallback;

public class BgSceneLoader {
	public static boolean isLoading = false;

	/**
	 * Private: only the static entry points create loaders, and nothing runs without a callback.
	 */
	private BgSceneLoader(IAsyncCallback callback) {
		if(null != callback) {
			// Execute the sequence of tasks on a separate thread
			new AsyncTaskLoader().execute(callback);		
		}
	}

	/**
	 * when the scene is being loaded, do not allow multiple scene loading.
	 * 
	 * @param pSceneLoader
	 * @param pSceneId
	 */
	public static void loadFirstScene(final SceneTSManager pSceneLoader, final short pSceneId) {
		// While a load is running, further requests are dropped silently, not queued.
		if(!BgSceneLoader.isLoading) {
			BgSceneLoader.isLoading = true;

			// Set before the async work starts, because workToDo reads the manager back through
			// the component manager.
			GameContext.g.cmptMngr().setSceneLoadingManager(pSceneLoader);

			new BgSceneLoader(new IAsyncCallback() {
				@Override
				public void workToDo() {
					// unload everything first.
					GameContext.g.cmptMngr().sceneLoadingManager().onUnloadResources(pSceneId);

					// load
					GameContext.g.cmptMngr().sceneLoadingManager().onLoadResources(pSceneId);
				}

				@Override
				public void onComplete() {
					Log.d("WSWScene", "sceneID:" + pSceneId + " - I am completed from async task!");
				}
			});
		}
	}

	public static void transitScene(final SceneTSManager pToSceneLoader, final short pFromSceneId, final short pLoadSceneId, final short pToSceneId) {
		if(!BgSceneLoader.isLoading) {
			BgSceneLoader.isLoading = true;

			// Shows the loading scene as main first, so something stays on screen while the target
			// loads.
			GameContext.g.setSceneAsMainScene(pLoadSceneId);

			// unload the previous scene immediately.
			if(GameContext.g.cmptMngr().sceneLoadingManager() != null) {
				// Runs synchronously on the outgoing manager, before it is replaced below; after
				// the swap this call would reach the new scene's manager.
				GameContext.g.cmptMngr().sceneLoadingManager().onUnloadResources(pFromSceneId);
			}
			GameContext.g.cmptMngr().setSceneLoadingManager(pToSceneLoader);

			new BgSceneLoader(new IAsyncCallback() {
				@Override
				public void workToDo() {
					// load resources.
					// unload everything first.
					GameContext.g.cmptMngr().sceneLoadingManager().onUnloadResources(pToSceneId);

					// load
					GameContext.g.cmptMngr().sceneLoadingManager().onLoadResources(pToSceneId);
				}

				@Override
				public void onComplete() {
					Log.d("WSWScene", "sceneID:" + pToSceneId + " - I am completed from async task!");
				}
			});
		}
	}
}
