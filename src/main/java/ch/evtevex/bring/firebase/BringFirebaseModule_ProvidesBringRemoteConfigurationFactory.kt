package ch.evtevex.bring.firebase

import ch.belbelio.android.R
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesCacheExpirationSecondsFactory
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringFirebaseModule_ProvidesBringRemoteConfigurationFactory(
  val crashReportingProvider: Provider<BringCrashReporting>,
  val remoteConfigOverridesProvider: Provider<BringRemoteConfigOverrides>,
) : Factory<BringRemoteConfiguration> {
  val cacheExpirationSecondsProvider: Provider<Long> =
      BelbelioApplicationFlavourModule_ProvidesCacheExpirationSecondsFactory.InstanceHolder.INSTANCE

  val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig> =
      BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory.InstanceHolder.INSTANCE

  public override fun `get`(): BringRemoteConfiguration {
    val cacheExpirationSeconds = cacheExpirationSecondsProvider.get()
    val firebaseRemoteConfig = firebaseRemoteConfigProvider.get()
    val crashReporting = crashReportingProvider.get()
    val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
        .build()
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    // Defaults are loaded from the bundled XML resource.
    firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    return BringRemoteConfiguration(firebaseRemoteConfig, crashReporting,
        remoteConfigOverridesProvider)
  }
}
