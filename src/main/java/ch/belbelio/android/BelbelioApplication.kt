/*
 * Application entry point that builds the dependency graph, injects its own fields, then sets up
 * Firebase, remote config, WorkManager, RxJava error handling, a deep-link receiver and install
 * tracking in a fixed order inside onCreate. Timing laps are recorded between steps and logged at
 * the end. The class also observes the process lifecycle, so each time the app comes to the
 * foreground onStart may send one daily active-user event, with the last send time kept in
 * preferences.
 */
package ch.belbelio.android

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.belbelio.android.dagger.BelbelioAppComponentImpl
import ch.belbelio.android.deeplink.BelbelioDeepLinkReceiver
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.onboarding.dagger.BelbelioOnboardingBindingModule
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.tracker.BelbelioAppsFlyerTracker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.work.BringInjectableWorkerFactory
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.uber.rxdogtag.RxDogTag
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid
import org.joda.time.DateTime
import timber.log.Timber

public open class BelbelioApplication : Application(), BringBaseApplication, HasAndroidInjector, DefaultLifecycleObserver {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    internal lateinit var appSettings: BelbelioAppSettings
    @Inject
    internal lateinit var appsFlyerTracker: BelbelioAppsFlyerTracker
    @Inject
    internal lateinit var crashReporting: BringCrashReporting
    @Inject
    internal lateinit var injectableWorkerFactory: BringInjectableWorkerFactory
    @Inject
    internal lateinit var remoteConfiguration: BringRemoteConfiguration
    @Inject
    internal lateinit var trackingManager: BelbelioTrackingManager

    /**
     * Built lazily on first access, which happens at the inject call in onCreate; the graph
     * receives this application instance.
     */
    private val injectorComponent: AndroidInjector<Any> by lazy {
        BelbelioAppComponentImpl(OffersFrontModule(), BelbelioOnboardingBindingModule(), this)
    }

    override fun onCreate() {
        super<Application>.onCreate()
        val toc = BringTicToc(System.currentTimeMillis(), "onCreate()")

        // After this, the process-wide lifecycle calls the onStart override whenever the app as a
        // whole moves to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        toc.lap("Timber")

        JodaTimeAndroid.init(this)

        Timber.i("JodaTimeAndroid initialized")
        toc.lap("JodaTime")

        FirebaseApp.initializeApp(this)
        toc.lap("Firebase")

        // Must run before any use of the lateinit fields below (remote config, worker factory,
        // crash reporting); touching them earlier throws UninitializedPropertyAccessException.
        injectorComponent.inject(this)
        toc.lap("component")

        FirebaseApp.initializeApp(this)

        val remoteConfigLoadTimeTocToc = BringTicToc(System.currentTimeMillis(), "RemoteConfig load time")
        val preferredRemoteConfigStatus =
            remoteConfiguration.firebaseRemoteConfig.info.lastFetchStatus
        // Preloading is only started when no fetch has ever happened; otherwise nothing is fetched
        // here.
        if (preferredRemoteConfigStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET) {
            remoteConfiguration.preLoadConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.i("remote config loaded")
                        remoteConfigLoadTimeTocToc.toc()
                    }) { throwable ->
                    crashReporting.logAndReport(
                        throwable,
                        "failed to load remote config from firebase")
                    // The timer is stopped on failure as well, so the load time is logged either
                    // way.
                    remoteConfigLoadTimeTocToc.toc()
                }
        }

        toc.lap("Firebase.init()")

        // WorkManager initialization
        val configuration = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(injectableWorkerFactory)
            .build()
        // Uses the injected factory so workers can receive dependencies; WorkManager throws if
        // initialize is called a second time in the process.
        WorkManager.initialize(this, configuration)
        toc.lap("work manager")

        initRx()
        initDeeplinkReceiver()

        appsFlyerTracker.appsFlyerWrapper.initAndStartTracking(this)
        appsFlyerTracker.application = this

        // The stored count is read, raised by one and written back, e.g. 4 becomes 5 on this
        // launch.
        val appLaunchCount = appSettings.appLaunchCount + 1
        appSettings.preferences.writeIntPreference(BelbelioPreferenceKey.APP_LAUNCH_COUNT, appLaunchCount)

        toc.toc()
    }

    override fun onResume(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onCreate(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // app enters foreground (could be initial or restore)
        val behaviourTracker = trackingManager.behaviourTracker
        // Joda takes the device's default time zone here, so "today" is the local calendar day.
        val now = DateTime.now()
        val today = now.toLocalDate()
        val trackingSettings = behaviourTracker.belbelioTrackingSettings
        val lastHeartbeatMillis =
            trackingSettings.preferences.readLongPreference(BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP)
        // -1 is treated as "no heartbeat stored yet" and maps to null.
        val lastHeartbeatDate =
            (if (lastHeartbeatMillis != -1L) DateTime(lastHeartbeatMillis) else null)?.toLocalDate()
        // report an active user at most once per calendar day
        if (lastHeartbeatDate == null || lastHeartbeatDate.isBefore(today)) {
            behaviourTracker.trackEvent("ActiveUser")
            trackingSettings.preferences.writeLongPreference(
                BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP,
                now.millis
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // do nothing
    }

    /**
     * Dagger Android asks the application for this injector when injecting activities, fragments
     * and other framework classes.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override val context: Context
        get() = this

    private fun initDeeplinkReceiver() {
        // Registers on the in-process broadcast manager only, so the receiver gets deep-link
        // broadcasts sent inside this app and is never unregistered.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(
                BelbelioDeepLinkReceiver(),
                IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION")
            )
    }

    private fun initRx() {
        // Errors that RxJava cannot deliver to a subscriber go to crash reporting instead of the
        // default handler, which rethrows them.
        RxJavaPlugins.setErrorHandler { throwable ->
            crashReporting.logAndReport(throwable, "caught RxJava exception")
        }

        // Adds the subscribe site to stack traces of errors reaching onError, making reported Rx
        // crashes traceable.
        RxDogTag.install()

        // Results are discarded; the calls only make these scheduler holders load during startup
        // rather than on first use.
        Schedulers.io()
        AndroidSchedulers.mainThread()
    }
}
