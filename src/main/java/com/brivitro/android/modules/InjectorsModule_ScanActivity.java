/*
 * Makes ScanActivity injectable through Dagger Android by registering a subcomponent builder as
 * the activity's injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.ScanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ScanActivity.ScanActivitySubcomponent.class)
public abstract class InjectorsModule_ScanActivity {
  private InjectorsModule_ScanActivity() {}

  /**
   * Puts the builder into the factory map under the ScanActivity class key. A duplicate key from
   * another module would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ScanActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanActivitySubcomponent.Builder builder);

  /**
   * Each activity seeded through the Builder is injected by its own new subcomponent.
   */
  @Subcomponent
  public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ScanActivity> {}
  }
}
