/*
 * Registers the injector for LoyaltyFaqActivity. The module names a subcomponent for that activity
 * and puts the subcomponent's builder into the injector factory map under the activity's class,
 * where dagger-android's dispatching injector finds it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyFaqActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyFaqActivity {
  private InjectorsModule_LoyaltyFaqActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoyaltyFaqActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoyaltyFaqActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoyaltyFaqActivitySubcomponent extends AndroidInjector<LoyaltyFaqActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoyaltyFaqActivity> {}
  }
}
