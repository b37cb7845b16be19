package ch.evtevex.common.tracking.tracker

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Reports a shown screen to Firebase Analytics as a screen_view event. A screen without a name is
 * not reported.
 */
class ScreenTracker @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * The returned Disposable belongs to the caller's lifecycle; a failure is only logged.
     */
    fun trackScreen(activity: Activity, screenName: String?): Disposable {
        if (screenName.isNullOrBlank()) {
            return Disposable.empty()
        }
        return Completable.fromAction {
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }.subscribe(
            { Timber.d("tracked screen $screenName") },
            { Timber.e(it, "could not track screen $screenName") }
        )
    }
}
