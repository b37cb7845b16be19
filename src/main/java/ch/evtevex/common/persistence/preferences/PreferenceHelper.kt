package ch.evtevex.common.persistence.preferences

import android.content.SharedPreferences
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Typed access to one SharedPreferences file under the app's preference keys. Writes are applied
 * asynchronously; reads see them at once. String lists are stored as a JSON array.
 */
class PreferenceHelper(val preferences: SharedPreferences) {

    fun writeIntPreference(key: BelbelioPreferenceKey, value: Int) {
        preferences.edit().putInt(key.key, value).apply()
    }

    fun writeBooleanPreference(key: BelbelioPreferenceKey, value: Boolean) {
        preferences.edit().putBoolean(key.key, value).apply()
    }

    fun writeLongPreference(key: BelbelioPreferenceKey, value: Long) {
        preferences.edit().putLong(key.key, value).apply()
    }

    fun writeStringPreference(key: BelbelioPreferenceKey, value: String?) {
        preferences.edit().putString(key.key, value).apply()
    }

    /**
     * A null value removes the key, so a later read gives null again.
     */
    fun writeOrRemovePreference(key: BelbelioPreferenceKey, value: String?) {
        if (value == null) {
            preferences.edit().remove(key.key).apply()
        } else {
            preferences.edit().putString(key.key, value).apply()
        }
    }

    fun writeStringSetPreference(key: BelbelioPreferenceKey, value: Set<String>) {
        // A copy is stored: SharedPreferences must not keep the caller's (possibly mutable) set.
        preferences.edit().putStringSet(key.key, HashSet(value)).apply()
    }

    fun writeStringListPreference(key: BelbelioPreferenceKey, value: List<String>) {
        preferences.edit().putString(key.key, GSON.toJson(value)).apply()
    }

    fun readStringPreference(key: BelbelioPreferenceKey): String? = preferences.getString(key.key, null)

    /**
     * -1 when nothing was stored under the key.
     */
    fun readLongPreference(key: BelbelioPreferenceKey): Long = preferences.getLong(key.key, -1L)

    /**
     * Empty when nothing (or no readable JSON list) was stored under the key.
     */
    fun readStringListPreference(key: BelbelioPreferenceKey): List<String> {
        val json = preferences.getString(key.key, null) ?: return emptyList()
        return try {
            GSON.fromJson<List<String>>(json, STRING_LIST_TYPE) ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    companion object {
        @JvmField
        val GSON: Gson = Gson()

        private val STRING_LIST_TYPE = object : TypeToken<List<String>>() {}.type

        @JvmStatic
        fun readStringPreference(helper: PreferenceHelper, key: BelbelioPreferenceKey): String? =
            helper.readStringPreference(key)
    }
}
