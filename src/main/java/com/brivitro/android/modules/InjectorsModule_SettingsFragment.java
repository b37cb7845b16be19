/*
 * Registers the nested SettingsActivity.SettingsFragment for Dagger Android injection. A
 * per-instance subcomponent performs the injection, and its builder is bound as the factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class InjectorsModule_SettingsFragment {
  private InjectorsModule_SettingsFragment() {}

  /**
   * The map key is the nested SettingsFragment class, separate from any entry for
   * SettingsActivity. Injecting the fragment therefore resolves to this builder.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  /**
   * Each fragment is seeded through the Builder, and the subcomponent built from it injects that
   * fragment.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsActivity.SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity.SettingsFragment> {}
  }
}
