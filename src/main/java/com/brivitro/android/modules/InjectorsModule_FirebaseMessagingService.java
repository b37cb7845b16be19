/*
 * Makes the FirebaseMessagingService class from cim_notifications injectable by mapping it to a
 * subcomponent builder in the class-keyed injector map.
 */
package com.brivitro.android.modules;

import com.brivitro.android.cim_notifications.FirebaseMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent.class)
public abstract class InjectorsModule_FirebaseMessagingService {
  private InjectorsModule_FirebaseMessagingService() {}

  /**
   * The key is the class imported from com.brivitro.android.cim_notifications. Only instances of
   * that exact class match, not those of any other class with the same simple name.
   */
  @Binds
  @IntoMap
  @ClassKey(FirebaseMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FirebaseMessagingServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface FirebaseMessagingServiceSubcomponent extends AndroidInjector<FirebaseMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FirebaseMessagingService> {}
  }
}
