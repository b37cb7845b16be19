package ch.belbelio.android.dagger

import ch.belbelio.android.messaging.service.BelbelioDeviceRegistrationService
import ch.belbelio.android.notifications.BelbelioNotificationManager
import ch.belbelio.android.security.BelbelioSecureUserManager
import ch.belbelio.android.sponsoredproducts.BelbelioSponsoredProductsManager
import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager
import ch.evtevex.android.common.BelbelioSyncerConfiguration
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvidesSyncerConfigurationFactory(
    offersConfigurationManagerProvider: Provider<OffersConfigurationManager>,
    belbelioDeviceRegistrationServiceProvider: Provider<BelbelioDeviceRegistrationService>,
    belbelioTrackingStoreManagerProvider: Provider<BelbelioTrackingStoreManager>,
    belbelioSecureUserManagerProvider: Provider<BelbelioSecureUserManager>,
    belbelioNotificationManagerProvider: Provider<BelbelioNotificationManager>,
    featureToggleManagerProvider: Provider<FeatureToggleManager>,
    belbelioSponsoredProductsManagerProvider: Provider<BelbelioSponsoredProductsManager>
) : Factory<BelbelioSyncerConfiguration> {
    val offersConfigurationManagerProvider: Provider<OffersConfigurationManager>

    val belbelioDeviceRegistrationServiceProvider: Provider<BelbelioDeviceRegistrationService>

    val belbelioTrackingStoreManagerProvider: Provider<BelbelioTrackingStoreManager>

    val belbelioSecureUserManagerProvider: Provider<BelbelioSecureUserManager>

    val belbelioNotificationManagerProvider: Provider<BelbelioNotificationManager>

    val featureToggleManagerProvider: Provider<FeatureToggleManager>

    val belbelioSponsoredProductsManagerProvider: Provider<BelbelioSponsoredProductsManager>

    init {
        this.offersConfigurationManagerProvider = offersConfigurationManagerProvider
        this.belbelioDeviceRegistrationServiceProvider = belbelioDeviceRegistrationServiceProvider
        this.belbelioTrackingStoreManagerProvider = belbelioTrackingStoreManagerProvider
        this.belbelioSecureUserManagerProvider = belbelioSecureUserManagerProvider
        this.belbelioNotificationManagerProvider = belbelioNotificationManagerProvider
        this.featureToggleManagerProvider = featureToggleManagerProvider
        this.belbelioSponsoredProductsManagerProvider = belbelioSponsoredProductsManagerProvider
    }

    override fun get(): BelbelioSyncerConfiguration {
        val offersConfigurationManager: OffersConfigurationManager = this.offersConfigurationManagerProvider.get()
        val belbelioDeviceRegistrationService: BelbelioDeviceRegistrationService = this.belbelioDeviceRegistrationServiceProvider.get()
        val belbelioTrackingStoreManager: BelbelioTrackingStoreManager = this.belbelioTrackingStoreManagerProvider.get()
        val belbelioSecureUserManager: BelbelioSecureUserManager = this.belbelioSecureUserManagerProvider.get()
        val belbelioNotificationManager: BelbelioNotificationManager = this.belbelioNotificationManagerProvider.get()
        val featureToggleManager: FeatureToggleManager = this.featureToggleManagerProvider.get()
        val belbelioSponsoredProductsManager: BelbelioSponsoredProductsManager = this.belbelioSponsoredProductsManagerProvider.get()
        return BelbelioSyncerConfiguration(
            setOf<Syncable>(
                belbelioDeviceRegistrationService, belbelioSponsoredProductsManager, offersConfigurationManager,
                belbelioTrackingStoreManager, belbelioNotificationManager, featureToggleManager
            ),
            emptySet(),
            setOf<Syncable>(belbelioDeviceRegistrationService, belbelioNotificationManager),
            setOf(belbelioSecureUserManager),
            setOf(offersConfigurationManager, belbelioTrackingStoreManager)
        )
    }
}
