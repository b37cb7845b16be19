package com.brivitro.android.modules;

import android.app.Activity;

import com.brivitro.android.store.StoreActivity;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_StoreActivity {
  private InjectorsModule_StoreActivity() {
  }

  /**
   * Binds the StoreActivity subcomponent builder as its injector factory under Activity.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      StoreActivitySubcomponent.Builder builder
  );

  public interface StoreActivitySubcomponent extends AndroidInjector<StoreActivity> {

    abstract class Builder extends
        AndroidInjector.Builder<StoreActivity> {
    }
  }
}
