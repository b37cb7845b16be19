/*
 * Makes ImprintActivity injectable by mapping its class to the builder of a subcomponent created
 * for each activity instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.ImprintActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.class)
public abstract class InjectorsModule_ImprintActivity {
  private InjectorsModule_ImprintActivity() {}

  /**
   * Lookup is by the activity's exact runtime class, so a subclass of ImprintActivity would need
   * its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ImprintActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImprintActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ImprintActivitySubcomponent extends AndroidInjector<ImprintActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImprintActivity> {}
  }
}
