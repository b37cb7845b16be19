/*
 * Reads and writes NewUserResponse as a JSON object for Moshi with five string fields. The Options
 * table and one shared String adapter drive both directions. fromJson matches each name to a slot,
 * skips unknown names, and builds the object only after all five fields were seen.
 */
package ch.belbelio.android.security.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewUserResponse>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("brn", "country", "language",
      "accessToken", "refreshToken")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brn")

  override fun fromJson(reader: JsonReader): NewUserResponse {
    // Each local stays null until its key appears, which later marks the property as missing.
    var brn: String? = null
    var country: String? = null
    var language: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "country" yields 1, while a key that is not in the table yields -1.
      when (reader.selectName(options)) {
        0 -> brn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brn", "brn",
            reader)
        1 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        3 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is absent throws a missing property error, and an explicit JSON null was
    // already rejected as an unexpected null, so the object is built with all five strings
    // present.
    return NewUserResponse(
        brn = brn ?: throw Util.missingProperty("brn", "brn", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewUserResponse?) {
    // A null value is rejected here, so nullable output needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("brn")
    stringAdapter.toJson(writer, value.brn)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  /**
   * The 37 only presizes the StringBuilder.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewUserResponse").append(')') }
}
