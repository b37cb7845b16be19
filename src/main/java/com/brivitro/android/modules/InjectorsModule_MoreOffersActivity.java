/*
 * Registers MoreOffersActivity for Dagger Android injection. A subcomponent performs the
 * injection, and its builder is published as the injector factory for that class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.MoreOffersActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent.class)
public abstract class InjectorsModule_MoreOffersActivity {
  private InjectorsModule_MoreOffersActivity() {}

  /**
   * Adds the builder to the multibound injector-factory map under the MoreOffersActivity class
   * key, which is where dispatching injection looks it up. A second binding with the same key
   * would be a duplicate map key, and Dagger rejects those.
   */
  @Binds
  @IntoMap
  @ClassKey(MoreOffersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreOffersActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MoreOffersActivitySubcomponent extends AndroidInjector<MoreOffersActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MoreOffersActivity> {}
  }
}
