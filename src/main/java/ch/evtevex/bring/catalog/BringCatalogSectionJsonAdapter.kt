/*
 * Converts a BringCatalogSection to and from a JSON object, handing each field to a String or
 * List<String> adapter taken from the Moshi instance at construction. Reading matches keys by
 * index against a fixed option table, skips unrecognised keys, and throws when a field is null or
 * absent. Writing always emits sectionId first, then items.
 */
package ch.evtevex.bring.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BringCatalogSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BringCatalogSection>() {
  /**
   * The indices of these names drive the when in fromJson, where 0 is sectionId and 1 is items, so
   * their order must stay in step.
   */
  val options: JsonReader.Options = JsonReader.Options.of("sectionId", "items")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionId")

  val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): BringCatalogSection? {
    var sectionId: String? = null
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for sectionId throws at once instead of reaching the constructor.
        0 -> sectionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sectionId", "sectionId", reader)
        1 -> items = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps the last value read. A missing key throws here, only after the whole
    // object has been consumed.
    return BringCatalogSection(
        sectionId = sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BringCatalogSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionId")
    stringAdapter.toJson(writer, value.sectionId)
    writer.name("items")
    listOfStringAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BringCatalogSection").append(')') }
}
