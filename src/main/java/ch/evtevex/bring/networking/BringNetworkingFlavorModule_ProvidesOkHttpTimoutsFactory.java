package ch.evtevex.bring.networking;

import ch.evtevex.bring.networking.okhttp.BringOkHttpTimeouts;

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
public final class BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory implements Factory {
  @Override
  public Object get() {
    return new BringOkHttpTimeouts();
  }

  public static final class InstanceHolder {
    public static final BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory INSTANCE = new BringNetworkingFlavorModule_ProvidesOkHttpTimoutsFactory();
  }
}
