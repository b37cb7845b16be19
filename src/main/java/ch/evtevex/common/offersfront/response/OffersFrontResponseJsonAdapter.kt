/*
 * Reads and writes OffersFrontResponse as JSON with Moshi. The modules key is required, and
 * mainViewModules can fall back to a constructor default. Both keys share one list adapter, and
 * any other key is skipped. A bit mask records whether mainViewModules was read, and fromJson uses
 * it to choose between the primary constructor and a defaults constructor found by reflection. A
 * missing modules key fails on both paths, and an explicit null for either key fails as soon as it
 * is read.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OffersFrontResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OffersFrontResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("modules", "mainViewModules")
  private val listOfModuleAdapter: JsonAdapter<List<OffersFrontResponse.Module>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OffersFrontResponse.Module::class.java), emptySet(), "modules")

  @Volatile
  private var constructorRef: Constructor<OffersFrontResponse>? = null

  override fun fromJson(reader: JsonReader): OffersFrontResponse? {
    var modules: List<OffersFrontResponse.Module>? = null
    var mainViewModules: List<OffersFrontResponse.Module>? = null
    // Only bit 1 is used, for mainViewModules; modules gets no bit and is checked for presence
    // when the object is built.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading modules leaves the mask as it is, because a missing modules key is reported
        // through missingProperty further down.
        0 -> modules = listOfModuleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modules", "modules", reader)
        1 -> {
          mainViewModules = listOfModuleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mainViewModules", "mainViewModules", reader)
          // Clearing bit 1 turns -1 into 0xfffffffd (-3).
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -3 only when mainViewModules was read, so the !! below cannot fail.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OffersFrontResponse(
        modules = modules ?:
            throw Util.missingProperty("modules", "modules", reader),
        mainViewModules = mainViewModules!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OffersFrontResponse> = this.constructorRef ?:
          OffersFrontResponse::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // modules is checked first; if bit 1 is still set, the defaults constructor replaces the
      // null mainViewModules with the class default.
      return localConstructor.newInstance(
          modules ?: throw Util.missingProperty("modules", "modules", reader),
          mainViewModules,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes both keys in a fixed order, modules then mainViewModules, even when a list is empty.
   */
  override fun toJson(writer: JsonWriter, value_: OffersFrontResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modules")
    listOfModuleAdapter.toJson(writer, value_.modules)
    writer.name("mainViewModules")
    listOfModuleAdapter.toJson(writer, value_.mainViewModules)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse").append(')') }
}
