package ch.evtevex.common.security.rest;

import ch.evtevex.common.security.AuthenticationManager;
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
public final class TokenAuthorizationProvider_Factory implements Factory<TokenAuthorizationProvider> {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public TokenAuthorizationProvider_Factory(
      Provider authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public TokenAuthorizationProvider get() {
    return new TokenAuthorizationProvider(authenticationManagerProvider.get());
  }

  public static TokenAuthorizationProvider_Factory create(Provider authenticationManagerProvider) {
    return new TokenAuthorizationProvider_Factory(authenticationManagerProvider);
  }
}
