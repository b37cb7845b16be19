/*
 * Converts BrivitroTrackingData to and from a JSON object with eleven named properties. It uses
 * Moshi adapters obtained once in the constructor for each property type. Decoding reads names in
 * any order, skips unknown ones and rejects null for the non-nullable properties. It also tracks,
 * in an int bitmask, which of six defaultable properties appeared. When all six appeared, the data
 * class constructor is called directly; otherwise the Kotlin synthetic defaults constructor is
 * looked up by reflection, cached and given the mask.
 */
package ch.evtevex.common.offers.tracking.model

import ch.evtevex.common.location.model.GeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class BrivitroTrackingDataJsonAdapter(moshi: Moshi) : JsonAdapter<BrivitroTrackingData>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson and
     * the bit positions in mask0 both depend on this order; for example "createdAt" is index 9 and
     * clears bit 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "objectId", "brochurePage", "duration", "target", "relatedTrackUuid", "location", "client", "userUuid", "createdAt", "trackUuid")
    private val brivitroTrackingTypeAdapter: JsonAdapter<BrivitroTrackingType> = moshi.adapter(BrivitroTrackingType::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "objectId")
    /**
     * Uses the boxed Int type so that brochurePage and duration can be decoded as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "brochurePage")
    /**
     * target and relatedTrackUuid are read through this adapter without a null check, while
     * client, userUuid and trackUuid use stringAdapter and are checked for null right after
     * reading.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target")
    private val geoLocationAdapter: JsonAdapter<GeoLocation> = moshi.adapter(GeoLocation::class.java, emptySet(), "location")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "client")
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<BrivitroTrackingData>? = null

    override fun fromJson(reader: JsonReader): BrivitroTrackingData? {
        var type: BrivitroTrackingType? = null
        var objectId: Long? = null
        var brochurePage: Int? = null
        var duration: Int? = null
        var target: String? = null
        var relatedTrackUuid: String? = null
        var location: GeoLocation? = null
        var client: String? = null
        var userUuid: String? = null
        var createdAt: DateTime? = null
        var trackUuid: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values. A repeated name is
            // read again, and its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = brivitroTrackingTypeAdapter.fromJson(reader)
                    if (type == null) { throw Util.unexpectedNull("type", "type", reader) }
                }
                1 -> {
                    objectId = longAdapter.fromJson(reader)
                    if (objectId == null) { throw Util.unexpectedNull("objectId", "objectId", reader) }
                }
                2 -> {
                    brochurePage = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null is passed to the constructor instead of the parameter's default.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    relatedTrackUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    location = geoLocationAdapter.fromJson(reader)
                    // Properties without a mask bit (type, objectId, location, client, userUuid)
                    // have no default. An explicit null throws here, and absence throws
                    // missingProperty after the loop.
                    if (location == null) { throw Util.unexpectedNull("location", "location", reader) }
                }
                7 -> {
                    client = stringAdapter.fromJson(reader)
                    if (client == null) { throw Util.unexpectedNull("client", "client", reader) }
                }
                8 -> {
                    userUuid = stringAdapter.fromJson(reader)
                    if (userUuid == null) { throw Util.unexpectedNull("userUuid", "userUuid", reader) }
                }
                9 -> {
                    createdAt = dateTimeAdapter.fromJson(reader)
                    if (createdAt == null) { throw Util.unexpectedNull("createdAt", "createdAt", reader) }
                    // createdAt and trackUuid are non-null but defaultable. A JSON null throws
                    // here, while absence leaves the bit set so the constructor default is used.
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    trackUuid = stringAdapter.fromJson(reader)
                    if (trackUuid == null) { throw Util.unexpectedNull("trackUuid", "trackUuid", reader) }
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1597 is -1 with bits 2, 3, 4, 5, 9 and 10 cleared (4+8+16+32+512+1024 = 1596), meaning
        // every defaultable property was present. The casts of createdAt and trackUuid below hold
        // because their cleared bits prove both were read non-null. If trackUuid is absent, for
        // example, bit 10 stays set, mask0 is -573 and the else branch runs.
        if (mask0 == -1597) {
            return BrivitroTrackingData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                brochurePage = brochurePage,
                duration = duration,
                target = target,
                relatedTrackUuid = relatedTrackUuid,
                location = location ?: throw Util.missingProperty("location", "location", reader),
                client = client ?: throw Util.missingProperty("client", "client", reader),
                userUuid = userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader),
                createdAt = createdAt as DateTime,
                trackUuid = trackUuid as String
            )
        } else {
            // Use the synthetic defaults constructor so missing parameters get their default values
            val localConstructor: Constructor<BrivitroTrackingData> = this.constructorRef
                ?: BrivitroTrackingData::class.java.getDeclaredConstructor(
                    BrivitroTrackingType::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    GeoLocation::class.java,
                    String::class.java,
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the values in declaration order, then mask0, whose
            // set bits pick the parameters that receive their defaults, then a null marker. The
            // null values passed in those defaulted slots are replaced by the defaults.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                brochurePage,
                duration,
                target,
                relatedTrackUuid,
                location ?: throw Util.missingProperty("location", "location", reader),
                client ?: throw Util.missingProperty("client", "client", reader),
                userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader),
                createdAt,
                trackUuid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BrivitroTrackingData?) {
        // A null value is refused here; writing nullable values requires wrapping this adapter
        // with nullSafe().
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        // All eleven properties are written in the same order as the options list. Whether a null
        // nullable property appears as an explicit JSON null depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        brivitroTrackingTypeAdapter.toJson(writer, value_.type)

        writer.name("objectId")
        longAdapter.toJson(writer, value_.objectId)

        writer.name("brochurePage")
        nullableIntAdapter.toJson(writer, value_.brochurePage)

        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)

        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)

        writer.name("relatedTrackUuid")
        nullableStringAdapter.toJson(writer, value_.relatedTrackUuid)

        writer.name("location")
        geoLocationAdapter.toJson(writer, value_.location)

        writer.name("client")
        stringAdapter.toJson(writer, value_.client)

        writer.name("userUuid")
        stringAdapter.toJson(writer, value_.userUuid)

        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value_.createdAt)

        writer.name("trackUuid")
        stringAdapter.toJson(writer, value_.trackUuid)

        writer.endObject()
    }

    override fun toString(): String {
        // Names the adapter by its target type; 43 is only the builder's starting capacity.
        return buildString(43) { append("GeneratedJsonAdapter(").append("BrivitroTrackingData").append(')') }
    }
}
