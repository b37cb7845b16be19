/*
 * Reads and writes BringEndpoints as a flat JSON object with ten string properties, using one
 * shared String adapter for every value. Reading requires each of the ten properties to be present
 * and non-null, and it skips unknown names. Writing emits the ten properties in a fixed order.
 * URLs pass through unchanged; the trailing-slash adjustment in BringEndpoints is not applied
 * here.
 */
package ch.evtevex.bring.networking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("WeakerAccess")
class BringEndpointsJsonAdapter(moshi: Moshi) : JsonAdapter<BringEndpoints>() {
	/**
	 * The position of each name here is the index selectName returns, so this order must match the
	 * branches in fromJson.
	 */
	@JvmField val options: JsonReader.Options = JsonReader.Options.of("name", "coreApi", "predictionApi",
			"trackingApi", "partnerApi", "offersApi", "adApi", "discountsApi", "userApi", "pushApi")
	@JvmField val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			setOf(), "name")

	/**
	 * If a key appears twice, the later value overwrites the earlier one.
	 */
	override fun fromJson(reader: JsonReader): BringEndpoints? {
		reader.beginObject()
		var name: String? = null
		var coreApi: String? = null
		var predictionApi: String? = null
		var trackingApi: String? = null
		var partnerApi: String? = null
		var offersApi: String? = null
		var adApi: String? = null
		var discountsApi: String? = null
		var userApi: String? = null
		var pushApi: String? = null
		while (reader.hasNext()) {
			// selectName returns the matched option index, or -1 for a name not in options.
			when (reader.selectName(options)) {
				// An explicit JSON null fails at once with unexpectedNull, naming the property and
				// the reader's path.
				0    -> name = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("name", "name", reader)
				1    -> coreApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("coreApi", "coreApi", reader)
				2    -> predictionApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("predictionApi", "predictionApi", reader)
				3    -> trackingApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("trackingApi", "trackingApi", reader)
				4    -> partnerApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("partnerApi", "partnerApi", reader)
				5    -> offersApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("offersApi", "offersApi", reader)
				6    -> adApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("adApi", "adApi", reader)
				7    -> discountsApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("discountsApi", "discountsApi", reader)
				8    -> userApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("userApi", "userApi", reader)
				9    -> pushApi = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("pushApi", "pushApi", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both calls are needed: skipName drops the unknown key and skipValue drops
					// its whole value, including nested objects or arrays, so the next loop starts
					// at the next key.
					reader.skipValue()
				}
			}
		}
		// All ten properties are checked only after the object is closed; the first one still
		// unset throws missingProperty.
		reader.endObject()
		return BringEndpoints(
				name = name ?: throw Util.missingProperty("name", "name", reader),
				coreApi = coreApi ?: throw Util.missingProperty("coreApi", "coreApi", reader),
				predictionApi = predictionApi
						?: throw Util.missingProperty("predictionApi", "predictionApi", reader),
				trackingApi = trackingApi
						?: throw Util.missingProperty("trackingApi", "trackingApi", reader),
				partnerApi = partnerApi
						?: throw Util.missingProperty("partnerApi", "partnerApi", reader),
				offersApi = offersApi
						?: throw Util.missingProperty("offersApi", "offersApi", reader),
				adApi = adApi ?: throw Util.missingProperty("adApi", "adApi", reader),
				discountsApi = discountsApi
						?: throw Util.missingProperty("discountsApi", "discountsApi", reader),
				userApi = userApi ?: throw Util.missingProperty("userApi", "userApi", reader),
				pushApi = pushApi ?: throw Util.missingProperty("pushApi", "pushApi", reader)
		)
	}

	/**
	 * Writing null is rejected; a caller that needs null output must wrap the adapter with
	 * nullSafe.
	 */
	override fun toJson(writer: JsonWriter, value: BringEndpoints?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("coreApi")
		stringAdapter.toJson(writer, value.coreApi)
		writer.name("predictionApi")
		stringAdapter.toJson(writer, value.predictionApi)
		writer.name("trackingApi")
		stringAdapter.toJson(writer, value.trackingApi)
		writer.name("partnerApi")
		stringAdapter.toJson(writer, value.partnerApi)
		writer.name("offersApi")
		stringAdapter.toJson(writer, value.offersApi)
		writer.name("adApi")
		stringAdapter.toJson(writer, value.adApi)
		writer.name("discountsApi")
		stringAdapter.toJson(writer, value.discountsApi)
		writer.name("userApi")
		stringAdapter.toJson(writer, value.userApi)
		writer.name("pushApi")
		stringAdapter.toJson(writer, value.pushApi)
		writer.endObject()
	}

	override fun toString(): String {
		// The capacity of 36 is the exact length of "GeneratedJsonAdapter(BringEndpoints)": 21 +
		// 14 + 1 characters.
		return StringBuilder(36).apply {
			append("GeneratedJsonAdapter(", "BringEndpoints", ")")
		}.toString()
	}
}
