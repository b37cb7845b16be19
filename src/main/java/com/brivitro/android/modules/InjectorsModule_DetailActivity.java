/*
 * Makes DetailActivity injectable by putting its class into the injector map with a factory that
 * builds a subcomponent around each activity instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.DetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_DetailActivity.DetailActivitySubcomponent.class)
public abstract class InjectorsModule_DetailActivity {
  private InjectorsModule_DetailActivity() {}

  /**
   * The builder is exposed as AndroidInjector.Factory<?>, the value type of that map, and the map
   * holds one value per class key.
   */
  @Binds
  @IntoMap
  @ClassKey(DetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailActivity> {}
  }
}
