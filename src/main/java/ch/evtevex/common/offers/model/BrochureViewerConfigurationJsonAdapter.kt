/*
 * Moshi adapter that reads and writes BrochureViewerConfiguration as a JSON object with the keys
 * fallbackPath and autoOpenBrochures. fromJson records in a bit mask which keys appeared, then
 * picks either the primary constructor or Kotlin's synthetic default-arguments constructor. That
 * second constructor is looked up by reflection once and cached in constructorRef. toJson writes
 * both keys in a fixed order.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BrochureViewerConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureViewerConfiguration>() {
   /**
    * The order of the names fixes the indices selectName returns: 0 for fallbackPath and 1 for
    * autoOpenBrochures.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("fallbackPath", "autoOpenBrochures"))
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "fallbackPath")
   private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet<Annotation>(), "autoOpenBrochures")

   override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BrochureViewerConfiguration").append(')')
   }

   override fun fromJson(reader: JsonReader): BrochureViewerConfiguration {
      var fallbackPath: String? = null
      var autoOpenBrochures: List<String>? = null
      // Every bit starts set, meaning "use the default"; reading a key clears its bit, so an
      // explicit null fallbackPath still counts as present.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }

            0 -> {
               fallbackPath = nullableStringAdapter.fromJson(reader)
               mask = mask and 0x01.inv()
            }

            1 -> {
               // A JSON null here throws, because the list property is non-null.
               autoOpenBrochures = listOfStringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("autoOpenBrochures", "autoOpenBrochures", reader)
               mask = mask and 0x02.inv()
            }
         }
      }
      reader.endObject()
      // All properties present: call the primary constructor, otherwise use the defaults constructor
      return if (mask == -4) {
          // Both bits cleared gives -1 and ~1 and ~2 = -4. If only fallbackPath was read, the mask
          // is -2 and bit 1 stays set, so the else branch lets the constructor default
          // autoOpenBrochures.
          BrochureViewerConfiguration(fallbackPath, autoOpenBrochures as List<String>)
      } else {
         // The constructor is cached after the first lookup; two threads racing here only repeat
         // the reflective lookup.
         val localConstructor: Constructor<BrochureViewerConfiguration> =
            constructorRef ?: BrochureViewerConfiguration::class.java.getDeclaredConstructor(
                   String::class.java,
            MutableList::class.java,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
         // The trailing null fills the default-constructor marker parameter.
         localConstructor.newInstance(
            fallbackPath,
            autoOpenBrochures,
            mask,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value: BrochureViewerConfiguration?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("fallbackPath")
      nullableStringAdapter.toJson(writer, value.fallbackPath)
      writer.name("autoOpenBrochures")
      listOfStringAdapter.toJson(writer, value.autoOpenBrochures)
      writer.endObject()
   }

   @Volatile
   private var constructorRef: Constructor<BrochureViewerConfiguration>? = null
}
