/*
 * Registers the fragment nested in ChangeBackendEndpointPreference with the injector map, keyed by
 * the nested class. That fragment alone can then be members-injected through a subcomponent built
 * for each instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.preference.ChangeBackendEndpointPreference;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent.class)
public abstract class InjectorsModule_ChangeBackendEndpointPreferenceFragment {
  private InjectorsModule_ChangeBackendEndpointPreferenceFragment() {}

  /**
   * The key names the nested class; an instance of ChangeBackendEndpointPreference itself finds no
   * entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChangeBackendEndpointPreferenceFragmentSubcomponent extends AndroidInjector<ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment> {
    /**
     * create(fragment) seeds the fragment and then builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment> {}
  }
}
