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
public final class SecurityAuthenticator_Factory implements Factory<SecurityAuthenticator> {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public SecurityAuthenticator_Factory(
      Provider authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public SecurityAuthenticator get() {
    return new SecurityAuthenticator(authenticationManagerProvider.get());
  }

  public static SecurityAuthenticator_Factory create(Provider authenticationManagerProvider) {
    return new SecurityAuthenticator_Factory(authenticationManagerProvider);
  }
}
