/*
 * Registers StorefilterFragment for Dagger Android injection. A subcomponent injects each fragment
 * instance, and its builder is published as the factory for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.StorefilterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent.class)
public abstract class InjectorsModule_StorefilterFragment {
  private InjectorsModule_StorefilterFragment() {}

  /**
   * Contributes the builder to the multibound factory map, keyed by StorefilterFragment. A
   * duplicate key from any other module would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(StorefilterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StorefilterFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface StorefilterFragmentSubcomponent extends AndroidInjector<StorefilterFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StorefilterFragment> {}
  }
}
