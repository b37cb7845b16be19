/*
 * Registers the nested StoreListActivity.StoreListFragment for Dagger Android injection. A
 * subcomponent builder is bound as that fragment's injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.StoreListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent.class)
public abstract class InjectorsModule_StoreListFragment {
  private InjectorsModule_StoreListFragment() {}

  /**
   * The map key is the nested StoreListFragment class, not StoreListActivity, so injecting the
   * fragment finds this builder and not the activity's.
   */
  @Binds
  @IntoMap
  @ClassKey(StoreListActivity.StoreListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreListFragmentSubcomponent.Builder builder);

  /**
   * Each fragment instance seeded through the Builder is injected by a subcomponent built for it.
   */
  @Subcomponent
  public interface StoreListFragmentSubcomponent extends AndroidInjector<StoreListActivity.StoreListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StoreListActivity.StoreListFragment> {}
  }
}
