package ch.evtevex.bring.networking.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringGsonModule_ProvidesApiGsonFactory(
  public val additionalTypeAdapterFactoriesProvider: Provider<List<TypeAdapterFactory>>,
) : Factory<Gson> {
  override fun `get`(): Gson {
    val additionalTypeAdapterFactories = additionalTypeAdapterFactoriesProvider.`get`()
    var builder = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .serializeNulls()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())
    for (factory in additionalTypeAdapterFactories) {
      builder = builder.registerTypeAdapterFactory(factory)
    }
    return builder.create()
  }
}
