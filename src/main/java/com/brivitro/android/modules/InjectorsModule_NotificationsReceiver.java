/*
 * Makes NotificationsReceiver injectable via Dagger Android by registering a per-instance
 * subcomponent builder as the receiver's injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.receiver.NotificationsReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent.class)
public abstract class InjectorsModule_NotificationsReceiver {
  private InjectorsModule_NotificationsReceiver() {}

  /**
   * Enters the builder into the injector-factory map under the NotificationsReceiver class key.
   * This entry is what a receiver-side injection call resolves to.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationsReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsReceiverSubcomponent.Builder builder);

  /**
   * Each seeded receiver gets its own subcomponent, created from the Builder, which injects it.
   */
  @Subcomponent
  public interface NotificationsReceiverSubcomponent extends AndroidInjector<NotificationsReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsReceiver> {}
  }
}
