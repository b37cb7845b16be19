package ch.evtevex.bring.networking.okhttp

import dagger.internal.Factory
import java.util.UUID
import javax.annotation.Generated

/**
 * Provides a random id identifying this client instance.
 */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringOkHttpModule_ProvidesBringClientInstanceIdFactory : Factory<String> {
  override fun `get`(): String = UUID.randomUUID().toString()

  public class InstanceHolder {
    public companion object {
      @JvmField
      public val INSTANCE: BringOkHttpModule_ProvidesBringClientInstanceIdFactory =
          BringOkHttpModule_ProvidesBringClientInstanceIdFactory()
    }
  }
}
