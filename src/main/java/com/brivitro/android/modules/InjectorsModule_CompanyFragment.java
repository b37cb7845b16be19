/*
 * Maps CompanyFragment to the builder of a subcomponent that injects exactly one fragment instance
 * per build.
 */
package com.brivitro.android.modules;

import com.brivitro.android.fragment.CompanyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.class)
public abstract class InjectorsModule_CompanyFragment {
  private InjectorsModule_CompanyFragment() {}

  /**
   * Without this entry, injecting a CompanyFragment fails at runtime with
   * IllegalArgumentException, since the lookup then finds no factory for that class.
   */
  @Binds
  @IntoMap
  @ClassKey(CompanyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompanyFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CompanyFragmentSubcomponent extends AndroidInjector<CompanyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompanyFragment> {}
  }
}
