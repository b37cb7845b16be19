/*
 * Binds BrochureHistoryFragment, by exact class, to a factory for a one-off subcomponent that
 * performs members injection on that fragment.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.BrochureHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.class)
public abstract class InjectorsModule_BrochureHistoryFragment {
  private InjectorsModule_BrochureHistoryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BrochureHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureHistoryFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BrochureHistoryFragmentSubcomponent extends AndroidInjector<BrochureHistoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureHistoryFragment> {}
  }
}
