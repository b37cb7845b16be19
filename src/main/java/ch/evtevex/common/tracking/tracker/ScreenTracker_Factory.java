package ch.evtevex.common.tracking.tracker;

import com.google.firebase.analytics.FirebaseAnalytics;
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
public final class ScreenTracker_Factory implements Factory<ScreenTracker> {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ScreenTracker_Factory(
      Provider firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public ScreenTracker get() {
    return new ScreenTracker(firebaseAnalyticsProvider.get());
  }

  public static ScreenTracker_Factory create(Provider firebaseAnalyticsProvider) {
    return new ScreenTracker_Factory(firebaseAnalyticsProvider);
  }
}
