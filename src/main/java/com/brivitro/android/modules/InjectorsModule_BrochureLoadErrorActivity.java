/*
 * Provides the injector for BrochureLoadErrorActivity: a map entry keyed by that class whose value
 * builds a subcomponent, seeds it with the activity and injects its fields.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.BrochureLoadErrorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.class)
public abstract class InjectorsModule_BrochureLoadErrorActivity {
  /**
   * The private constructor keeps the class from being created or subclassed elsewhere; only its
   * annotated declarations matter.
   */
  private InjectorsModule_BrochureLoadErrorActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BrochureLoadErrorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochureLoadErrorActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BrochureLoadErrorActivitySubcomponent extends AndroidInjector<BrochureLoadErrorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochureLoadErrorActivity> {}
  }
}
