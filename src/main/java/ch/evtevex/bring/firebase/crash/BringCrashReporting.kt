/*
 * Forwards messages and exceptions to Crashlytics and mirrors them to Timber. The logAndReport
 * variants first log to Timber at error level, then add the message to the Crashlytics log, then
 * record the throwable. All formatting goes through saveStringFormat, so a bad format string
 * produces fallback text instead of an exception.
 */
package ch.evtevex.bring.firebase.crash

import javax.inject.Inject
import timber.log.Timber

class BringCrashReporting @Inject constructor(
	private val bringFirebaseCrash: BringFirebaseCrash
) {

	fun log(format: String, vararg args: Any?) {

		// Without args the format is logged verbatim, so a literal % is never passed to
		// String.format.
		if (args.isNotEmpty()) {
			bringFirebaseCrash.crashlytics.log(saveStringFormat(format, args))
		} else {
			bringFirebaseCrash.crashlytics.log(format)
		}
		Timber.d("log to crashreporting: " + saveStringFormat(format, args))
	}

	fun logAndReport(throwable: Throwable, message: String, vararg args: Any?) {
		Timber.e(throwable, message, *args)
		log(message, *args)
		report(throwable)
	}

	fun logAndReportQueuedTracking(throwable: Throwable, message: String, vararg args: Any?) {
		Timber.tag("BringQueuedTrackingManager").e(throwable, message, *args)
		log(message, *args)
		report(throwable)
	}

	fun report(t: Throwable) {
		bringFirebaseCrash.crashlytics.recordException(t)
	}

	companion object {

		@JvmStatic
		fun saveStringFormat(format: String, args: Array<out Any?>): String {
			return try {
				String.format(format, *args)
			} catch (exception: Throwable) {
				"invalid format string: $format args: " + args.contentToString()
			}
		}
	}
}
