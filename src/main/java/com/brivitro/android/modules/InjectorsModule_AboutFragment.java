/*
 * Puts one entry into the class-to-injector-factory map. The key is AboutActivity.AboutFragment,
 * and the value is the builder of a subcomponent whose only job is injecting one such fragment.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_AboutFragment.AboutFragmentSubcomponent.class)
public abstract class InjectorsModule_AboutFragment {
  private InjectorsModule_AboutFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AboutActivity.AboutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutActivity.AboutFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity.AboutFragment> {}
  }
}
