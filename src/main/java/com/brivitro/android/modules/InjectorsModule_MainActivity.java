/*
 * Registers the injector for MainActivity. A subcomponent for the activity is declared, and its
 * builder is bound into the injector factory map under MainActivity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_MainActivity.MainActivitySubcomponent.class)
public abstract class InjectorsModule_MainActivity {
  private InjectorsModule_MainActivity() {}

  /**
   * The map key is the activity's class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
