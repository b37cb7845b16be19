/*
 * Registers NotificationsActivity with Dagger Android. The builder of a subcomponent that injects
 * one activity instance is published as the injector factory for that class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.notifications.NotificationsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent.class)
public abstract class InjectorsModule_NotificationsActivity {
  private InjectorsModule_NotificationsActivity() {}

  /**
   * Binds the builder into the multibound factory map with NotificationsActivity as the key.
   * Dispatching injection looks up this entry, and a duplicate key would not compile.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationsActivitySubcomponent extends AndroidInjector<NotificationsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsActivity> {}
  }
}
