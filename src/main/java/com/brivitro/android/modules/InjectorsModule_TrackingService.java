/*
 * Contributes TrackingService's injector factory to the class-keyed AndroidInjector map. Injecting
 * a TrackingService resolves this entry, builds a TrackingServiceSubcomponent through the Builder
 * and fills the injected members of that service instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.TrackingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_TrackingService.TrackingServiceSubcomponent.class)
public abstract class InjectorsModule_TrackingService {
  /**
   * Private so nobody constructs the module; only its bindings are read.
   */
  private InjectorsModule_TrackingService() {
  }

  /**
   * Binds the TrackingService subcomponent builder as its injector factory under its class.
   */
  @Binds
  @IntoMap
  @ClassKey(TrackingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TrackingServiceSubcomponent.Builder builder
  );

  /**
   * Bindings in the parent graph are visible here, so the service's injected fields can use them.
   */
  @Subcomponent
  public interface TrackingServiceSubcomponent extends AndroidInjector<TrackingService> {

    /**
     * The builder receives the service instance as the seed before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends
        AndroidInjector.Builder<TrackingService> {
    }
  }
}
