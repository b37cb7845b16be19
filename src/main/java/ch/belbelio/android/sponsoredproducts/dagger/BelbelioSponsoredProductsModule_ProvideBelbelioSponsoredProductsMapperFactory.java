package ch.belbelio.android.sponsoredproducts.dagger;

import ch.belbelio.android.sponsoredproducts.rest.BelbelioSponsoredProductsMapper;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioSponsoredProductsModule_ProvideBelbelioSponsoredProductsMapperFactory implements Factory<BelbelioSponsoredProductsMapper> {
  @Override
  public BelbelioSponsoredProductsMapper get() {
    return new BelbelioSponsoredProductsMapper();
  }

  public static final class InstanceHolder {
    public static final BelbelioSponsoredProductsModule_ProvideBelbelioSponsoredProductsMapperFactory INSTANCE = new BelbelioSponsoredProductsModule_ProvideBelbelioSponsoredProductsMapperFactory();
  }
}
