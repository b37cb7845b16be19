/*
 * Registers HeartbeatService in the injector map, so that injecting an instance builds a
 * subcomponent seeded with it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.tracking.HeartbeatService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent.class)
public abstract class InjectorsModule_HeartbeatService {
  private InjectorsModule_HeartbeatService() {}

  @Binds
  @IntoMap
  @ClassKey(HeartbeatService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HeartbeatServiceSubcomponent.Builder builder);

  /**
   * Unscoped and without modules, the subcomponent is built once per injected service and draws
   * every dependency from the parent component.
   */
  @Subcomponent
  public interface HeartbeatServiceSubcomponent extends AndroidInjector<HeartbeatService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HeartbeatService> {}
  }
}
