/*
 * Reads and writes KeywordConfig values as a JSON object with a single keywords property that
 * holds a list of KeywordItem. The property is optional and nullable: if it is absent or null, the
 * config is built with a null list. Unknown properties are skipped.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.KeywordConfig
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.KeywordItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProduct_KeywordConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeywordConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keywords")

    /**
     * List elements are decoded and encoded by whatever adapter Moshi resolves for KeywordItem.
     */
    private val nullableListOfKeywordItemAdapter: JsonAdapter<List<KeywordItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KeywordItem::class.java,
            ),
            emptySet(), "keywords",
        )

    override fun fromJson(reader: JsonReader): KeywordConfig {
        var keywords: List<KeywordItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> keywords = nullableListOfKeywordItemAdapter.fromJson(
                    reader,
                )
            }
        }
        reader.endObject()
        // An empty object {} yields KeywordConfig(null), and a repeated keywords key keeps the
        // last value.
        return KeywordConfig(keywords)
    }

    override fun toJson(
        writer: JsonWriter,
        value: KeywordConfig?,
    ) {
        // A null value throws here, so callers must wrap this adapter with nullSafe() to allow
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        nullableListOfKeywordItemAdapter.toJson(writer, value.keywords)
        writer.endObject()
    }

    /**
     * 52 is the 21 prefix characters, plus 30 for the type name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SponsoredProduct.KeywordConfig")
            .append(')')
    }
}
