/*
 * Registers BrochurePager with the class-keyed injector map, so that injecting a pager instance
 * finds this entry and builds a subcomponent for it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.next_brochure_view.BrochurePager;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_BrochurePager.BrochurePagerSubcomponent.class)
public abstract class InjectorsModule_BrochurePager {
  private InjectorsModule_BrochurePager() {}

  @Binds
  @IntoMap
  @ClassKey(BrochurePager.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrochurePagerSubcomponent.Builder builder);

  /**
   * Unscoped and without modules, the subcomponent serves one inject call and adds no bindings.
   */
  @Subcomponent
  public interface BrochurePagerSubcomponent extends AndroidInjector<BrochurePager> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BrochurePager> {}
  }
}
