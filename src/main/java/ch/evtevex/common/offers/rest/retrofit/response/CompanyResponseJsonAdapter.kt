/*
 * Converts CompanyResponse to and from JSON with Moshi, passing each field to an adapter that is
 * taken from the Moshi instance at construction. Reading matches key names against a fixed option
 * list, so each of the seven fields is optional and unknown keys are skipped. Writing emits all
 * seven names in a fixed order, whatever their values.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CompanyResponse>() {
	/**
	 * The index order here must match the branches in fromJson: "id" is 0 and "store" is 6, so
	 * reordering either side would fill the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "brn", "source", "providerId", "title", "logoUrl", "store")

	/**
	 * One String adapter is shared by id, brn, providerId, title and logoUrl.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

	private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> = moshi.adapter(SourceResponse::class.java, emptySet(), "source")

	private val nullableStoreResponseAdapter: JsonAdapter<StoreResponse?> = moshi.adapter(StoreResponse::class.java, emptySet(), "store")

	override fun toString(): String {
		return buildString(37) {
			append("GeneratedJsonAdapter(").append("CompanyResponse").append(')')
		}
	}

	override fun fromJson(reader: JsonReader): CompanyResponse {
		var id: String? = null
		var brn: String? = null
		var source: SourceResponse? = null
		var providerId: String? = null
		var title: String? = null
		var logoUrl: String? = null
		var store: StoreResponse? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for a name not in options, and the name and its whole value
			// are then skipped, so extra keys from the server do not fail parsing; a repeated key
			// overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> id = nullableStringAdapter.fromJson(reader)
				1 -> brn = nullableStringAdapter.fromJson(reader)
				2 -> source = nullableSourceResponseAdapter.fromJson(reader)
				3 -> providerId = nullableStringAdapter.fromJson(reader)
				4 -> title = nullableStringAdapter.fromJson(reader)
				5 -> logoUrl = nullableStringAdapter.fromJson(reader)
				6 -> store = nullableStoreResponseAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// A key absent from the JSON leaves its variable null, so the result may hold any mix of
		// null fields.
		return CompanyResponse(
			id = id,
			brn = brn,
			source = source,
			providerId = providerId,
			title = title,
			logoUrl = logoUrl,
			store = store,
		)
	}

	override fun toJson(writer: JsonWriter, value: CompanyResponse?) {
		// A null top-level value is rejected here; callers that need to write one must wrap this
		// adapter with nullSafe().
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		nullableStringAdapter.toJson(writer, value.id)
		writer.name("brn")
		nullableStringAdapter.toJson(writer, value.brn)
		writer.name("source")
		nullableSourceResponseAdapter.toJson(writer, value.source)
		writer.name("providerId")
		nullableStringAdapter.toJson(writer, value.providerId)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.name("logoUrl")
		nullableStringAdapter.toJson(writer, value.logoUrl)
		writer.name("store")
		nullableStoreResponseAdapter.toJson(writer, value.store)
		writer.endObject()
	}
}
