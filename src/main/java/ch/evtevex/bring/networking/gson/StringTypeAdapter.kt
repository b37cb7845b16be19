/*
 * Keeps null strings out of both directions: a null value is written as "" and a JSON null is read
 * back as "".
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

public class StringTypeAdapter : TypeAdapter<String?>() {
    override fun write(outWriter: JsonWriter, value: String?) {
        value?.let { outWriter.value(value) } ?: outWriter.value("")
    }

    override fun read(inReader: JsonReader): String? {
        // The null token must be consumed so that the reader moves on to the next value.
        return if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            ""
        } else {
            inReader.nextString() ?: ""
        }
    }
}
