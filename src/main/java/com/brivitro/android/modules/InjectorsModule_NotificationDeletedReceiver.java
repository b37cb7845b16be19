/*
 * Registers NotificationDeletedReceiver for Dagger Android injection. A subcomponent injects each
 * receiver instance, and its builder serves as the injector factory stored for the receiver's
 * class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.receiver.NotificationDeletedReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent.class)
public abstract class InjectorsModule_NotificationDeletedReceiver {
  private InjectorsModule_NotificationDeletedReceiver() {}

  /**
   * Places the subcomponent builder into the injector-factory map under the
   * NotificationDeletedReceiver class key. Injecting a receiver instance finds its factory through
   * this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationDeletedReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationDeletedReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationDeletedReceiverSubcomponent extends AndroidInjector<NotificationDeletedReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationDeletedReceiver> {}
  }
}
