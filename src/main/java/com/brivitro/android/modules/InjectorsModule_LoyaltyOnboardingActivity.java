/*
 * Makes LoyaltyOnboardingActivity injectable through dagger-android. It declares a subcomponent
 * for that activity and binds the subcomponent's builder into the injector factory map, keyed by
 * the activity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyOnboardingActivity {
  private InjectorsModule_LoyaltyOnboardingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoyaltyOnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoyaltyOnboardingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoyaltyOnboardingActivitySubcomponent extends AndroidInjector<LoyaltyOnboardingActivity> {
    /**
     * The builder seeds the subcomponent with the activity instance being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoyaltyOnboardingActivity> {}
  }
}
