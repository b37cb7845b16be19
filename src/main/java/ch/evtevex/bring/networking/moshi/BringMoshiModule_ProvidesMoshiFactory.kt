package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.SetFactory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringMoshiModule_ProvidesMoshiFactory(
  adaptersProvider: SetFactory<JsonAdapter.Factory>,
) : Factory<Moshi> {
  private val adaptersProvider: Provider<Set<JsonAdapter.Factory>> = adaptersProvider

  override fun `get`(): Moshi {
    return providesMoshi(adaptersProvider.`get`())
  }

  public companion object {
    @JvmStatic
    public fun providesMoshi(adapters: Set<JsonAdapter.Factory>): Moshi {
      val builder = Moshi.Builder()
      adapters.forEach { factory -> builder.add(factory) }
      builder.add(DateTimeAdapter())
      return builder.buildWithBaseAdapters()
    }
  }
}
