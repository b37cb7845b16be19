/*
 * Converts Joda LocalTime to and from JSON strings, mapping JSON null to null in both directions.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

public class LocalTimeTypeAdapter : TypeAdapter<LocalTime?>() {

    override fun write(outWriter: JsonWriter, value: LocalTime?) {
        // The ISO time formatter includes milliseconds, so 08:30 is written with a .000 fraction.
        value?.let { outWriter.value(it.toString(ISODateTimeFormat.time())) } ?: outWriter.nullValue()
    }

    override fun read(inReader: JsonReader): LocalTime? {
        if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            return null
        }
        // The text must be an ISO local time, or the parse throws.
        return LocalTime.parse(inReader.nextString())
    }
}
