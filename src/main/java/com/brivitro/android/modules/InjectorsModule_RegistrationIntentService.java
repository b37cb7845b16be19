/*
 * Makes RegistrationIntentService injectable via Dagger Android. A subcomponent injects each
 * service instance, and its builder is published as the factory for the service class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.cim_notifications.RegistrationIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.class)
public abstract class InjectorsModule_RegistrationIntentService {
  private InjectorsModule_RegistrationIntentService() {}

  /**
   * Enters the builder into the injector-factory map under the RegistrationIntentService class
   * key. Service-side injection finds its factory through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationIntentService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationIntentServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface RegistrationIntentServiceSubcomponent extends AndroidInjector<RegistrationIntentService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegistrationIntentService> {}
  }
}
