package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A Moshi JsonAdapter factory for handling polymorphic types whose label is stored in a sibling
 * field next to the payload instead of inside it.
 *
 * The JSON object is expected to hold the label field first and the content field second:
 * ```
 * { "<labelKey>": "<label>", "<contentKey>": { ... } }
 * ```
 * Labels are associated with types using [withSubtype].
 *
 * @param T The base type this factory handles.
 * @param baseType The Java [Class] representation of [T].
 * @param contentKey The name of the JSON property that holds the actual object payload.
 * @param labelKey The name of the JSON property that holds the label.
 * @param labels The ordered list of unique string labels mapped to [subtypes].
 * @param subtypes The ordered list of [Type]s corresponding to [labels].
 * @param defaultValue The value to return if the label does not match any known subtype.
 * If [defaultValueSet] is false, an exception is thrown instead.
 * @param defaultValueSet Whether a fallback [defaultValue] is available.
 */
public class ExternalDiscriminatorPolymorphicJsonAdapterFactory<T>(
    @JvmField val baseType: Class<T>,
    @JvmField val contentKey: String,
    @JvmField val labelKey: String,
    @JvmField val labels: List<String>,
    @JvmField val subtypes: List<Type>,
    private val defaultValue: T?,
    private val defaultValueSet: Boolean
) : JsonAdapter.Factory {

  override fun create(
      type: Type,
      annotations: Set<Annotation>,
      moshi: Moshi,
  ): JsonAdapter<*>? {
    // Returning null lets Moshi try other factories for subtypes and annotated uses.
    if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
    // These adapters share the index of labels and subtypes.
    val jsonAdapters =
        subtypes.indices.mapTo(ArrayList()) {
          // Proactively resolve the adapters, and fail early if one doesn't exist.
          moshi.adapter<Any>(subtypes[it])
        }
    // With nullSafe, JSON null reads as null and a null value is written as JSON null.
    return PolymorphicJsonAdapter(contentKey, labelKey, labels, subtypes, jsonAdapters, defaultValue, defaultValueSet)
        .nullSafe()
  }

  public fun withSubtype(
      subtype: Class<out T>,
      label: String
  ): ExternalDiscriminatorPolymorphicJsonAdapterFactory<T> {
    // With a duplicate label, indexOf would find only the first entry, so the later subtype could
    // never be read.
    require(label !in labels) { "Labels must be unique." }
    // The factory is immutable, so chained calls must keep the returned instance.
    return ExternalDiscriminatorPolymorphicJsonAdapterFactory(
        baseType = baseType,
        contentKey = contentKey,
        labelKey = labelKey,
        labels = labels + label,
        subtypes = subtypes + subtype,
        defaultValue = defaultValue,
        defaultValueSet = defaultValueSet
    )
  }

  private class PolymorphicJsonAdapter(
      val contentKey: String,
      val labelKey: String,
      val labels: List<String>,
      val subtypes: List<Type>,
      val jsonAdapters: ArrayList<JsonAdapter<Any>>,
      val defaultValue: Any?,
      val defaultValueSet: Boolean
  ) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
      reader.beginObject()
      // the label is expected as the first property
      reader.skipName()
      // The first property's name is not checked. If the content comes first, reading fails or
      // misreads it.
      val label = reader.nextString()!!
      val labelIndex = labels.indexOf(label)
      if (labelIndex == -1) {
        // skip the name and value of the content property
        reader.skipValue()
        reader.skipValue()
        reader.endObject()

        // The object is fully consumed before returning, so the reader stays aligned for the data
        // that follows.
        if (defaultValueSet) {
          return defaultValue
        } else {
          throw JsonDataException("Missing label for $labelKey")
        }
      }

      reader.skipName()
      val value = jsonAdapters[labelIndex].fromJson(reader)
      reader.endObject()
      return value
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
      if (value == null) return
      val subtype: Class<*> = value::class.java
      // Only an exact class match counts. A subclass of a registered subtype is rejected.
      val index = subtypes.indexOf(subtype)
      if (index == -1) {
        throw IllegalArgumentException(
            "Expected one of $subtypes but found $value, a ${value::class.java}. Register this subtype."
        )
      }
      val adapter = jsonAdapters[index]
      writer.beginObject()
      writer.name(labelKey).value(labels[index])
      writer.name(contentKey)
      val flattenToken = writer.beginFlatten()
      adapter.toJson(writer, value)
      writer.endFlatten(flattenToken)
      writer.endObject()
    }

    override fun toString() = "PolymorphicJsonAdapter($labelKey)"
  }
}
