/*
 * Maps LocationActivity to the builder of a subcomponent that is seeded with one activity instance
 * and injects its members.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.LocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LocationActivity.LocationActivitySubcomponent.class)
public abstract class InjectorsModule_LocationActivity {
  private InjectorsModule_LocationActivity() {}

  /**
   * This key matches LocationActivity exactly; without it, injecting the activity fails with
   * IllegalArgumentException.
   */
  @Binds
  @IntoMap
  @ClassKey(LocationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LocationActivitySubcomponent extends AndroidInjector<LocationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationActivity> {}
  }
}
