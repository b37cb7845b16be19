/*
 * Registers CimTrackerTaskService from com.mirinix.cimTracker in the injector map, so that an
 * instance of it can be injected through a fresh subcomponent.
 */
package com.brivitro.android.modules;

import com.mirinix.cimTracker.CimTrackerTaskService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent.class)
public abstract class InjectorsModule_CimTrackerTaskService {
  private InjectorsModule_CimTrackerTaskService() {}

  /**
   * Keyed by that exact class; CimTrackerIntentService from the same package has a separate entry.
   */
  @Binds
  @IntoMap
  @ClassKey(CimTrackerTaskService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CimTrackerTaskServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface CimTrackerTaskServiceSubcomponent extends AndroidInjector<CimTrackerTaskService> {
    /**
     * The builder's create stores the service instance and then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CimTrackerTaskService> {}
  }
}
