/*
 * Converts between JSON objects and SponsoredProductResponse values using Moshi. When reading,
 * each key is matched against a fixed name table and its value is handed to a per-type delegate
 * adapter taken from the Moshi instance at construction. A bitmask records which properties with
 * defaults appeared, and that mask decides between a direct constructor call and a reflective call
 * to the Kotlin default-argument constructor, which is cached after its first lookup. When
 * writing, all 21 keys are emitted in table order, and null properties are passed on to the
 * delegates.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.KeywordConfiguration
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.NameConfig
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductComplementaryLinking
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductEngagementActionResponse
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductProductFlavours
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductResponse
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductSubstitutionalLinking
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The moshi parameter is used only by the field initializers below to fetch delegate adapters; the
 * class does not keep it.
 */
public class SponsoredProductsResponse_SponsoredProductResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductResponse>() {
  /**
   * The order of these names defines the indices that selectName returns in fromJson, so index 7
   * is "specification" and index 16 is "currency". Inserting or reordering a name shifts every
   * when branch and every mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "campaign", "activeFrom",
      "activeTo", "itemId", "sectionId", "nameConfig", "specification", "icon", "adFlavour",
      "adIndicator", "keywordsConfig", "engagementAction", "forcedEngagement",
      "forcedEngagementRepeatedly", "revenue", "currency", "tracking", "substitutionalItemLinking",
      "productFlavours", "complementaryItemLinking")

  /**
   * This single String adapter serves all ten string keys; its trailing name argument does not
   * limit it to the "id" key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableNameConfigAdapter: JsonAdapter<NameConfig?> =
      moshi.adapter(NameConfig::class.java, emptySet(), "nameConfig")

  /**
   * Asking for the boxed Boolean type lets JSON null come back as null. The adapter is shared by
   * adFlavour, forcedEngagement and forcedEngagementRepeatedly.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "adFlavour")

  private val nullableKeywordConfigurationAdapter: JsonAdapter<KeywordConfiguration?> =
      moshi.adapter(KeywordConfiguration::class.java, emptySet(), "keywordsConfig")

  private val nullableSponsoredProductEngagementActionResponseAdapter:
      JsonAdapter<SponsoredProductEngagementActionResponse?> =
      moshi.adapter(SponsoredProductEngagementActionResponse::class.java, emptySet(),
      "engagementAction")

  /**
   * The boxed Int allows null, and Moshi's Int adapter throws on a number with a fraction or
   * outside the Int range.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "revenue")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  private val nullableSponsoredProductSubstitutionalLinkingAdapter:
      JsonAdapter<SponsoredProductSubstitutionalLinking?> =
      moshi.adapter(SponsoredProductSubstitutionalLinking::class.java, emptySet(),
      "substitutionalItemLinking")

  private val nullableSponsoredProductProductFlavoursAdapter:
      JsonAdapter<SponsoredProductProductFlavours?> =
      moshi.adapter(SponsoredProductProductFlavours::class.java, emptySet(), "productFlavours")

  private val nullableSponsoredProductComplementaryLinkingAdapter:
      JsonAdapter<SponsoredProductComplementaryLinking?> =
      moshi.adapter(SponsoredProductComplementaryLinking::class.java, emptySet(),
      "complementaryItemLinking")

  @Volatile
  private var constructorRef: Constructor<SponsoredProductResponse>? = null

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductResponse")
      append(')')
    }

  /**
   * Reads one JSON object. If a key appears twice, its last value wins, and a missing key leaves
   * its local null. Every value, including JSON null, goes to a delegate, so nothing here rejects
   * a missing or null property.
   */
  override fun fromJson(reader: JsonReader): SponsoredProductResponse {
    var id: String? = null
    var campaign: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var itemId: String? = null
    var sectionId: String? = null
    var nameConfig: NameConfig? = null
    var specification: String? = null
    var icon: String? = null
    var adFlavour: Boolean? = null
    var adIndicator: String? = null
    var keywordsConfig: KeywordConfiguration? = null
    var engagementAction: SponsoredProductEngagementActionResponse? = null
    var forcedEngagement: Boolean? = null
    var forcedEngagementRepeatedly: Boolean? = null
    var revenue: Int? = null
    var currency: String? = null
    var tracking: TrackingConfigurationResponse? = null
    var substitutionalItemLinking: SponsoredProductSubstitutionalLinking? = null
    var productFlavours: SponsoredProductProductFlavours? = null
    var complementaryItemLinking: SponsoredProductComplementaryLinking? = null
    // All bits start set. Each branch below for a defaultable property clears bit i for option
    // index i, so a bit still set at the end means the key was absent and its default should be
    // used.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)

        1 -> campaign = nullableStringAdapter.fromJson(reader)

        2 -> activeFrom = nullableStringAdapter.fromJson(reader)

        3 -> activeTo = nullableStringAdapter.fromJson(reader)

        4 -> itemId = nullableStringAdapter.fromJson(reader)

        5 -> sectionId = nullableStringAdapter.fromJson(reader)

        6 -> nameConfig = nullableNameConfigAdapter.fromJson(reader)

        7 -> {
          specification = nullableStringAdapter.fromJson(reader)
          // 0xffffff7f has only bit 7 clear, matching index 7, so a "specification" key, even with
          // JSON null, counts as supplied and suppresses its default.
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> icon = nullableStringAdapter.fromJson(reader)

        9 -> adFlavour = nullableBooleanAdapter.fromJson(reader)

        10 -> adIndicator = nullableStringAdapter.fromJson(reader)

        11 -> {
          keywordsConfig = nullableKeywordConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          engagementAction =
              nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          forcedEngagement = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          forcedEngagementRepeatedly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          revenue = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)

        18 -> {
          substitutionalItemLinking =
              nullableSponsoredProductSubstitutionalLinkingAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffbffff.toInt()
        }

        19 -> {
          productFlavours = nullableSponsoredProductProductFlavoursAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        20 -> {
          complementaryItemLinking =
              nullableSponsoredProductComplementaryLinkingAdapter.fromJson(reader)

          mask0 = mask0 and 0xffefffff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The loop has consumed every key, so the reader now stands at the closing brace that
    // endObject expects.
    reader.endObject()
    // The bits clear in 0xffe2077f are 7, 11 through 16 and 18 through 20, exactly the ten bits
    // the branches above clear. Equality therefore means every defaultable key appeared, and the
    // plain constructor can run. For example, an object without "currency" leaves bit 16 set,
    // which gives 0xffe3077f and takes the reflective path.
    return if (mask0 == 0xffe2077f.toInt()) {
      SponsoredProductResponse(
        id = id,
        campaign = campaign,
        activeFrom = activeFrom,
        activeTo = activeTo,
        itemId = itemId,
        sectionId = sectionId,
        nameConfig = nameConfig,
        specification = specification,
        icon = icon,
        adFlavour = adFlavour,
        adIndicator = adIndicator,
        keywordsConfig = keywordsConfig,
        engagementAction = engagementAction,
        forcedEngagement = forcedEngagement,
        forcedEngagementRepeatedly = forcedEngagementRepeatedly,
        revenue = revenue,
        currency = currency,
        tracking = tracking,
        substitutionalItemLinking = substitutionalItemLinking,
        productFlavours = productFlavours,
        complementaryItemLinking = complementaryItemLinking,
      )
    } else {
      // Looks up the constructor that takes the 21 property types, then an Int mask and a
      // DefaultConstructorMarker, which is the shape Kotlin gives a constructor with default
      // arguments. If the lookup fails, NoSuchMethodException propagates out of fromJson.
      val localConstructor: Constructor<SponsoredProductResponse> = this.constructorRef ?:
          SponsoredProductResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, NameConfig::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, KeywordConfiguration::class.java,
          SponsoredProductEngagementActionResponse::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          TrackingConfigurationResponse::class.java, SponsoredProductSubstitutionalLinking::class.java,
          SponsoredProductProductFlavours::class.java, SponsoredProductComplementaryLinking::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // In the mask, set bits tell the constructor which arguments to replace with their defaults,
      // and the trailing null fills the marker parameter. An exception thrown inside the
      // constructor arrives wrapped in InvocationTargetException.
      localConstructor.newInstance(
        id,
        campaign,
        activeFrom,
        activeTo,
        itemId,
        sectionId,
        nameConfig,
        specification,
        icon,
        adFlavour,
        adIndicator,
        keywordsConfig,
        engagementAction,
        forcedEngagement,
        forcedEngagementRepeatedly,
        revenue,
        currency,
        tracking,
        substitutionalItemLinking,
        productFlavours,
        complementaryItemLinking,
        mask0,
        null,
      )
    }
  }

  /**
   * Writes every property under the same key names that fromJson reads. If the writer drops null
   * values, reading that output back gives a default-carrying property its default rather than
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: SponsoredProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options table, though fromJson accepts them in any
    // order.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)

    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value_.activeFrom)

    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value_.activeTo)

    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)

    writer.name("sectionId")
    nullableStringAdapter.toJson(writer, value_.sectionId)

    writer.name("nameConfig")
    nullableNameConfigAdapter.toJson(writer, value_.nameConfig)

    writer.name("specification")
    nullableStringAdapter.toJson(writer, value_.specification)

    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)

    writer.name("adFlavour")
    nullableBooleanAdapter.toJson(writer, value_.adFlavour)

    writer.name("adIndicator")
    nullableStringAdapter.toJson(writer, value_.adIndicator)

    writer.name("keywordsConfig")
    nullableKeywordConfigurationAdapter.toJson(writer, value_.keywordsConfig)

    writer.name("engagementAction")
    nullableSponsoredProductEngagementActionResponseAdapter.toJson(writer, value_.engagementAction)

    writer.name("forcedEngagement")
    nullableBooleanAdapter.toJson(writer, value_.forcedEngagement)

    writer.name("forcedEngagementRepeatedly")
    nullableBooleanAdapter.toJson(writer, value_.forcedEngagementRepeatedly)

    writer.name("revenue")
    nullableIntAdapter.toJson(writer, value_.revenue)

    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)

    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)

    writer.name("substitutionalItemLinking")
    nullableSponsoredProductSubstitutionalLinkingAdapter.toJson(writer,
        value_.substitutionalItemLinking)

    writer.name("productFlavours")
    nullableSponsoredProductProductFlavoursAdapter.toJson(writer, value_.productFlavours)

    writer.name("complementaryItemLinking")
    nullableSponsoredProductComplementaryLinkingAdapter.toJson(writer,
        value_.complementaryItemLinking)

    // Closes the object that beginObject opened; a delegate that left the writer inside a nested
    // value would make this call fail.
    writer.endObject()
  }
}
