package com.zenvetix.andengine.lib;

import android.os.AsyncTask;

import com.zenvetix.andengine.lib.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo() on a background thread and its onComplete() on the main thread
 * once the work is done.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... pCallbacks) {
		for (IAsyncCallback callback : pCallbacks) {
			callback.workToDo();
		}
		return pCallbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] pCallbacks) {
		for (IAsyncCallback callback : pCallbacks) {
			callback.onComplete();
		}
	}
}
