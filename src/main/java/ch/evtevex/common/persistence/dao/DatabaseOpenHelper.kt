/*
 * Creates the local SQLite database, named belbelio at version 1, by running the subclass's table
 * statements and then the shared feature toggle assignments table inside one transaction.
 */
package ch.evtevex.common.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import ch.belbelio.android.persistence.dao.BelbelioDatabaseOpenHelper

import timber.log.Timber

abstract class DatabaseOpenHelper(context: Context?) : SQLiteOpenHelper(context, "belbelio", null, 1) {

	/**
	 * Shared table statements, run after the subclass's own; toggleId, featureId and featureScope
	 * are required, the other columns may be null.
	 */
	private val commonTableCreationStatements = arrayOf(
		"CREATE TABLE FEATURE_TOGGLE_ASSIGNMENTS (" +
			" id integer PRIMARY KEY AUTOINCREMENT," +
			" toggleId varchar(255) NOT NULL," +
			" featureId varchar(255) NOT NULL," +
			" featureScope varchar(255) NOT NULL," +
			" toggleStateId VARCHAR(255), " +
			" toggleStateName VARCHAR(255), " +
			" tracking TEXT, " +
			" assignment TEXT, " +
			" payload TEXT" +
			");"
	)

	override fun onCreate(db: SQLiteDatabase) {
		Timber.i("creating fresh database")
		db.beginTransaction()
		try {
			// Only BelbelioDatabaseOpenHelper subclasses work here; any other subclass throws
			// ClassCastException.
			val tableCreationStatements = (this as BelbelioDatabaseOpenHelper).tableCreationStatements
			for (tableCreationStatement in tableCreationStatements + commonTableCreationStatements) {
				db.execSQL(tableCreationStatement)
			}
			// Without this mark, endTransaction rolls back, so a failing statement leaves no
			// tables half created.
			db.setTransactionSuccessful()
		} finally {
			db.endTransaction()
		}
	}
}
