package ch.belbelio.android.dagger;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioOffersModule_ProvidesNotificationCheckIntervalFactory implements Factory<Integer> {
  /** Hours between two checks for new brochures of the favourite companies. */
  public static final int NOTIFICATION_CHECK_INTERVAL = 24;

  @Override
  public Integer get() {
    return NOTIFICATION_CHECK_INTERVAL;
  }

  public static final class InstanceHolder {
    public static final BelbelioOffersModule_ProvidesNotificationCheckIntervalFactory INSTANCE = new BelbelioOffersModule_ProvidesNotificationCheckIntervalFactory();
  }
}
