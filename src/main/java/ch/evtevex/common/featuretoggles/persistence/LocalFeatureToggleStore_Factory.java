package ch.evtevex.common.featuretoggles.persistence;

import ch.evtevex.common.featuretoggles.service.FeatureToggleService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LocalFeatureToggleStore_Factory implements Factory {
  public final Provider<FeatureToggleService> featureToggleServiceProvider;

  public final Provider<FeatureToggleAssignmentDao> featureToggleAssignmentDaoProvider;

  public LocalFeatureToggleStore_Factory(
      Provider<FeatureToggleService> featureToggleServiceProvider,
      Provider<FeatureToggleAssignmentDao> featureToggleAssignmentDaoProvider) {
    this.featureToggleServiceProvider = featureToggleServiceProvider;
    this.featureToggleAssignmentDaoProvider = featureToggleAssignmentDaoProvider;
  }

  @Override
  public Object get() {
    return new LocalFeatureToggleStore(featureToggleServiceProvider.get(), featureToggleAssignmentDaoProvider.get());
  }
}
