/*
 * Adds LoyaltyWebViewActivity's injector factory to the class-keyed AndroidInjector map, using the
 * subcomponent Builder declared below. Injecting an activity of that class looks up this entry,
 * builds a new subcomponent and fills that activity's injected members.
 */
package com.brivitro.android.modules;

import com.brivitro.android.loyalty.LoyaltyWebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_LoyaltyWebViewActivity.LoyaltyWebViewActivitySubcomponent.class)
public abstract class InjectorsModule_LoyaltyWebViewActivity {
  /**
   * Never instantiated; the module exists only as declarations for Dagger.
   */
  private InjectorsModule_LoyaltyWebViewActivity() {
  }

  /**
   * The map key must be the activity's exact class, since lookup uses the runtime class of the
   * instance being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(LoyaltyWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoyaltyWebViewActivitySubcomponent.Builder builder
  );

  @Subcomponent
  public interface LoyaltyWebViewActivitySubcomponent extends
      AndroidInjector<LoyaltyWebViewActivity> {

    @Subcomponent.Builder
    abstract class Builder extends
        AndroidInjector.Builder<LoyaltyWebViewActivity> {
    }
  }
}
