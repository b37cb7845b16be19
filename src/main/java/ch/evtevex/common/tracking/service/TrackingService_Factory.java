package ch.evtevex.common.tracking.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService;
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
public final class TrackingService_Factory implements Factory<TrackingService> {
  public final Provider<RetrofitTrackingService> restServiceProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public TrackingService_Factory(
      Provider restServiceProvider,
      Provider crashReportingProvider) {
    this.restServiceProvider = restServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public TrackingService get() {
    return new TrackingService(restServiceProvider.get(), crashReportingProvider.get());
  }

  public static TrackingService_Factory create(Provider restServiceProvider, Provider crashReportingProvider) {
    return new TrackingService_Factory(restServiceProvider, crashReportingProvider);
  }
}
