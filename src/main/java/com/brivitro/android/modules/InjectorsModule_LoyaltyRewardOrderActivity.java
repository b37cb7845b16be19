/*
 * Registers the injector for LoyaltyRewardOrderActivity. The module names a subcomponent for that
 * activity and binds the subcomponent's builder into the injector factory map under the activity's
 * class, so injecting the activity reaches it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyRewardOrderActivity.LoyaltyRewardOrderActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyRewardOrderActivity {
  /**
   * Never instantiated; the class only declares bindings.
   */
  private InjectorsModule_LoyaltyRewardOrderActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoyaltyRewardOrderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoyaltyRewardOrderActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoyaltyRewardOrderActivitySubcomponent extends AndroidInjector<LoyaltyRewardOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoyaltyRewardOrderActivity> {}
  }
}
