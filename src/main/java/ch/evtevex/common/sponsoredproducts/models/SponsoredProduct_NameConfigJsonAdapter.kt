/*
 * Reads and writes a name configuration as a JSON object with three required members, "name",
 * "threshold" and "matchType", each handled by a delegate adapter that Moshi supplies when this
 * adapter is built. fromJson gathers the members into nullable locals in whatever order they
 * arrive. It builds the object only after endObject, so an absent member fails with a
 * missing-property error and a JSON null fails as an unexpected null. toJson writes all three
 * members in a fixed order.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SponsoredProduct.NameConfig].
 */
class SponsoredProduct_NameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct.NameConfig>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "threshold", "matchType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "threshold")

    private val keywordMatchTypeAdapter: JsonAdapter<SponsoredProduct.KeywordMatchType> =
        moshi.adapter(SponsoredProduct.KeywordMatchType::class.java, emptySet(), "matchType")

    override fun fromJson(reader: JsonReader): SponsoredProduct.NameConfig? {
        var name: String? = null
        var threshold: Int? = null
        var matchType: SponsoredProduct.KeywordMatchType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, which is why
            // skipName runs before skipValue; a repeated name simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold", "threshold",
                    reader)
                2 -> matchType = keywordMatchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchType",
                    "matchType", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when several members are absent the error names
        // the first one in constructor order.
        return SponsoredProduct.NameConfig(name ?: throw Util.missingProperty("name", "name", reader),
            threshold ?: throw Util.missingProperty("threshold", "threshold", reader),
            matchType ?: throw Util.missingProperty("matchType", "matchType", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SponsoredProduct.NameConfig?) {
        if (value_ == null) {
            // Throws instead of writing JSON null; callers that need null output wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("threshold")
        intAdapter.toJson(writer, value_.threshold)
        writer.name("matchType")
        keywordMatchTypeAdapter.toJson(writer, value_.matchType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is exactly the output length: a 21-character prefix, the 27-character
        // type name and the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.NameConfig")
            append(')')
        }
    }
}
