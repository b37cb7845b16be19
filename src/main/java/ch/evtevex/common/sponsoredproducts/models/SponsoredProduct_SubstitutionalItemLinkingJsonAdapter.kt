/*
 * Converts a substitutional item linking to and from a JSON object holding one required array,
 * "items", whose elements are handled by the list adapter Moshi supplies for LinkedItem. fromJson
 * scans the object once, skips unknown members and builds the result after endObject. It fails if
 * "items" is null or absent. toJson writes that single member back.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SponsoredProduct.SubstitutionalItemLinking].
 */
class SponsoredProduct_SubstitutionalItemLinkingJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct.SubstitutionalItemLinking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * MutableList::class.java resolves to java.util.List, so Moshi returns a List<LinkedItem>
     * adapter that delegates each element.
     */
    private val listOfLinkedItemAdapter: JsonAdapter<List<SponsoredProduct.LinkedItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            SponsoredProduct.LinkedItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): SponsoredProduct.SubstitutionalItemLinking? {
        var items: List<SponsoredProduct.LinkedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "items" appears more than once, the last occurrence replaces the earlier
                // list.
                0 -> items = listOfLinkedItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                    "items", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes; only null (unexpected-null error) or absence (missing-property
        // error) fails.
        return SponsoredProduct.SubstitutionalItemLinking(items ?: throw Util.missingProperty("items", "items",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: SponsoredProduct.SubstitutionalItemLinking?) {
        // Refuses null instead of emitting JSON null; nullSafe() provides that behaviour.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfLinkedItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // 64 is the exact output length: 21 prefix characters, 42 for the type name and one for
        // ')'.
        return buildString(64) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.SubstitutionalItemLinking")
            append(')')
        }
    }
}
