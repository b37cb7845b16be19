/*
 * Lets an instance of com.brivitro.android.brochure.BrochureActivity be injected by mapping that
 * class to a factory that builds a fresh subcomponent around the instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.brochure.BrochureActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.class)
public abstract class InjectorsModule_BrochureActivity {
  private InjectorsModule_BrochureActivity() {}

  /**
   * The key is this package's BrochureActivity only; the class with the same simple name in
   * next_brochure_view has its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(BrochureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BrochureActivitySubcomponent extends AndroidInjector<BrochureActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureActivity> {}
  }
}
