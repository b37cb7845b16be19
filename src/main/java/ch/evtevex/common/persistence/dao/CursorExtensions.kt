package ch.evtevex.common.persistence.dao

import android.database.Cursor

/**
 * The text of the named column in the current row; null when the column is missing or null.
 */
fun Cursor.readString(column: String): String? {
	val index = getColumnIndex(column)
	return if (index < 0 || isNull(index)) null else getString(index)
}
