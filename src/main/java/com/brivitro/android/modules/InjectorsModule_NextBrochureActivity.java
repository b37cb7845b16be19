/*
 * Lets Dagger Android inject BrochureActivity from the next_brochure_view package. A subcomponent
 * does the injection, and its builder is registered as the factory for that class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.next_brochure_view.BrochureActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.class)
public abstract class InjectorsModule_NextBrochureActivity {
  private InjectorsModule_NextBrochureActivity() {}

  /**
   * Keys the builder by BrochureActivity in the factory map that dispatching injection reads. Any
   * other module binding the same class key would collide and fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(BrochureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureActivitySubcomponent.Builder builder);

  /**
   * The Builder seeds one activity instance, then builds the subcomponent that injects it.
   */
  @Subcomponent
  public interface BrochureActivitySubcomponent extends AndroidInjector<BrochureActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureActivity> {}
  }
}
