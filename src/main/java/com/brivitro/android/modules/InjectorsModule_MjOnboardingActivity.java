/*
 * Registers the injector for OnboardingActivity. The module declares a subcomponent for that
 * activity and puts its builder into the injector factory map under OnboardingActivity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent.class)
public abstract class InjectorsModule_MjOnboardingActivity {
  private InjectorsModule_MjOnboardingActivity() {}

  /**
   * The key is OnboardingActivity's class, so injecting that activity reaches this builder.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {}
  }
}
