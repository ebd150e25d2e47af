/*
 * SQLiteOpenHelper that opens one writable database when constructed and runs statements and
 * queries against a single table name. The IKeyValueDataDB supplies the SQL for creating and
 * upgrading the table, which the helper triggers through onCreate and onUpgrade when the
 * constructor opens the database. Query results live in one shared cursor: each query call
 * replaces it, and the postQuery methods then reset it, read the current row, move it or close it.
 * A result must therefore be consumed before the next query.
 */
package com.zenvetix.andengine.lib.wrappers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetix.andengine.lib.interfaces.IKeyValueDataDB;

public class WSWSQLWrapper extends SQLiteOpenHelper {
	private String _dbName ;
	private String _tblName ;
	private IKeyValueDataDB _dataIO ;
	private int _dbVersion ;
	private Cursor _cur ;
	protected SQLiteDatabase _db ;
	
	/**
	 * The integer and float fetch methods return these when there is no cursor or it is past the
	 * last row; a column that really holds -88888 reads the same.
	 */
	public static final int INVALID_INTEGER_VALUE = -88888 ;
	public static final float INVALID_REAL_VALUE = -88888 ;
	
	public WSWSQLWrapper(final Context pContext, final String pDbName, final String pTblName, final int pDbVersion, final IKeyValueDataDB pDataIO) {
		super(pContext, pDbName, null, pDbVersion) ;
		_dbName = pDbName ;
		_dbVersion = pDbVersion ;
		_tblName = pTblName ;
		_dataIO = pDataIO ;
		_cur = null ;
		// Opening the database here may call onCreate or onUpgrade, which read _tblName and
		// _dataIO, so those fields must be set before this line.
		_db = super.getWritableDatabase() ;
	}
	
	public String dbName() { return _dbName ; }
	public String tblName() { return _tblName ; }
	public int dbVersion() { return _dbVersion ; }
	
	public void beginTransaction() {
		_db.beginTransaction() ;
	}
	
	/**
	 * Marks the transaction successful, so the work since beginTransaction is committed.
	 */
	public void endTransaction(final boolean pCloseImmediately) {
		// Every call commits; with pCloseImmediately the database is also closed, and this class
		// never reopens _db.
		_db.setTransactionSuccessful() ;
		_db.endTransaction() ;
		if (pCloseImmediately) {
			_db.close() ;
		}
	}
	
	@Override
	public void close() {
		postQuery_closeCursor() ;
		_db.close() ;
	}
		
	//-----------------------------------------------------
	//no return data
	//e.g. DELETE FROM table_name WHERE column_name0 <= ? AND column_name1 == ?
	//e.g. UPDATE table_name SET column_name0 = ? WHERE column_name0 <= ? AND column_name1 == ? AND column_name2 == ?
	public void execute(final String pStmt) {
		_db.execSQL(pStmt) ;
	}
	
	//e.g. DELETE FROM table_name WHERE column_name0 <= ? AND column_name1 == ?
	//e.g. UPDATE table_name SET column_name0 = ? WHERE column_name0 <= ? AND column_name1 == ? AND column_name2 == ?
	public void execute(final String pStmt, final Object[] pParams) {
		_db.execSQL(pStmt, pParams) ;
	}
	
	public void lockDB() {
		_db.setLockingEnabled(true) ;
	}
	
	public void unlockDB() {
		_db.setLockingEnabled(false) ;
	}
	
	//return data, post-processing
	public void query(final String[] pColumns, final String pSlctStmt) {
		// The previous cursor is closed before it is replaced, so a wrapper holds at most one open
		// cursor.
		if (_cur != null) { 
			_cur.close() ;
		}
		// pSlctStmt is a WHERE clause without the keyword; null selects every row.
		_cur = _db.query(_tblName, pColumns, pSlctStmt, null, null, null, null) ;
	}
	
	//return data, post-processing
	public void query(final String[] pColumns, final String pSlctStmt, final String pGroupBy, final String pHaving, final String pOrderBy) {
		if (_cur != null) { 
			_cur.close() ;
		}
		_cur = _db.query(_tblName, pColumns, pSlctStmt, null, pGroupBy, pHaving, pOrderBy) ;
	}
	
	//return data, post-processing
	public void query(final String[] pColumns, final String pSlctStmt, final String[] pSlctParams, final String pGroupBy, final String pHaving, final String pOrderBy) {
		if (_cur != null) { 
			_cur.close() ;
		}
		_cur = _db.query(_tblName, pColumns, pSlctStmt, pSlctParams, pGroupBy, pHaving, pOrderBy) ;
	}
	
	//post processing query-data
	public void postQuery_resetCursor() {
		// After a query the cursor sits before the first row, so call this before fetching; on an
		// empty result isAfterLast is true and the fetch methods return their sentinels.
		if (_cur != null) {
			_cur.moveToFirst() ;
		}
	}
	
	//post processing query-data
	public boolean postQuery_cursorEOF() {
		// Unlike the fetch methods this does not check for null, so a query must have run first.
		return _cur.isAfterLast() ;
	}
	
	//post processing query-data
	public int postQuery_fetchIntegerFromCurrentRowBuffer(final int pColumnIndex) {		
		// Example: on a 3-row result, after the reset and two postQuery_moveCursor(1) calls the
		// cursor is on the third row; one more move puts it past the end, and this returns
		// INVALID_INTEGER_VALUE.
		return (_cur != null && !_cur.isAfterLast()) ? _cur.getInt(pColumnIndex) : INVALID_INTEGER_VALUE ;
	}
	
	//post processing query-data
	public float postQuery_fetchFloatFromCurrentRowBuffer(final int pColumnIndex) {
		return (_cur != null && !_cur.isAfterLast()) ? _cur.getFloat(pColumnIndex) : INVALID_REAL_VALUE ;
	}
	
	//post processing query-data
	public String postQuery_fetchStringFromCurrentRowBuffer(final int pColumnIndex) {
		return (_cur != null && !_cur.isAfterLast()) ? _cur.getString(pColumnIndex) : null ;
	}
	
	//post processing query-data
	public boolean postQuery_moveCursor(final int pMoveOffset) {
		// Returns false when the offset runs past either end; the cursor then sits before the
		// first row or after the last.
		return (_cur != null) ? _cur.move(pMoveOffset) : false ;
	}
	
	//post processing query-data
	public void postQuery_closeCursor() {
		// _cur is not cleared, so the null checks in the fetch methods still pass afterwards; run
		// a new query before reading again.
		if (_cur != null) {
			_cur.close() ;
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// With no IKeyValueDataDB the database is created without the table.
		if (_dataIO != null) {
			db.execSQL(_dataIO.buildCreateStatement(_tblName)) ;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (_dataIO != null) {
			// Only one statement runs per upgrade, whatever the gap between oldVersion and
			// newVersion, because execSQL runs a single statement.
			db.execSQL(_dataIO.buildUpgradeStatement(oldVersion, newVersion)) ;
		}
	}	
}
