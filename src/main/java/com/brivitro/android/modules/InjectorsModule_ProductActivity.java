/*
 * Makes ProductActivity injectable through Dagger Android. A subcomponent injects each activity
 * instance, and its builder is registered as the factory for the class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.product.ProductActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_ProductActivity.ProductActivitySubcomponent.class)
public abstract class InjectorsModule_ProductActivity {
  private InjectorsModule_ProductActivity() {}

  /**
   * Binds the builder into the multibound factory map with ProductActivity as the key. A second
   * binding for the same class would be a rejected duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ProductActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ProductActivitySubcomponent extends AndroidInjector<ProductActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProductActivity> {}
  }
}
