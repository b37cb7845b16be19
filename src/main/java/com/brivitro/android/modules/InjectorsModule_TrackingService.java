package com.brivitro.android.modules;

import android.app.Service;

import com.brivitro.android.misc.TrackingService;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_TrackingService {
  private InjectorsModule_TrackingService() {
  }

  /**
   * Binds the TrackingService subcomponent builder as its injector factory under Service.
   */
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      TrackingServiceSubcomponent.Builder builder
  );

  public interface TrackingServiceSubcomponent extends AndroidInjector<TrackingService> {

    abstract class Builder extends
        AndroidInjector.Builder<TrackingService> {
    }
  }
}
