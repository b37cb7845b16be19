/*
 * Registers the nested OfferListActivity.OfferListFragment for Dagger Android injection. A
 * per-instance subcomponent performs the injection, and its builder is published as the factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.OfferListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent.class)
public abstract class InjectorsModule_OfferListFragment {
  private InjectorsModule_OfferListFragment() {}

  /**
   * The map key is the nested fragment class itself, not OfferListActivity, so injecting the
   * fragment finds this entry and not the activity's.
   */
  @Binds
  @IntoMap
  @ClassKey(OfferListActivity.OfferListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OfferListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OfferListFragmentSubcomponent extends AndroidInjector<OfferListActivity.OfferListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfferListActivity.OfferListFragment> {}
  }
}
