/*
 * Moshi adapter that maps Joda DateTime to ISO strings.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

public class DateTimeAdapter {
    @FromJson
    public fun fromJson(value: String): DateTime {
        // The text must match the full pattern, including milliseconds and offset, or the parse
        // throws.
        return DateTime.parse(value, ISO_FORMATTER)
    }

    @ToJson
    public fun toJson(value: DateTime): String {
        // The output keeps the value's own offset, e.g. 2020-01-01T10:00:00.000+01:00.
        return value.toString(ISO_FORMATTER)
    }

    public companion object {
        private val ISO_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime()
    }
}
