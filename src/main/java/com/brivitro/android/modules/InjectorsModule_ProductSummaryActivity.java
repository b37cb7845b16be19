/*
 * Registers ProductSummaryActivity for Dagger Android injection. A subcomponent does the work, and
 * its builder is the injector factory stored under the activity's class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.product_summary.ProductSummaryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent.class)
public abstract class InjectorsModule_ProductSummaryActivity {
  private InjectorsModule_ProductSummaryActivity() {}

  /**
   * Contributes the builder to the injector-factory map under the ProductSummaryActivity key. This
   * is the entry dispatching injection resolves for that activity.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductSummaryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductSummaryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ProductSummaryActivitySubcomponent extends AndroidInjector<ProductSummaryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProductSummaryActivity> {}
  }
}
