/*
 * Registers the injector for FailedTrackingsSubmissionService in Dagger's multibound map of
 * AndroidInjector factories, keyed by that class. The nested subcomponent's Builder serves as the
 * factory, so each injection request builds a fresh subcomponent that injects the members of the
 * given service instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.tracking.FailedTrackingsSubmissionService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent.class)
public abstract class InjectorsModule_FailedTrackingsSubmissionService {
  /**
   * The private constructor blocks instantiation; Dagger reads only the annotations and abstract
   * bindings.
   */
  private InjectorsModule_FailedTrackingsSubmissionService() {
  }

  @Binds
  @IntoMap
  @ClassKey(FailedTrackingsSubmissionService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FailedTrackingsSubmissionServiceSubcomponent.Builder builder
  );

  @Subcomponent
  public interface FailedTrackingsSubmissionServiceSubcomponent extends
      AndroidInjector<FailedTrackingsSubmissionService> {

    @Subcomponent.Builder
    abstract class Builder extends
        AndroidInjector.Builder<FailedTrackingsSubmissionService> {
    }
  }
}
