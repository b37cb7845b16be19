package com.brivitro.android.modules;

import android.app.Activity;

import com.brivitro.android.loyalty.LoyaltyWebViewActivity;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_LoyaltyWebViewActivity {
  /**
   * The private constructor keeps the class from being instantiated outside itself.
   */
  private InjectorsModule_LoyaltyWebViewActivity() {
  }

  /**
   * Binds this builder as the injector factory for LoyaltyWebViewActivity under Activity.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoyaltyWebViewActivitySubcomponent.Builder builder
  );

  public interface LoyaltyWebViewActivitySubcomponent extends
      AndroidInjector<LoyaltyWebViewActivity> {

    abstract class Builder extends
        AndroidInjector.Builder<LoyaltyWebViewActivity> {
    }
  }
}
