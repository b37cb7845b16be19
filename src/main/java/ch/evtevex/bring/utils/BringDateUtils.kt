/*
 * Parses date strings with Joda-Time and checks whether a time window includes the present moment.
 * getMillisFromDateString and parseToLocalDate log input they cannot parse and return null for it.
 * isLocalDateActiveNow uses parseToLocalDate, so a bound that cannot be parsed is treated the same
 * as a missing one.
 */
package ch.evtevex.bring.utils

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import timber.log.Timber

fun getMillisFromDateString(dateString: String?): Long? {
    return if (dateString != null) {
        try {
            DateTime.parse(dateString).millis
        } catch (e: Throwable) {
            Timber.e(e, "Could not parse string")
            null
        }
    } else null
}

fun isLocalDateActiveNow(start: String?, end: String?): Boolean {
    val startDate = parseToLocalDate(start)
    val endDate = parseToLocalDate(end)
    return if (startDate != null && endDate == null) {
        val now = LocalDateTime.now()
        startDate.isBefore(now) || startDate.isEqual(now)
    } else if (startDate == null && endDate != null) {
        val now = LocalDateTime.now()
        endDate.isAfter(now)
    } else if (startDate == null || endDate == null) {
        true
    } else {
        try {
            val now = LocalDateTime.now()
            (startDate.isBefore(now) || startDate.isEqual(now)) && endDate.isAfter(LocalDateTime.now())
        } catch (e: Exception) {
            Timber.e(e, "Interval is not valid")
            false
        }
    }
}

fun parseToLocalDate(dateString: String?): LocalDateTime? {
    if (dateString.isNullOrBlank()) return null
    return try {
        LocalDateTime.parse(dateString)
    } catch (e1: Exception) {
        try {
            DateTime.parse(dateString).toLocalDateTime()
        } catch (e2: Exception) {
            Timber.e(e2, "Could not parse $dateString")
            null
        }
    }
}
