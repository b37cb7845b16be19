/*
 * Supplies a JobManager by drawing an application Context and a JobCreator from their providers
 * and passing them to CimBackendModule.jobManager, which creates the manager and then registers
 * the creator. Each get repeats both steps, so addJobCreator is called once per get on whatever
 * JobManager.create returns.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.evernote.android.job.JobManager;
import com.brivitro.android.misc.JobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CimBackendModule_JobManagerFactory implements Factory<JobManager> {
  /**
   * Provides the Context that JobManager.create receives.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<JobCreator> jobCreatorProvider;

  public CimBackendModule_JobManagerFactory(Provider<Context> appContextProvider,
      Provider<JobCreator> jobCreatorProvider) {
    this.appContextProvider = appContextProvider;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  @Override
  public JobManager get() {
    return proxyJobManager(appContextProvider.get(), jobCreatorProvider.get());
  }

  public static CimBackendModule_JobManagerFactory create(Provider<Context> appContextProvider,
      Provider<JobCreator> jobCreatorProvider) {
    return new CimBackendModule_JobManagerFactory(appContextProvider, jobCreatorProvider);
  }

  public static JobManager proxyJobManager(Context appContext, JobCreator jobCreator) {
    // A null manager from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(CimBackendModule.jobManager(appContext, jobCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
