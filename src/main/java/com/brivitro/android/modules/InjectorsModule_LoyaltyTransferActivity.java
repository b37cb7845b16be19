/*
 * Makes LoyaltyTransferActivity injectable. It declares a subcomponent for the activity and puts
 * that subcomponent's builder into the injector factory map, keyed by LoyaltyTransferActivity's
 * class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyTransferActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyTransferActivity {
  private InjectorsModule_LoyaltyTransferActivity() {}

  /**
   * A second binding under the same class key would clash in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(LoyaltyTransferActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoyaltyTransferActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoyaltyTransferActivitySubcomponent extends AndroidInjector<LoyaltyTransferActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoyaltyTransferActivity> {}
  }
}
