package ch.evtevex.bring.firebase.crash;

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
public final class BringFirebaseCrash_Factory implements Factory {
  @Override
  public Object get() {
    return new BringFirebaseCrash();
  }

  public static final class InstanceHolder {
    public static final BringFirebaseCrash_Factory INSTANCE = new BringFirebaseCrash_Factory();
  }
}
