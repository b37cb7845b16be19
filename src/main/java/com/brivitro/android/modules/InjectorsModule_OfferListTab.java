/*
 * Makes the nested OfferListActivity.OfferListTab injectable through Dagger Android by binding a
 * subcomponent builder as its injector factory.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.OfferListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_OfferListTab.OfferListTabSubcomponent.class)
public abstract class InjectorsModule_OfferListTab {
  private InjectorsModule_OfferListTab() {}

  /**
   * Keys the builder by the nested OfferListTab class in the injector-factory map. This entry is
   * separate from the ones for the enclosing activity and for OfferListFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(OfferListActivity.OfferListTab.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OfferListTabSubcomponent.Builder builder);

  /**
   * The Builder seeds one tab instance and builds the subcomponent that injects it.
   */
  @Subcomponent
  public interface OfferListTabSubcomponent extends AndroidInjector<OfferListActivity.OfferListTab> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfferListActivity.OfferListTab> {}
  }
}
