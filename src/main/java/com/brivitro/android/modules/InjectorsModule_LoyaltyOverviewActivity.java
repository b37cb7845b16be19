/*
 * Lets LoyaltyOverviewActivity be injected. A subcomponent scoped to that activity is declared
 * here, and its builder is bound into the map of injector factories under the activity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyOverviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyOverviewActivity {
  private InjectorsModule_LoyaltyOverviewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoyaltyOverviewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoyaltyOverviewActivitySubcomponent.Builder builder);

  /**
   * Injects the fields of one LoyaltyOverviewActivity instance.
   */
  @Subcomponent
  public interface LoyaltyOverviewActivitySubcomponent extends AndroidInjector<LoyaltyOverviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoyaltyOverviewActivity> {}
  }
}
