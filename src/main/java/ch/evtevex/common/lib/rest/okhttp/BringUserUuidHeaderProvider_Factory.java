package ch.evtevex.common.lib.rest.okhttp;

import ch.evtevex.common.lib.preferences.UserSettings;
import dagger.internal.Factory;
import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BringUserUuidHeaderProvider_Factory implements Factory<BringUserUuidHeaderProvider> {
  public final Provider<UserSettings> userSettingsProvider;

  public BringUserUuidHeaderProvider_Factory(
      Provider userSettingsProvider) {
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringUserUuidHeaderProvider get() {
    return new BringUserUuidHeaderProvider(userSettingsProvider.get());
  }

  public static BringUserUuidHeaderProvider_Factory create(Provider userSettingsProvider) {
    return new BringUserUuidHeaderProvider_Factory(userSettingsProvider);
  }
}
