/*
 * Supplies the injector factory for CompaniesActivity: an entry keyed by that class whose value
 * builds a subcomponent, seeds it with the activity and fills its @Inject members.
 */
package com.brivitro.android.modules;

import com.brivitro.android.company.CompaniesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.class)
public abstract class InjectorsModule_CompaniesActivity {
  private InjectorsModule_CompaniesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CompaniesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompaniesActivitySubcomponent.Builder builder);

  /**
   * Unscoped, so a new instance is built for every activity that asks to be injected.
   */
  @Subcomponent
  public interface CompaniesActivitySubcomponent extends AndroidInjector<CompaniesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompaniesActivity> {}
  }
}
