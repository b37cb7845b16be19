/*
 * Makes NearbyFragment injectable through Dagger Android by binding the builder of a per-instance
 * subcomponent as the injector factory for the fragment's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.NearbyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent.class)
public abstract class InjectorsModule_NearbyFragment {
  private InjectorsModule_NearbyFragment() {}

  /**
   * Contributes the builder to the injector-factory map, keyed by the NearbyFragment class. Each
   * injected class needs its own key, and a duplicate key fails at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(NearbyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NearbyFragmentSubcomponent.Builder builder);

  /**
   * A fresh subcomponent is built for each fragment instance that is seeded through the Builder.
   */
  @Subcomponent
  public interface NearbyFragmentSubcomponent extends AndroidInjector<NearbyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NearbyFragment> {}
  }
}
