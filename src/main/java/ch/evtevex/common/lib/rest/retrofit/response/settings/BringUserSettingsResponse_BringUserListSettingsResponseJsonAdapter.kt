/*
 * Reads and writes the settings group for one list. Both fields are optional, so fromJson never
 * fails on a missing or null field: anything that was not seen stays null and is passed directly
 * to the constructor. Names that are not in the options table are skipped, and toJson always
 * writes both names in a fixed order.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserListSettingsResponse
import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class BringUserSettingsResponse_BringUserListSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringUserListSettingsResponse>() {
    /**
     * Position 0 is listUuid and 1 is usersettings, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listUuid", "usersettings")

    /**
     * A nullable adapter, so a JSON null produces null here instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "listUuid")
    private val nullableListOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, BringUserSettingResponse::class.java),
            emptySet(),
            "userSettings"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BringUserListSettingsResponse {
        var listUuid: String? = null
        var userSettings: List<BringUserSettingResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, unlike the top-level adapter, so an explicit null and a
                // missing name end with the same result.
                0 -> listUuid = nullableStringAdapter.fromJson(reader)
                1 -> userSettings = nullableListOfBringUserSettingResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"listUuid":"a"} produces listUuid "a" and userSettings null.
        return BringUserListSettingsResponse(listUuid = listUuid, userSettings = userSettings)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BringUserListSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listUuid")
        // Null fields are passed to the nested adapters unchanged; how they appear in the output
        // depends on those adapters and on the writer's settings.
        nullableStringAdapter.toJson(writer, value.listUuid)
        writer.name("usersettings")
        nullableListOfBringUserSettingResponseAdapter.toJson(writer, value.userSettings)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringUserSettingsResponse.BringUserListSettingsResponse)"
    }
}
