/*
 * Converts BringCreateShortDynamicLinkRequest to and from JSON with Moshi. fromJson matches each
 * name against a fixed options list. It reads the six string fields through one shared nullable
 * adapter and attribution through a delegated adapter, and it tracks in a bitmask which defaulted
 * fields appeared. If both defaulted fields are present it calls the constructor directly;
 * otherwise it looks up the synthetic defaults constructor once, caches it, and passes the mask so
 * that absent fields take their defaults. toJson writes all seven fields in a fixed order.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringCreateShortDynamicLinkRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringCreateShortDynamicLinkRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deeplinkPath",
        "minAndroidVersion", "minIOSVersion", "socialMediaImage", "socialMediaTitle",
        "socialMediaDescription", "attribution")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deeplinkPath")

    private val nullableAttributionAdapter:
            JsonAdapter<BringCreateShortDynamicLinkRequest.Attribution?> =
        moshi.adapter(BringCreateShortDynamicLinkRequest.Attribution::class.java, emptySet(),
            "attribution")

    @Volatile
    private var constructorRef: Constructor<BringCreateShortDynamicLinkRequest>? = null

    public override fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkRequest? {
        var deeplinkPath: String? = null
        var minAndroidVersion: String? = null
        var minIOSVersion: String? = null
        var socialMediaImage: String? = null
        var socialMediaTitle: String? = null
        var socialMediaDescription: String? = null
        var attribution: BringCreateShortDynamicLinkRequest.Attribution? = null
        // Every bit starts set; a bit is cleared only when the parameter at that index, which has
        // a default, is read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped, so extra fields are tolerated; a repeated
            // known name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Parameters without defaults clear no bit and simply stay null if their name is
                // absent.
                0 -> deeplinkPath = nullableStringAdapter.fromJson(reader)
                1 -> {
                    minAndroidVersion = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xFFFFFFFD, marking minAndroidVersion as
                    // supplied.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    minIOSVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> socialMediaImage = nullableStringAdapter.fromJson(reader)
                4 -> socialMediaTitle = nullableStringAdapter.fromJson(reader)
                5 -> socialMediaDescription = nullableStringAdapter.fromJson(reader)
                6 -> attribution = nullableAttributionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The value 0xFFFFFFF9 means bits 1 and 2 were both cleared. If only minAndroidVersion was
        // present, the mask stays 0xFFFFFFFD, so this takes the reflective path, where the
        // still-set bit 2 makes minIOSVersion fall back to its default.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BringCreateShortDynamicLinkRequest(
                deeplinkPath = deeplinkPath,
                minAndroidVersion = minAndroidVersion,
                minIOSVersion = minIOSVersion,
                socialMediaImage = socialMediaImage,
                socialMediaTitle = socialMediaTitle,
                socialMediaDescription = socialMediaDescription,
                attribution = attribution)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BringCreateShortDynamicLinkRequest> =
                this.constructorRef ?:
                        BringCreateShortDynamicLinkRequest::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, String::class.java, String::class.java, String::class.java,
                                String::class.java, BringCreateShortDynamicLinkRequest.Attribution::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // The mask fills the Int parameter, and the trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER slot that the lookup above requires.
            return localConstructor.newInstance(deeplinkPath, minAndroidVersion, minIOSVersion, socialMediaImage,
                    socialMediaTitle, socialMediaDescription, attribution, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkRequest?) {
        if (value == null) {
            // A null value is rejected here; callers wanting nulls written must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written before its value in declaration order, and null values are passed
        // to the nullable adapters rather than skipped here.
        writer.name("deeplinkPath")
        nullableStringAdapter.toJson(writer, value.deeplinkPath)
        writer.name("minAndroidVersion")
        nullableStringAdapter.toJson(writer, value.minAndroidVersion)
        writer.name("minIOSVersion")
        nullableStringAdapter.toJson(writer, value.minIOSVersion)
        writer.name("socialMediaImage")
        nullableStringAdapter.toJson(writer, value.socialMediaImage)
        writer.name("socialMediaTitle")
        nullableStringAdapter.toJson(writer, value.socialMediaTitle)
        writer.name("socialMediaDescription")
        nullableStringAdapter.toJson(writer, value.socialMediaDescription)
        writer.name("attribution")
        nullableAttributionAdapter.toJson(writer, value.attribution)
        writer.endObject()
    }

    /**
     * The capacity of 56 only presizes the builder for this fixed label.
     */
    public override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("BringCreateShortDynamicLinkRequest").append(')') }
}
