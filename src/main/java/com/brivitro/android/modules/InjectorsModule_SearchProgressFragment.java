/*
 * Makes SearchProgressFragment injectable via Dagger Android. A subcomponent injects each fragment
 * instance, and its builder is the factory stored under the fragment's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.fragment.SearchProgressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent.class)
public abstract class InjectorsModule_SearchProgressFragment {
  private InjectorsModule_SearchProgressFragment() {}

  /**
   * Places the builder into the injector-factory map with SearchProgressFragment as the key.
   * Injecting that fragment finds its factory through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchProgressFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchProgressFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchProgressFragmentSubcomponent extends AndroidInjector<SearchProgressFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchProgressFragment> {}
  }
}
