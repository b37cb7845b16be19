/*
 * Registers DebugActivity.SettingsFragment with the class-keyed injector map, pairing it with a
 * subcomponent that injects one such fragment per build.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.DebugActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class InjectorsModule_DebugSettingsFragment {
  private InjectorsModule_DebugSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DebugActivity.SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  /**
   * Named SettingsFragmentSubcomponent but bound only to the fragment nested in DebugActivity.
   * SettingsActivity.SettingsFragment is a different key with its own entry.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<DebugActivity.SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DebugActivity.SettingsFragment> {}
  }
}
