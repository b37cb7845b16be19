/*
 * Registers StoreListActivity for Dagger Android injection. A subcomponent injects the activity,
 * and its builder is the factory stored for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.StoreListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_StoreListActivity.StoreListActivitySubcomponent.class)
public abstract class InjectorsModule_StoreListActivity {
  private InjectorsModule_StoreListActivity() {}

  /**
   * Keys the builder by StoreListActivity in the factory map. Its nested fragment and tab classes
   * have keys of their own, so they need separate entries.
   */
  @Binds
  @IntoMap
  @ClassKey(StoreListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreListActivitySubcomponent.Builder builder);

  /**
   * The Builder seeds the activity and builds the subcomponent that injects it.
   */
  @Subcomponent
  public interface StoreListActivitySubcomponent extends AndroidInjector<StoreListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StoreListActivity> {}
  }
}
