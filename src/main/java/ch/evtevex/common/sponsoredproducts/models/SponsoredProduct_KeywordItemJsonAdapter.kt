/*
 * Reads and writes KeywordItem values as JSON objects with keyword, threshold, matchType and
 * position. All four properties are required and non-null: a JSON null fails as soon as it is
 * read, and a property that never appeared fails when the value is built. Extra properties are
 * ignored, and toJson always writes all four in the same order.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.KeywordItem
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.KeywordMatchType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProduct_KeywordItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeywordItem>() {
    /**
     * The indices 0 to 3 returned by selectName follow this order, so the list must stay in step
     * with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "keyword", "threshold", "matchType",
        "position",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * Used for both threshold and position, and neither value is range-checked here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "threshold")

    /**
     * Decoding of match type names is left to the adapter Moshi resolves for KeywordMatchType.
     */
    private val keywordMatchTypeAdapter: JsonAdapter<KeywordMatchType> =
        moshi.adapter(
            KeywordMatchType::class.java, emptySet(),
            "matchType",
        )

    override fun fromJson(reader: JsonReader): KeywordItem {
        var keyword: String? = null
        // Nullable locals are used so that a property that was never seen can be told apart from
        // one that was read.
        var threshold: Int? = null
        var matchType: KeywordMatchType? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their whole value, including any
                    // nested objects.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> keyword =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "keyword",
                            "keyword", reader,
                        )

                1 -> threshold =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "threshold",
                            "threshold", reader,
                        )

                2 -> matchType =
                    keywordMatchTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "matchType",
                            "matchType", reader,
                        )

                3 -> position = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "position",
                        "position", reader,
                    )
            }
        }
        reader.endObject()
        // The checks run in argument order, so a document missing both keyword and position
        // reports keyword.
        return KeywordItem(
            keyword
                ?: throw Util.missingProperty("keyword", "keyword", reader),
            threshold
                ?: throw Util.missingProperty("threshold", "threshold", reader),
            matchType
                ?: throw Util.missingProperty("matchType", "matchType", reader),
            position
                ?: throw Util.missingProperty("position", "position", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: KeywordItem?,
    ) {
        // A null value throws here, so callers must wrap this adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("threshold")
        intAdapter.toJson(writer, value.threshold)
        writer.name("matchType")
        keywordMatchTypeAdapter.toJson(writer, value.matchType)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    /**
     * 50 is the 21 prefix characters, plus 28 for the type name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SponsoredProduct.KeywordItem")
            .append(')')
    }
}
