/*
 * Looks up the Crashlytics component from the default FirebaseApp once, at construction, and
 * exposes it; construction throws if the component is missing.
 */
package ch.evtevex.bring.firebase.crash

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class BringFirebaseCrash @Inject constructor() {
	@JvmField val crashlytics: FirebaseCrashlytics

	init {
		crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
			?: throw NullPointerException("FirebaseCrashlytics component is not present.")
	}
}
