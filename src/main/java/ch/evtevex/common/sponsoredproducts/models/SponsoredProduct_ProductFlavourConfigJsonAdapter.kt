/*
 * Maps a product flavour configuration to and from a JSON object with a required string "title"
 * and a required array "flavours". The array's elements are parsed by the adapter Moshi returns
 * for the list type. Values are collected in one pass over the object, and the constructor runs
 * after endObject. Absent members raise a missing-property error, explicit nulls raise an
 * unexpected-null error, and unknown members are skipped.
 */
package ch.evtevex.common.sponsoredproducts.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SponsoredProduct.ProductFlavourConfig].
 */
class SponsoredProduct_ProductFlavourConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProduct.ProductFlavourConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "flavours")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a List<ProductFlavour>
     * adapter, which handles each element with whatever adapter Moshi has for ProductFlavour.
     */
    private val listOfProductFlavourAdapter: JsonAdapter<List<SponsoredProduct.ProductFlavourConfig.ProductFlavour>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            SponsoredProduct.ProductFlavourConfig.ProductFlavour::class.java), emptySet(), "flavours")

    override fun fromJson(reader: JsonReader): SponsoredProduct.ProductFlavourConfig? {
        var title: String? = null
        var productFlavours: List<SponsoredProduct.ProductFlavourConfig.ProductFlavour>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                // An empty array is accepted and yields an empty list; only a JSON null or a
                // missing member fails.
                1 -> productFlavours = listOfProductFlavourAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "flavours", "flavours", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "title" is checked before "flavours", so when both are missing only the title error is
        // thrown.
        return SponsoredProduct.ProductFlavourConfig(title ?: throw Util.missingProperty("title", "title", reader),
            productFlavours ?: throw Util.missingProperty("flavours", "flavours", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SponsoredProduct.ProductFlavourConfig?) {
        // A null value is rejected rather than written as JSON null; wrap with nullSafe() where
        // null output is wanted.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("flavours")
        listOfProductFlavourAdapter.toJson(writer, value_.flavours)
        writer.endObject()
    }

    override fun toString(): String {
        // 59 is the exact output length: 21 prefix characters, 37 for the type name and one for
        // ')'.
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.ProductFlavourConfig")
            append(')')
        }
    }
}
