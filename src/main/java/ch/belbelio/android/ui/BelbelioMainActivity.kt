package ch.belbelio.android.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.databinding.ActivityBelbelioMainBinding
import ch.belbelio.android.deeplink.BelbelioDeeplinkHelper
import ch.belbelio.android.deeplink.ProviderSyncCompletionFunction
import ch.belbelio.android.deeplink.ProviderSyncProgressConsumer
import ch.belbelio.android.featuretoggles.BelbelioFeatureToggleFactory
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.lifecycle.BelbelioAppLifecycleObserver
import ch.belbelio.android.location.tracking.BelbelioLocationTrackingManager
import ch.belbelio.android.messaging.service.BelbelioDeviceRegistrationService
import ch.belbelio.android.notifications.BelbelioNotificationManager
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.android.common.sync.BelbelioSyncManager
import ch.evtevex.common.offers.manager.OffersManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Hosts the main navigation graph with the four tabs of the bottom navigation (offers,
 * favourites, notifications, profile) and the screens opened from them. Starts the core and
 * check-for-changes syncs and hands incoming intents to BelbelioDeeplinkHelper.
 */
class BelbelioMainActivity : BelbelioBaseActivity() {

    @Inject
    lateinit var syncManager: BelbelioSyncManager

    @Inject
    lateinit var offersManager: OffersManager

    @Inject
    lateinit var notificationManager: BelbelioNotificationManager

    @Inject
    lateinit var deviceRegistrationService: BelbelioDeviceRegistrationService

    @Inject
    lateinit var appLifecycleObserver: BelbelioAppLifecycleObserver

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    @Inject
    lateinit var locationTrackingManager: BelbelioLocationTrackingManager

    @Inject
    lateinit var appSettings: BelbelioAppSettings

    @Inject
    lateinit var featureToggleFactory: BelbelioFeatureToggleFactory

    lateinit var binding: ActivityBelbelioMainBinding

    override val screenTrackingName: String = "BelbelioMainActivity"

    override val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Lives from onCreate to onDestroy, unlike the base class's disposables which only exist
     * while started.
     */
    private val activityDisposables = CompositeDisposable()

    /**
     * The destinations reached through the bottom navigation; the bar is hidden everywhere else.
     */
    private val tabDestinations = setOf(
        R.id.belbelioOffersFragment,
        R.id.belbelioFavoritesFragment,
        R.id.belbelioNotificationFragment,
        R.id.belbelioProfileFragment,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_belbelio_main)
        binding = ActivityBelbelioMainBinding(
            findViewById<View>(R.id.mainRoot) as ConstraintLayout,
            findViewById(R.id.bottomNavigationView),
            findViewById(R.id.bottomNavigationViewGroup),
        )

        // Menu item ids are the tab destination ids: a tap opens that tab, a destination change
        // checks its item and hides the bar off the tabs.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                navController.navigate(
                    item.itemId,
                    null,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(navController.graph.startDestinationId, false)
                        .build(),
                )
            }
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigationViewGroup.isVisible = destination.id in tabDestinations
            binding.bottomNavigationView.menu.findItem(destination.id)?.isChecked = true
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        if (savedInstanceState == null) {
            trackingManager.trackOffersOpen()
        }
        startSyncs()
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        activityDisposables.clear()
        super.onDestroy()
    }

    /**
     * Core sync on start, the daily sync when due, then the periodic check for changes; all run
     * off the main thread and only log their results.
     */
    private fun startSyncs() {
        activityDisposables.add(
            syncManager.syncCore()
                .flatMap { syncManager.syncDailyIfNeeded() }
                .flatMapObservable { syncManager.checkForChanges() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Timber.d("main syncs done: %s", it) },
                    { Timber.e(it, "main syncs failed") },
                ),
        )
    }

    /**
     * An intent with a brochure id opens the brochure container; one whose link names a tab
     * (offers, favourites, notifications, profile) switches to that tab.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val helper = BelbelioDeeplinkHelper(this, intent, binding.bottomNavigationView, offersManager, trackingManager)
        if (intent.getStringExtra("brochureId") != null) {
            if (offersManager.localOffersStore == null) {
                // The brochure is fetched through the offers configuration (which also brings the
                // provider): on a cold start, wait for its sync first.
                activityDisposables.add(
                    offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
                        .take(1)
                        .doOnSubscribe(ProviderSyncProgressConsumer(helper))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { dismissProgressDialog() }
                        .map(ProviderSyncCompletionFunction(helper))
                        .subscribe({}, { Timber.e(it, "offers configuration sync failed") }),
                )
                activityDisposables.add(
                    offersManager.offersConfigurationManager.sync()
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, { Timber.e(it, "offers configuration sync failed") }),
                )
            } else {
                helper.openBrochureViewer()
            }
            return
        }
        val link = intent.data ?: return
        tabForLink(link.lastPathSegment ?: link.host)?.let { helper.openTab(it) }
    }

    private fun tabForLink(name: String?): Int? = when (name?.lowercase()) {
        "offers" -> R.id.belbelioOffersFragment
        "favourites", "favorites" -> R.id.belbelioFavoritesFragment
        "notifications", "messages" -> R.id.belbelioNotificationFragment
        "profile" -> R.id.belbelioProfileFragment
        else -> null
    }
}
