package com.brivitro.android.modules;

import com.brivitro.android.tracking.TrackingsSubmissionService;

import dagger.android.AndroidInjector;

public abstract class InjectorsModule_TrackSubmissionService {
    private InjectorsModule_TrackSubmissionService() {}

    /**
     * Registers the subcomponent builder as the Dagger AndroidInjector factory, so
     * TrackingsSubmissionService is injected through that subcomponent.
     */
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TrackingsSubmissionServiceSubcomponent.Builder builder);

    public interface TrackingsSubmissionServiceSubcomponent extends AndroidInjector<TrackingsSubmissionService> {
        abstract class Builder extends AndroidInjector.Builder<TrackingsSubmissionService> {
        }
    }
}
