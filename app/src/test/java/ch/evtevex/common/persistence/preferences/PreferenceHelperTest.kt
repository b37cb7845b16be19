/*
 * Writes each kind of value through one PreferenceHelper and reads it back through a second helper
 * on the same named SharedPreferences file. Some reads go through the helper's own methods and
 * some through its raw preferences, so both the round trip and the stored form are checked. Each
 * test gets a fresh Robolectric application, so the file starts empty, and the missing-value
 * defaults rely on that.
 */
package ch.evtevex.common.persistence.preferences

import android.app.Application
import android.content.Context
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Values written through PreferenceHelper read back the same, also through a second helper on the
 * same file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceHelperTest {

    /**
     * Each call builds a new helper over the same file name and mode, so writer and reader share
     * storage but no helper state.
     */
    private fun helper() = PreferenceHelper(
        RuntimeEnvironment.getApplication().getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)
    )

    @Test
    fun valuesRoundTrip() {
        val writer = helper()
        writer.writeIntPreference(BelbelioPreferenceKey.APP_LAUNCH_COUNT, 3)
        writer.writeBooleanPreference(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED, true)
        writer.writeLongPreference(BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP, 1234L)
        writer.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, "FINISHED")
        // b2 comes before b1 so that the read below can only pass if the list comes back in write
        // order, not sorted.
        writer.writeStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES, listOf("b2", "b1"))
        writer.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, setOf("n1", "n2"))

        val reader = helper()
        // The int and boolean are read from the raw preferences by the bare key. This shows they
        // are stored under .key as plain int and boolean values.
        assertEquals(3, reader.preferences.getInt(BelbelioPreferenceKey.APP_LAUNCH_COUNT.key, 0))
        assertEquals(true, reader.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, false))
        assertEquals(1234L, reader.readLongPreference(BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP))
        // The same string read, reached through the static form that takes the helper as its first
        // argument.
        assertEquals("FINISHED", PreferenceHelper.readStringPreference(reader, BelbelioPreferenceKey.ONBOARDING_STATE))
        assertEquals(listOf("b2", "b1"), reader.readStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES))
        assertEquals(setOf("n1", "n2"), reader.preferences.getStringSet(BelbelioPreferenceKey.READ_NOTIFICATION_BRN.key, null))
    }

    @Test
    fun missingValuesAndRemoval() {
        val helper = helper()
        // Missing values come back as -1 for a long and as an empty list for a string list, not as
        // null.
        assertEquals(-1L, helper.readLongPreference(BelbelioPreferenceKey.DAILY_SYNC_TIMESTAMP))
        assertEquals(emptyList<String>(), helper.readStringListPreference(BelbelioPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS))

        helper.writeOrRemovePreference(BelbelioPreferenceKey.USER_BRN, "brn-1")
        assertEquals("brn-1", helper.readStringPreference(BelbelioPreferenceKey.USER_BRN))
        // Writing null removes the key, so the read afterwards returns null.
        helper.writeOrRemovePreference(BelbelioPreferenceKey.USER_BRN, null)
        assertNull(helper.readStringPreference(BelbelioPreferenceKey.USER_BRN))
    }
}
