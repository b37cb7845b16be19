/*
 * Reads and writes BringErrorResponse JSON by hand. Only the errorCode key is mapped, and its
 * value is handed to a Moshi adapter for BringErrorCode. Every other key is skipped.
 */
package ch.evtevex.bring.networking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BringErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringErrorResponse>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("errorCode")

  @JvmField
  public val nullableBringErrorCodeAdapter: JsonAdapter<BringErrorCode?> =
      moshi.adapter(BringErrorCode::class.java, emptySet(), "errorCode")

  public override fun fromJson(reader: JsonReader): BringErrorResponse {
    // Stays null when the key is absent, so {} gives a response with a null code.
    var errorCode: BringErrorCode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means errorCode, and -1 means any other name.
      when (reader.selectName(options)) {
        0 -> errorCode = nullableBringErrorCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringErrorResponse(
        errorCode = errorCode,
    )
  }

  public override fun toJson(writer: JsonWriter, value: BringErrorResponse?) {
    if (value == null) {
      // Null values are rejected here, so callers who want null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableBringErrorCodeAdapter.toJson(writer, value.errorCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BringErrorResponse").append(')')
    }
}
