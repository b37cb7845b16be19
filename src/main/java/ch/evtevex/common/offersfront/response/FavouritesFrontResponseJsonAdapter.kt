/*
 * Reads and writes FavouritesFrontResponse as JSON with Moshi, using only the modules key and
 * skipping any other key. fromJson sets a bit mask that records whether modules was read. If it
 * was, fromJson calls the primary constructor. If not, it calls a defaults constructor found by
 * reflection, so the Kotlin default of an empty list applies. A single list adapter, built once
 * from the Moshi instance, handles both reading and writing.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FavouritesFrontResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavouritesFrontResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("modules")
  private val listOfModuleAdapter: JsonAdapter<List<OffersFrontResponse.Module>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OffersFrontResponse.Module::class.java), emptySet(), "modules")

  /**
   * Cached after the first lookup and marked volatile so other threads see it; if two threads
   * race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<FavouritesFrontResponse>? = null

  override fun fromJson(reader: JsonReader): FavouritesFrontResponse? {
    var modules: List<OffersFrontResponse.Module>? = null
    // Each set bit marks a defaulted parameter still missing; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the empty-list default.
          modules = listOfModuleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modules", "modules", reader)
          // Clearing bit 0 records that modules was read, turning -1 into 0xfffffffe (-2).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -2 only when modules was read, so the !! below cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FavouritesFrontResponse(
        modules = modules!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FavouritesFrontResponse> = this.constructorRef ?:
          FavouritesFrontResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the defaults constructor ignores the null modules argument and uses
      // the empty list.
      return localConstructor.newInstance(
          modules,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null is rejected rather than written as JSON null; the output always has exactly one modules
   * key.
   */
  override fun toJson(writer: JsonWriter, value_: FavouritesFrontResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modules")
    listOfModuleAdapter.toJson(writer, value_.modules)
    writer.endObject()
  }

  /**
   * 45 is only the starting buffer capacity.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FavouritesFrontResponse").append(')') }
}
