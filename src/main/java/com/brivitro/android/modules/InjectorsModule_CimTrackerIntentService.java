/*
 * Lets CimTrackerIntentService, a class from the com.mirinix.cimTracker package, be
 * members-injected from this app's component by registering a subcomponent builder for it in the
 * class-keyed injector map.
 */
package com.brivitro.android.modules;

import com.mirinix.cimTracker.CimTrackerIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent.class)
public abstract class InjectorsModule_CimTrackerIntentService {
  private InjectorsModule_CimTrackerIntentService() {}

  /**
   * Keyed by the service class from com.mirinix.cimTracker. Injecting that service looks up
   * this exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(CimTrackerIntentService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CimTrackerIntentServiceSubcomponent.Builder builder);

  /**
   * With no modules of its own, the subcomponent can only hand the service bindings the parent
   * component already reaches, and it is built anew for each injected instance.
   */
  @Subcomponent
  public interface CimTrackerIntentServiceSubcomponent extends AndroidInjector<CimTrackerIntentService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CimTrackerIntentService> {}
  }
}
