/*
 * Registers OgOpenReceiver for Dagger Android injection by publishing a per-instance subcomponent
 * builder as the receiver's injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.cim_notifications.OgOpenReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent.class)
public abstract class InjectorsModule_OpenReceiver {
  private InjectorsModule_OpenReceiver() {}

  /**
   * Places the builder into the injector-factory map under the OgOpenReceiver class key. Injecting
   * that receiver looks up this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(OgOpenReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OgOpenReceiverSubcomponent.Builder builder);

  /**
   * The Builder seeds the receiver and builds the subcomponent that performs its injection.
   */
  @Subcomponent
  public interface OgOpenReceiverSubcomponent extends AndroidInjector<OgOpenReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OgOpenReceiver> {}
  }
}
