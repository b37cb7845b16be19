package ch.evtevex.bring.networking.okhttp;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;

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
public final class BringOkHttpModule_ProvidesLoggingInterceptorFactory implements Factory {
  public final Provider<Boolean> restLoggingEnabledProvider;

  public BringOkHttpModule_ProvidesLoggingInterceptorFactory(
      Provider<Boolean> restLoggingEnabledProvider) {
    this.restLoggingEnabledProvider = restLoggingEnabledProvider;
  }

  @Override
  public Object get() {
    boolean restLoggingEnabled = restLoggingEnabledProvider.get().booleanValue();
    BringHttpLoggingInterceptor interceptor = new BringHttpLoggingInterceptor(0);
    // Full request/response bodies are only logged when REST logging is enabled
    interceptor.level = restLoggingEnabled ? BringHttpLoggingInterceptor.Level.BODY
        : BringHttpLoggingInterceptor.Level.NONE;
    return interceptor;
  }
}
