/*
 * Moves a cursor forward one row per call, returning the same cursor, or null once it is past the
 * last row.
 */
package ch.evtevex.bring.utils.extensions

import android.database.Cursor

internal class NextCursorOrNull(private val cursor: Cursor) : () -> Cursor? {
    override fun invoke(): Cursor? {
        return if (cursor.moveToNext()) {
            cursor
        } else {
            null
        }
    }
}
