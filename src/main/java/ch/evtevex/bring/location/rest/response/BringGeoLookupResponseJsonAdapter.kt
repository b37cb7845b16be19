/*
 * Converts BringGeoLookupResponse to and from JSON with Moshi. fromJson matches keys by index
 * against a fixed name list and hands each value to a string or nullable adapter. It also records
 * in a bitmask which defaulted properties appeared. When all of them appear it calls the primary
 * constructor; otherwise it calls the synthetic defaults constructor through reflection and caches
 * it in a volatile field shared across calls. toJson writes all nine properties in declaration
 * order.
 */
package ch.evtevex.bring.location.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringGeoLookupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringGeoLookupResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestIp",
        "countryIsoCode",
        "countryName",
        "cityName",
        "postalCode",
        "latitude",
        "longitude",
        "accuracyRadius",
        "source",
    )
    /**
     * Shared by all five non-null string properties; a JSON null for any of them throws below
     * rather than falling back to a default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestIp")
    /**
     * Used for latitude, longitude and accuracyRadius, so an explicit JSON null is kept as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")

    /**
     * Filled on the first use of the defaults path; two threads may both look it up, and each gets
     * an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<BringGeoLookupResponse>? = null

    /**
     * Every property starts at null and is overwritten for each matching key, so a duplicate key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BringGeoLookupResponse {
        var requestIp: String? = null
        var countryIsoCode: String? = null
        var countryName: String? = null
        var cityName: String? = null
        var postalCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracyRadius: Double? = null
        var source: String? = null
        // Each property with a default value clears its bit once it has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // requestIp has no default, so it clears no bit; if it is absent, that is caught
                // only when the object is built.
                0 -> {
                    requestIp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestIp",
                            "requestIp",
                            reader
                        )
                }
                1 -> {
                    countryIsoCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "countryIsoCode",
                            "countryIsoCode",
                            reader
                        )
                    // Bit positions follow parameter order, from bit 1 for countryIsoCode up to
                    // bit 8 for source; bit 0 stays set.
                    mask = mask.and(2.inv())
                }
                2 -> {
                    countryName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "countryName",
                            "countryName",
                            reader
                        )
                    mask = mask.and(4.inv())
                }
                3 -> {
                    cityName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cityName", "cityName", reader)
                    mask = mask.and(8.inv())
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                    mask = mask.and(0x10.inv())
                }
                5 -> {
                    // An explicit null still clears the bit, which marks the property as supplied.
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask = mask.and(0x20.inv())
                }
                6 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask = mask.and(0x40.inv())
                }
                7 -> {
                    accuracyRadius = nullableDoubleAdapter.fromJson(reader)
                    mask = mask.and(0x80.inv())
                }
                8 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask.and(0x100.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE01 is -1 with bits 1 to 8 cleared (0x1FE), which means every defaulted property
        // was read; the casts below then cannot fail, because each of those branches stored a
        // non-null value.
        if (mask == 0xFFFFFE01.toInt()) {
            return BringGeoLookupResponse(
                requestIp = requestIp
                    ?: throw Util.missingProperty("requestIp", "requestIp", reader),
                countryIsoCode = countryIsoCode as String,
                countryName = countryName as String,
                cityName = cityName as String,
                postalCode = postalCode as String,
                latitude = latitude,
                longitude = longitude,
                accuracyRadius = accuracyRadius,
                source = source,
            )
        } else {
            // Example: if only requestIp and cityName are present, mask becomes -1 and not 8,
            // which is 0xFFFFFFF7, so this path runs and the missing strings become empty while
            // the doubles and source become null.
            val localConstructor: Constructor<BringGeoLookupResponse> = constructorRef
                ?: BringGeoLookupResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Set bits in mask tell the constructor which arguments to replace with their
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                requestIp ?: throw Util.missingProperty("requestIp", "requestIp", reader),
                countryIsoCode,
                countryName,
                cityName,
                postalCode,
                latitude,
                longitude,
                accuracyRadius,
                source,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BringGeoLookupResponse?) {
        // This adapter rejects null values; callers that need null must wrap it with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; null values are passed straight to
        // the nullable adapters.
        writer.beginObject()
        writer.name("requestIp")
        stringAdapter.toJson(writer, value.requestIp)
        writer.name("countryIsoCode")
        stringAdapter.toJson(writer, value.countryIsoCode)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("accuracyRadius")
        nullableDoubleAdapter.toJson(writer, value.accuracyRadius)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    /**
     * Names the adapter by the type it handles.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BringGeoLookupResponse").append(')')
    }
}
