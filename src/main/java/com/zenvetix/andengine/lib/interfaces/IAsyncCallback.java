/*
 * Pairs a unit of work with a callback for when it completes.
 */
package com.zenvetix.andengine.lib.interfaces;

public interface IAsyncCallback {
	public void workToDo() ;
	public void onComplete() ;
}
