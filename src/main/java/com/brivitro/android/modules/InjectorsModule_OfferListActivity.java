/*
 * Registers OfferListActivity for Dagger Android injection. A subcomponent does the injection, and
 * its builder is the factory stored for the activity class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.OfferListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_OfferListActivity.OfferListActivitySubcomponent.class)
public abstract class InjectorsModule_OfferListActivity {
  private InjectorsModule_OfferListActivity() {}

  /**
   * Contributes the builder to the factory map, keyed by OfferListActivity. The nested fragment
   * and tab classes have separate keys, so they need their own entries.
   */
  @Binds
  @IntoMap
  @ClassKey(OfferListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OfferListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OfferListActivitySubcomponent extends AndroidInjector<OfferListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfferListActivity> {}
  }
}
