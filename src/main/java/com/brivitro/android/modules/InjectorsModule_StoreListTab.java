/*
 * Makes the nested StoreListActivity.StoreListTab injectable through Dagger Android by registering
 * a per-instance subcomponent builder as its factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.StoreListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StoreListTab.StoreListTabSubcomponent.class)
public abstract class InjectorsModule_StoreListTab {
  private InjectorsModule_StoreListTab() {}

  /**
   * Places the builder into the injector-factory map under the nested StoreListTab class key. This
   * entry is distinct from those for the enclosing activity and for StoreListFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(StoreListActivity.StoreListTab.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreListTabSubcomponent.Builder builder);

  @Subcomponent
  public interface StoreListTabSubcomponent extends AndroidInjector<StoreListActivity.StoreListTab> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StoreListActivity.StoreListTab> {}
  }
}
