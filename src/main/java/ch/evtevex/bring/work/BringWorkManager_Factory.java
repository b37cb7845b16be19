package ch.evtevex.bring.work;

import android.content.Context;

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
public final class BringWorkManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new BringWorkManager(contextProvider.get());
  }
}
