/*
 * Registers IndustriesActivity, from the industry package, with the class-keyed injector map,
 * paired with a builder for a per-instance subcomponent.
 */
package com.brivitro.android.modules;

import com.brivitro.android.industry.IndustriesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent.class)
public abstract class InjectorsModule_IndustriesActivity {
  private InjectorsModule_IndustriesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(IndustriesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IndustriesActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface IndustriesActivitySubcomponent extends AndroidInjector<IndustriesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IndustriesActivity> {}
  }
}
