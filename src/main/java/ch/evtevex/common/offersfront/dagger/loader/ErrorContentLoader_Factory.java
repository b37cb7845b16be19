package ch.evtevex.common.offersfront.dagger.loader;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ErrorContentLoader_Factory implements Factory<ErrorContentLoader> {
  @Override
  public ErrorContentLoader get() {
    return new ErrorContentLoader();
  }

  public static final class InstanceHolder {
    public static final ErrorContentLoader_Factory INSTANCE = new ErrorContentLoader_Factory();
  }
}
