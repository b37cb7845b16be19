/*
 * Registers SearchActivity with Dagger Android by binding the builder of a per-instance
 * subcomponent as its injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_SearchActivity.SearchActivitySubcomponent.class)
public abstract class InjectorsModule_SearchActivity {
  private InjectorsModule_SearchActivity() {}

  /**
   * Keys the builder by SearchActivity in the multibound factory map. A second binding with this
   * key would be a rejected duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

  /**
   * Seeding the activity through the Builder yields the subcomponent that injects it.
   */
  @Subcomponent
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
  }
}
