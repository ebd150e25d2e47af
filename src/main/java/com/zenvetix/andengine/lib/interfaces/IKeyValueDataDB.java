/*
 * WSWSQLWrapper calls buildCreateStatement from onCreate and buildUpgradeStatement from onUpgrade;
 * the other methods save, load and reset data.
 */
package com.zenvetix.andengine.lib.interfaces;

public interface IKeyValueDataDB {
	public void saveToDB() ;
	public void loadFromDB() ;
	public void reset() ;
	public String buildCreateStatement(final String pTableName) ;
	public String buildUpgradeStatement(final int pOldVersion, final int pNewVersion) ;
}
