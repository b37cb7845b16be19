package ch.belbelio.android.location.dagger;

import ch.belbelio.android.location.rest.BelbelioLanguageManager;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory implements Factory {
  @Override
  public Object get() {
    return new BelbelioLanguageManager();
  }

  public static final class InstanceHolder {
    public static final BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory INSTANCE = new BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory();
  }
}
