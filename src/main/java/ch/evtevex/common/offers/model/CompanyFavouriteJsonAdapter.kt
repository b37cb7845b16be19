/*
 * Moshi adapter that converts CompanyFavourite to and from a JSON object with five keys. fromJson
 * collects each value into a local as its key arrives, skips unknown keys, and builds the object
 * only after endObject. favouriteIdentifier and source are required, while the three ids are
 * optional. toJson writes all five keys in the order the options list them.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyFavouriteJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyFavourite>() {
   /**
    * The position of each name is the index that selectName returns, and the when branches below
    * rely on it.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
      "favouriteIdentifier", "source", "providerId", "companyIdentifier", "storeIdentifier"
   )
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "favouriteIdentifier")
   private val offersSourceAdapter: JsonAdapter<OffersSource> = moshi.adapter(OffersSource::class.java, emptySet<Annotation>(), "source")
   /**
    * One nullable adapter serves providerId, companyIdentifier and storeIdentifier.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "providerId")

   override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CompanyFavourite").append(')')
   }

   override fun fromJson(reader: JsonReader): CompanyFavourite {
      var favouriteIdentifier: String? = null
      var source: OffersSource? = null
      var providerId: String? = null
      var companyIdentifier: String? = null
      var storeIdentifier: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Keys outside the options, such as a misspelt name, are discarded along with their
               // value instead of failing.
               reader.skipName()
               reader.skipValue()
            }

            0 -> {
               // An explicit null for a required key fails here with unexpectedNull; a repeated
               // key overwrites the earlier value.
               favouriteIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "favouriteIdentifier",
                  "favouriteIdentifier",
                  reader
               )
            }

            1 -> {
               source = offersSourceAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("source", "source", reader)
            }

            // The optional ids stay null whether the key is absent or holds null.
            2 -> providerId = nullableStringAdapter.fromJson(reader)
            3 -> companyIdentifier = nullableStringAdapter.fromJson(reader)
            4 -> storeIdentifier = nullableStringAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      // A required key that never appeared leaves its local null, and this raises missingProperty
      // only now, after the whole object has been read.
      return CompanyFavourite(
         favouriteIdentifier = favouriteIdentifier ?: throw Util.missingProperty(
            "favouriteIdentifier",
            "favouriteIdentifier",
            reader
         ),
         source = source ?: throw Util.missingProperty("source", "source", reader),
         providerId = providerId,
         companyIdentifier = companyIdentifier,
         storeIdentifier = storeIdentifier
      )
   }

   override fun toJson(writer: JsonWriter, value: CompanyFavourite?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("favouriteIdentifier")
      stringAdapter.toJson(writer, value.favouriteIdentifier)
      writer.name("source")
      offersSourceAdapter.toJson(writer, value.source)
      writer.name("providerId")
      nullableStringAdapter.toJson(writer, value.providerId)
      writer.name("companyIdentifier")
      nullableStringAdapter.toJson(writer, value.companyIdentifier)
      writer.name("storeIdentifier")
      nullableStringAdapter.toJson(writer, value.storeIdentifier)
      writer.endObject()
   }
}
