/*
 * Converts Joda DateTime to and from JSON strings, mapping JSON null to null in both directions.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

public class DateTimeToISOWithUTCTimeZoneTypeAdapter : TypeAdapter<DateTime?>() {
    override fun read(`in`: JsonReader): DateTime? {
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        return DateTime.parse(`in`.nextString())
    }

    override fun write(out: JsonWriter, value: DateTime?) {
        // The instant is shifted to UTC before formatting, so 12:00 at +02:00 is written as
        // 10:00:00.000Z.
        value?.let { out.value(it.toString(ISODateTimeFormat.dateTime().withZoneUTC())) } ?: out.nullValue()
    }
}
