/*
 * Reads and writes LinkedItem values as JSON objects with itemId, threshold and distance, all of
 * which are required and non-null. fromJson collects the properties into nullable locals while
 * skipping unknown names, then builds the value. toJson writes all three back in the same fixed
 * order.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.LinkedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProduct_LinkedItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkedItem>() {
    /**
     * The indices 0, 1 and 2 returned by selectName match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId", "threshold",
        "distance",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    /**
     * Shared by threshold and distance, and neither value is range-checked here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "threshold")

    override fun fromJson(reader: JsonReader): LinkedItem {
        var itemId: String? = null
        var threshold: Int? = null
        var distance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws immediately, and a repeated key keeps the last value.
                0 -> itemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "itemId",
                        "itemId", reader,
                    )

                1 -> threshold = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "threshold",
                        "threshold", reader,
                    )

                2 -> distance = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "distance",
                        "distance", reader,
                    )
            }
        }
        reader.endObject()
        // For example, {"itemId":"a","threshold":1} reaches this point with distance still null,
        // so missingProperty throws for distance.
        return LinkedItem(
            itemId
                ?: throw Util.missingProperty("itemId", "itemId", reader),
            threshold
                ?: throw Util.missingProperty("threshold", "threshold", reader),
            distance
                ?: throw Util.missingProperty("distance", "distance", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinkedItem?,
    ) {
        // A null value throws here, so callers must wrap this adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("threshold")
        intAdapter.toJson(writer, value.threshold)
        writer.name("distance")
        intAdapter.toJson(writer, value.distance)
        writer.endObject()
    }

    /**
     * 49 is the 21 prefix characters, plus 27 for the type name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SponsoredProduct.LinkedItem")
            .append(')')
    }
}
