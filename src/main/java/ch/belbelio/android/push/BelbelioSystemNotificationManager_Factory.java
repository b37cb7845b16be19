package ch.belbelio.android.push;

import android.content.Context;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import com.squareup.picasso.Picasso;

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
public final class BelbelioSystemNotificationManager_Factory implements Factory<BelbelioSystemNotificationManager> {
  public final Provider<Context> appContextProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BelbelioSystemNotificationManager_Factory(Provider<Context> appContextProvider,
      Provider<Picasso> picassoProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.appContextProvider = appContextProvider;
    this.picassoProvider = picassoProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BelbelioSystemNotificationManager get() {
    return new BelbelioSystemNotificationManager(appContextProvider.get(), picassoProvider.get(), crashReportingProvider.get());
  }
}
