/*
 * Opens the app's SQLite database through the shared DatabaseOpenHelper base and applies version
 * upgrades one step at a time. Each step currently only logs, and the table creation statement
 * list is empty.
 */
package ch.belbelio.android.persistence.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.common.persistence.dao.DatabaseOpenHelper

import timber.log.Timber

class BelbelioDatabaseOpenHelper(context: Context) : DatabaseOpenHelper(context) {

    val tableCreationStatements = arrayOf<String>()

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Timber.i("current version: $oldVersion --- newVersion: $newVersion")
        var i = oldVersion
        // The pre-increment makes i run from oldVersion + 1 to newVersion, so an upgrade from 2 to
        // 4 runs steps 2→3 and 3→4, and equal versions run none.
        while (++i <= newVersion) {
            upgradeDatabaseFromPreviousVersion(i - 1, i)
        }
    }

    private fun upgradeDatabaseFromPreviousVersion(oldVersion: Int, newVersion: Int) {
        Timber.i("Upgrading from version $oldVersion to $newVersion")
    }
}
