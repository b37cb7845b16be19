package ch.belbelio.android.rest;

import ch.belbelio.android.dagger.BelbelioBrivitroModule_ProvidesBrivitroSwitzerlandApiAuthorizationFactory;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BelbelioBrivitroHeadersInterceptor_Factory implements Factory<BelbelioBrivitroHeadersInterceptor> {
  public final Provider<String> chAuthorizationProvider;

  public BelbelioBrivitroHeadersInterceptor_Factory(
      BelbelioBrivitroModule_ProvidesBrivitroSwitzerlandApiAuthorizationFactory chAuthorizationProvider) {
    this.chAuthorizationProvider = chAuthorizationProvider;
  }

  @Override
  public BelbelioBrivitroHeadersInterceptor get() {
    return new BelbelioBrivitroHeadersInterceptor(chAuthorizationProvider.get());
  }
}
