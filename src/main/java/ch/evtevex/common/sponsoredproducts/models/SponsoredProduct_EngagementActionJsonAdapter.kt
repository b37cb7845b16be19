/*
 * Reads and writes EngagementAction values as JSON objects with six named properties. imageUrl,
 * title and text must be present and non-null, while adIndicator, buttonText and linkoutUrl are
 * optional. fromJson records which optional properties appeared in a bit mask. Unless all three
 * appeared, it builds the value through a reflected defaults constructor that is cached in
 * constructorRef.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.EngagementAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SponsoredProduct_EngagementActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementAction>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: imageUrl is 0 and linkoutUrl is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl", "title", "text", "adIndicator", "buttonText",
        "linkoutUrl",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "imageUrl",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "adIndicator",
    )

    @Volatile
    private var constructorRef: Constructor<EngagementAction>? = null

    override fun fromJson(reader: JsonReader): EngagementAction {
        var imageUrl: String? = null
        var title: String? = null
        var text: String? = null
        var adIndicator: String? = null
        var buttonText: String? = null
        var linkoutUrl: String? = null
        // All bits start set. Reading adIndicator, buttonText or linkoutUrl clears bit 3, 4 or 5,
        // and each bit still set tells the constructor to use that argument's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required property throws here, and an absent one is caught
                // after the loop by missingProperty. If a key is repeated, the last value is kept.
                0 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "imageUrl",
                        "imageUrl", reader,
                    )

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader,
                    )

                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "text",
                        "text", reader,
                    )

                3 -> {
                    adIndicator = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null replaces
                    // the default instead of falling back to it.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    linkoutUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3 to 5 (8 + 16 + 32) cleared, which means every optional
        // property appeared. For example, a document that adds only adIndicator leaves the mask at
        // 0xfffffff7, so the else branch runs and buttonText and linkoutUrl get their defaults.
        if (mask == 0xffffffc7.toInt()) {
            return EngagementAction(
                imageUrl
                    ?: throw Util.missingProperty(
                        "imageUrl",
                        "imageUrl", reader,
                    ),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                text
                    ?: throw Util.missingProperty("text", "text", reader),
                adIndicator,
                buttonText,
                linkoutUrl,
            )
        } else {
            // The defaults constructor takes six Strings, then the mask, then a marker parameter.
            val localConstructor: Constructor<EngagementAction> =
                this.constructorRef
                    ?: EngagementAction::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).apply {
                        this@SponsoredProduct_EngagementActionJsonAdapter.constructorRef = this
                    }
            // The required properties are still checked here, and the marker argument is passed as
            // null.
            return localConstructor.newInstance(
                imageUrl
                    ?: throw Util.missingProperty(
                        "imageUrl",
                        "imageUrl", reader,
                    ),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                text
                    ?: throw Util.missingProperty("text", "text", reader),
                adIndicator,
                buttonText,
                linkoutUrl,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EngagementAction?,
    ) {
        // Callers that need to write a JSON null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("adIndicator")
        nullableStringAdapter.toJson(writer, value.adIndicator)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("linkoutUrl")
        nullableStringAdapter.toJson(writer, value.linkoutUrl)
        writer.endObject()
    }

    /**
     * 55 is exactly the 21 prefix characters, plus 33 for the type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SponsoredProduct.EngagementAction").append(')')
    }
}
