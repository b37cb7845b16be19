/*
 * Registers a per-activity Dagger subcomponent for MJOnboardingActivity. The map binding below
 * lets AndroidInjector look up this subcomponent's builder by the activity's class, and the
 * builder then injects the activity.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.onboarding.MJOnboardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent.class)
public abstract class InjectorsModule_MJOnboardingActivity {
  private InjectorsModule_MJOnboardingActivity() {}

  /**
   * Puts this builder into the injector map under MJOnboardingActivity's class, so
   * injecting that activity finds it.
   */
  @Binds
  @IntoMap
  @ClassKey(MJOnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MJOnboardingActivitySubcomponent.Builder builder);

  /**
   * Dagger generates the code for this subcomponent. It injects the fields of a single
   * MJOnboardingActivity instance.
   */
  @Subcomponent
  public interface MJOnboardingActivitySubcomponent extends AndroidInjector<MJOnboardingActivity> {
    /**
     * AndroidInjector.Builder takes the activity instance and builds the subcomponent. Its body
     * stays empty because Dagger generates the implementation.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MJOnboardingActivity> {}
  }
}
