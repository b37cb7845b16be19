/*
 * Makes StartscreenActivity injectable through Dagger Android. The builder of a subcomponent that
 * injects one activity instance is registered as that class's factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.startscreen.StartscreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent.class)
public abstract class InjectorsModule_StartscreenActivity {
  private InjectorsModule_StartscreenActivity() {}

  /**
   * Adds the builder to the multibound factory map, keyed by StartscreenActivity. Injection of
   * that activity resolves through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(StartscreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartscreenActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface StartscreenActivitySubcomponent extends AndroidInjector<StartscreenActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StartscreenActivity> {}
  }
}
