/*
 * Puts LaunchSystemLocationSettingsActivity into the class-keyed injector map. Each instance of it
 * can then be members-injected by a subcomponent created and seeded for that instance alone.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent.class)
public abstract class InjectorsModule_LaunchSystemLocationSettingsActivity {
  private InjectorsModule_LaunchSystemLocationSettingsActivity() {}

  /**
   * Keyed only by LaunchSystemLocationSettingsActivity; LocationActivity is a different class with
   * its own entry, and neither key covers the other.
   */
  @Binds
  @IntoMap
  @ClassKey(LaunchSystemLocationSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LaunchSystemLocationSettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LaunchSystemLocationSettingsActivitySubcomponent extends AndroidInjector<LaunchSystemLocationSettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LaunchSystemLocationSettingsActivity> {}
  }
}
