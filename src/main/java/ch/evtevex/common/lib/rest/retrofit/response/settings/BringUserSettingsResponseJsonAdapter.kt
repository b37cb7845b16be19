/*
 * Reads and writes the top-level settings object with Moshi's streaming reader and writer.
 * fromJson walks the object once, matches each name against a fixed options table, and hands each
 * value to a list adapter obtained from the Moshi instance; names that do not match are skipped.
 * Both lists are required: an explicit null throws while that value is read, and a name that never
 * appears throws once the object has been closed. toJson writes both names in a fixed order,
 * delegating each list to the same adapters.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserListSettingsResponse
import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class BringUserSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserSettingsResponse>() {
    /**
     * selectName returns the position in this table, so 0 means userlistsettings and 1 means
     * usersettings; reordering it requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userlistsettings", "usersettings")

    /**
     * Resolved once, when the adapter is constructed; the last argument names the property in
     * error messages.
     */
    private val listOfBringUserListSettingsResponseAdapter: JsonAdapter<List<BringUserListSettingsResponse>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, BringUserListSettingsResponse::class.java),
            emptySet(),
            "userListSettings"
        )
    private val listOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingResponse>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, BringUserSettingResponse::class.java),
            emptySet(),
            "userSettings"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BringUserSettingsResponse {
        // Null here means the name has not been seen yet, because an explicit JSON null throws
        // during reading; after endObject, a null therefore signals a missing name.
        var userListSettings: List<BringUserListSettingsResponse>? = null
        var userSettings: List<BringUserSettingResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name is repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> userListSettings = listOfBringUserListSettingsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userListSettings",
                    "userlistsettings",
                    reader
                )
                1 -> userSettings = listOfBringUserSettingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userSettings",
                    "usersettings",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, so the reader is left just past
        // this object.
        reader.endObject()
        return BringUserSettingsResponse(
            userListSettings = userListSettings ?: throw Util.missingProperty(
                "userListSettings",
                "userlistsettings",
                reader
            ),
            userSettings = userSettings ?: throw Util.missingProperty("userSettings", "usersettings", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BringUserSettingsResponse?) {
        // This adapter cannot write a null value; callers that need one must wrap it with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userlistsettings")
        listOfBringUserListSettingsResponseAdapter.toJson(writer, value.userListSettings)
        writer.name("usersettings")
        listOfBringUserSettingResponseAdapter.toJson(writer, value.userSettings)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringUserSettingsResponse)"
    }
}
