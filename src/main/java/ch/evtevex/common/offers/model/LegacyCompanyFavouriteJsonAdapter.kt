/*
 * Converts LegacyCompanyFavourite to and from a JSON object with the keys uuid, companyId and
 * storeId through Moshi. fromJson reads each known key into a local variable and skips unknown
 * keys. It builds the object only after the whole object has been read, so uuid and companyId must
 * both be present and non-null, while storeId may be absent or null. toJson writes the three keys
 * in a fixed order.
 */
package ch.evtevex.common.offers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyCompanyFavouriteJsonAdapter(
	moshi: Moshi
) : JsonAdapter<LegacyCompanyFavourite>() {
	/**
	 * selectName returns the position of a key in this list, so the when branches 0, 1 and 2 in
	 * fromJson must follow this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("uuid", "companyId", "storeId")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "uuid")

	/**
	 * The nullable declared type lets a JSON null for storeId be stored instead of being rejected
	 * as it is for the other two keys.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "storeId")

	override fun fromJson(reader: JsonReader): LegacyCompanyFavourite {
		var uuid: String? = null
		var companyId: String? = null
		var storeId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for uuid throws here, while a missing uuid is reported
					// after the loop by missingProperty.
					uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
					"uuid", reader)
				}
				1 -> {
					companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
					"companyId", reader)
				}
				2 -> {
					storeId = nullableStringAdapter.fromJson(reader)
				}
				-1 -> {
					// An unknown key needs both its name and its value skipped, or the next
					// hasNext and selectName would read from the wrong place.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If a key is repeated, the branch overwrites the local variable, so the last value in the
		// input is used.
		return LegacyCompanyFavourite(
				uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
				companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
				storeId = storeId
		)
	}

	override fun toJson(writer: JsonWriter, value: LegacyCompanyFavourite?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("uuid")
		stringAdapter.toJson(writer, value.uuid)
		writer.name("companyId")
		stringAdapter.toJson(writer, value.companyId)
		writer.name("storeId")
		nullableStringAdapter.toJson(writer, value.storeId)
		writer.endObject()
	}

	override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LegacyCompanyFavourite").append(')')
    }
}
