package com.brivitro.android.modules;

import android.app.Service;

import com.brivitro.android.tracking.FailedTrackingsSubmissionService;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_FailedTrackingsSubmissionService {
  /**
   * The private constructor keeps the class from being instantiated outside itself; it only
   * carries binding declarations.
   */
  private InjectorsModule_FailedTrackingsSubmissionService() {
  }

  /**
   * Maps the subcomponent builder to an injector factory for Service types.
   */
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      FailedTrackingsSubmissionServiceSubcomponent.Builder builder
  );

  public interface FailedTrackingsSubmissionServiceSubcomponent extends
      AndroidInjector<FailedTrackingsSubmissionService> {

    abstract class Builder extends
        AndroidInjector.Builder<FailedTrackingsSubmissionService> {
    }
  }
}
