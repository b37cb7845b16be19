/*
 * Maps BrochureFragment from next_brochure_view to the builder of its own subcomponent, so each
 * fragment instance can ask for injection and get a new subcomponent seeded with itself.
 */
package com.brivitro.android.modules;

import com.brivitro.android.next_brochure_view.BrochureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.class)
public abstract class InjectorsModule_BrochureFragment {
  private InjectorsModule_BrochureFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BrochureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BrochureFragmentSubcomponent extends AndroidInjector<BrochureFragment> {
    /**
     * As an AndroidInjector.Builder, create(instance) stores the instance through seedInstance and
     * then calls build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureFragment> {}
  }
}
