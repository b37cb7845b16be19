/*
 * Reads and writes OffersConfiguration as a JSON object with five keys. While reading, fromJson
 * clears one bit of mask0 for each key it finds. If all five keys were present, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin synthetic defaults constructor by
 * reflection and passes the mask, so that constructor applies the declared defaults to the missing
 * properties. That constructor is looked up once and then cached in constructorRef.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OffersConfigurationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OffersConfiguration>() {
	private val options: JsonReader.Options = JsonReader.Options.of("providerId", "onboarding",
			"favouriteBadgeConfig", "brochureViewerConfig", "tracking")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "providerId")

	/**
	 * onboarding and favouriteBadgeConfig both use this adapter, since both are declared as Any?.
	 */
	private val nullableAnyAdapter: JsonAdapter<Any?> =
		moshi.adapter(Any::class.java, emptySet(), "onboarding")

	private val brochureViewerConfigurationAdapter:
		JsonAdapter<BrochureViewerConfiguration> =
		moshi.adapter(BrochureViewerConfiguration::class.java, emptySet(), "brochureViewerConfig")

	private val nullableTrackingConfigurationResponseAdapter:
		JsonAdapter<TrackingConfigurationResponse?> =
		moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

	@Volatile
	private var constructorRef: Constructor<OffersConfiguration>? = null

	override fun fromJson(reader: JsonReader): OffersConfiguration {
		var providerId: String? = null
		var onboarding: Any? = null
		var favouriteBadgeConfig: Any? = null
		var brochureViewerConfig: BrochureViewerConfiguration? = null
		var tracking: TrackingConfigurationResponse? = null
		// All bits start set, and a set bit means the property takes its default. Bit 0x01 is
		// providerId and bit 0x10 is tracking, in the same order as options.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					providerId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x01.inv()
				}
				1 -> {
					onboarding = nullableAnyAdapter.fromJson(reader)
					mask0 = mask0 and 0x02.inv()
				}
				2 -> {
					favouriteBadgeConfig = nullableAnyAdapter.fromJson(reader)
					mask0 = mask0 and 0x04.inv()
				}
				3 -> {
					brochureViewerConfig = brochureViewerConfigurationAdapter.fromJson(reader)
					// An explicit null throws because the property is non-null, while a missing
					// key is allowed and gets the default BrochureViewerConfiguration.
					if (brochureViewerConfig == null) {
						throw Util.unexpectedNull("brochureViewerConfig", "brochureViewerConfig",
						reader)
					}
					mask0 = mask0 and 0x08.inv()
				}
				4 -> {
					tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xffffffe0 is -1 with the low five bits cleared, meaning all keys were read. Example:
		// input with only providerId and tracking leaves 0xffffffee, which takes the reflective
		// path with defaults for onboarding, favouriteBadgeConfig and brochureViewerConfig.
		return if (mask0 == 0xffffffe0.toInt()) {
			// brochureViewerConfig cannot be null here, because bit 0x08 is cleared only after its
			// null check has passed.
			OffersConfiguration(providerId, onboarding, favouriteBadgeConfig, brochureViewerConfig!!,
					tracking)
		} else {
			// The looked-up signature is the five property types followed by an Int mask and the
			// defaults marker, which matches the synthetic constructor that Kotlin generates for
			// default arguments.
			val localConstructor: Constructor<OffersConfiguration> = this.constructorRef ?:
					OffersConfiguration::class.java.getDeclaredConstructor(String::class.java,
					Any::class.java, Any::class.java, BrochureViewerConfiguration::class.java,
					TrackingConfigurationResponse::class.java, Integer.TYPE,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(providerId, onboarding, favouriteBadgeConfig,
					brochureViewerConfig, tracking, mask0, null)
		}
	}

	/**
	 * Every property is written, including nulls, and the key order is fixed regardless of the
	 * input order.
	 */
	override fun toJson(writer: JsonWriter, value: OffersConfiguration?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("providerId")
		nullableStringAdapter.toJson(writer, value.providerId)
		writer.name("onboarding")
		nullableAnyAdapter.toJson(writer, value.onboarding)
		writer.name("favouriteBadgeConfig")
		nullableAnyAdapter.toJson(writer, value.favouriteBadgeConfig)
		writer.name("brochureViewerConfig")
		brochureViewerConfigurationAdapter.toJson(writer, value.brochureViewerConfig)
		writer.name("tracking")
		nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
		writer.endObject()
	}

	override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OffersConfiguration").append(')')
    }
}
