/*
 * Registers the builder of a subcomponent for TrackingsSubmissionService in the map of
 * AndroidInjector factories, keyed by that service class, so dagger.android can inject the
 * service.
 */
package com.brivitro.android.modules;

import com.brivitro.android.tracking.TrackingsSubmissionService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent.class)
public abstract class InjectorsModule_TrackSubmissionService {
    private InjectorsModule_TrackSubmissionService() {}

    /**
     * Each injection of the service asks this Builder for a new subcomponent seeded with that
     * service instance.
     */
    @Binds
    @IntoMap
    @ClassKey(TrackingsSubmissionService.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TrackingsSubmissionServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface TrackingsSubmissionServiceSubcomponent extends AndroidInjector<TrackingsSubmissionService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TrackingsSubmissionService> {
        }
    }
}
