/*
 * Registers QueryFragment with Dagger Android by binding a per-instance subcomponent builder as
 * the fragment's injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.fragment.QueryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_QueryFragment.QueryFragmentSubcomponent.class)
public abstract class InjectorsModule_QueryFragment {
  private InjectorsModule_QueryFragment() {}

  /**
   * Keys the builder by QueryFragment in the factory map read by dispatching injection. A
   * duplicate key elsewhere would fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(QueryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QueryFragmentSubcomponent.Builder builder);

  /**
   * Each fragment seeded through the Builder gets its own subcomponent, which then injects it.
   */
  @Subcomponent
  public interface QueryFragmentSubcomponent extends AndroidInjector<QueryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QueryFragment> {}
  }
}
