package ch.evtevex.common.lib.preferences;

import android.content.Context;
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
public final class AppSettings_Factory implements Factory<AppSettings> {
  public final Provider<Context> contextProvider;

  public AppSettings_Factory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return new AppSettings(contextProvider.get());
  }

  public static AppSettings_Factory create(Provider contextProvider) {
    return new AppSettings_Factory(contextProvider);
  }
}
