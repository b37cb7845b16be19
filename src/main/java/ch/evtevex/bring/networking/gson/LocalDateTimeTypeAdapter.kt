/*
 * Converts Joda LocalDateTime to and from JSON strings, mapping JSON null to null in both
 * directions.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

public class LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime?>() {

    override fun write(outWriter: JsonWriter, value: LocalDateTime?) {
        // Writes the date, the time and the milliseconds with no zone, e.g.
        // 2020-05-01T08:30:00.000.
        value?.let { outWriter.value(it.toString(ISODateTimeFormat.dateHourMinuteSecondFraction())) } ?: outWriter.nullValue()
    }

    override fun read(inReader: JsonReader): LocalDateTime? {
        if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            return null
        }
        // The text must be an ISO local date-time, or the parse throws.
        return LocalDateTime.parse(inReader.nextString())
    }
}
