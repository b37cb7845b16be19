package ch.evtevex.common.offersfront.dagger.loader;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class EmptyContentLoader_Factory implements Factory<EmptyContentLoader> {
  @Override
  public EmptyContentLoader get() {
    return new EmptyContentLoader();
  }

  public static final class InstanceHolder {
    public static final EmptyContentLoader_Factory INSTANCE = new EmptyContentLoader_Factory();
  }
}
