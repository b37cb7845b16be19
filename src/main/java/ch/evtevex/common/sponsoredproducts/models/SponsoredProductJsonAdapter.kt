/*
 * Converts SponsoredProduct objects to and from JSON objects through Moshi, handing each property
 * to an adapter for its type that is fetched from the Moshi instance once, at construction.
 * fromJson accepts keys in any order by matching them against a fixed name table, and records in a
 * bit mask which defaultable properties appeared. It then calls the primary constructor directly
 * when all of them appeared, or else a Kotlin defaults constructor found by reflection and cached
 * in constructorRef. toJson writes all 21 properties in table order. The only state that changes
 * after construction is the cached constructor.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.EngagementAction
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.KeywordConfig
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.NameConfig
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.SubstitutionalItemLinking
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi that can supply adapters for NameConfig, KeywordConfig, EngagementAction,
 * ProductFlavourConfig, SubstitutionalItemLinking and TrackingConfigurationResponse; the lookups
 * run in the property initializers, so a missing adapter fails when this class is constructed
 * rather than on the first parse.
 */
class SponsoredProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProduct>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * depend on this order, and so do the mask bits they clear; inserting a name shifts every later
   * branch. Index 9 (isAd) maps to bit 0x200, and each later defaultable name up to index 19 takes
   * the next bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "identification",
    "campaign",
    "validFrom",
    "validTo",
    "itemId",
    "sectionId",
    "nameConfig",
    "specification",
    "icon",
    "isAd",
    "adIndicator",
    "keywordConfig",
    "defaultEngagementAction",
    "productFlavourConfig",
    "forcedEngagement",
    "forcedEngagementRepeatedly",
    "currency",
    "revenue",
    "substitutionalItemLinking",
    "complementaryLinkingItemIds",
    "tracking",
  )

  /**
   * Reused for all eight non-null String properties, for reading and for writing, even though it
   * is looked up under the first one's name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identification")

  private val nameConfigAdapter: JsonAdapter<NameConfig> = moshi.adapter(NameConfig::class.java, emptySet(), "nameConfig")

  /**
   * Reused for isAd, forcedEngagement and forcedEngagementRepeatedly.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAd")

  /**
   * Same String type as stringAdapter but kept for the two properties that accept JSON null,
   * adIndicator and currency.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adIndicator")

  private val nullableKeywordConfigAdapter: JsonAdapter<KeywordConfig?> = moshi.adapter(KeywordConfig::class.java, emptySet(), "keywordConfig")

  private val nullableEngagementActionAdapter: JsonAdapter<EngagementAction?> = moshi.adapter(EngagementAction::class.java, emptySet(), "defaultEngagementAction")

  private val nullableProductFlavourConfigAdapter: JsonAdapter<ProductFlavourConfig?> = moshi.adapter(ProductFlavourConfig::class.java, emptySet(), "productFlavourConfig")

  /**
   * Boxed Int so that revenue can be null, matching the Int::class.javaObjectType slot in the
   * reflective constructor signature.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "revenue")

  private val nullableSubstitutionalItemLinkingAdapter: JsonAdapter<SubstitutionalItemLinking?> = moshi.adapter(SubstitutionalItemLinking::class.java, emptySet(), "substitutionalItemLinking")

  /**
   * Built with Types so that the String element type survives erasure for the lookup.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "complementaryLinkingItemIds")

  private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  @Volatile
  private var constructorRef: Constructor<SponsoredProduct>? = null

  /**
   * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
   * earlier value. Required properties fail in two ways: an explicit JSON null throws
   * unexpectedNull at once, while an absent key throws missingProperty only after the whole object
   * has been read.
   */
  override fun fromJson(reader: JsonReader): SponsoredProduct {
    var identification: String? = null
    var campaign: String? = null
    var validFrom: String? = null
    var validTo: String? = null
    var itemId: String? = null
    var sectionId: String? = null
    var nameConfig: NameConfig? = null
    var specification: String? = null
    var icon: String? = null
    // These false values are only placeholders: while a flag's mask bit stays set, the defaults
    // constructor ignores the value passed and uses the property's declared default.
    var isAd: Boolean? = false
    var adIndicator: String? = null
    var keywordConfig: KeywordConfig? = null
    var defaultEngagementAction: EngagementAction? = null
    var productFlavourConfig: ProductFlavourConfig? = null
    var forcedEngagement: Boolean? = false
    var forcedEngagementRepeatedly: Boolean? = false
    var currency: String? = null
    var revenue: Int? = null
    var substitutionalItemLinking: SubstitutionalItemLinking? = null
    var complementaryLinkingItemIds: List<String>? = null
    var tracking: TrackingConfigurationResponse? = null
    // All 32 bits start set; each defaultable branch clears its own bit, so a bit still set at the
    // end means that key was absent.
    var mask: Int = -1

    // beginObject throws if the next token does not start an object, so a JSON array or primitive
    // is rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 when the name matches no entry in options.
      when (reader.selectName(options)) {
        // A JSON null for a required String fails here, and the error names the property and the
        // reader's current path.
        0 -> identification =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "identification",
            "identification",
            reader,
          )

        1 -> campaign =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "campaign",
            "campaign",
            reader,
          )

        2 -> validFrom =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "validFrom",
            "validFrom",
            reader,
          )

        3 -> validTo =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "validTo",
            "validTo",
            reader,
          )

        4 -> itemId =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "itemId",
            "itemId",
            reader,
          )

        5 -> sectionId =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sectionId",
            "sectionId",
            reader,
          )

        // nameConfig is the only required property that is not a String, and it follows the same
        // null rule.
        6 -> nameConfig =
          nameConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "nameConfig",
            "nameConfig",
            reader,
          )

        7 -> specification =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "specification",
            "specification",
            reader,
          )

        8 -> icon =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

        9 -> {
          isAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAd", "isAd", reader)
          // $mask is inverted
          mask = mask and 0x00200.inv()
        }

        // Nullable properties accept an explicit JSON null and still clear their bit, so a null
        // that is present overrides the declared default with null.
        10 -> {
          adIndicator = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x00400.inv()
        }

        11 -> {
          keywordConfig = nullableKeywordConfigAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x00800.inv()
        }

        12 -> {
          defaultEngagementAction = nullableEngagementActionAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x01000.inv()
        }

        13 -> {
          productFlavourConfig = nullableProductFlavourConfigAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x02000.inv()
        }

        14 -> {
          forcedEngagement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "forcedEngagement",
            "forcedEngagement",
            reader,
          )
          // $mask is inverted
          mask = mask and 0x04000.inv()
        }

        15 -> {
          forcedEngagementRepeatedly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "forcedEngagementRepeatedly",
            "forcedEngagementRepeatedly",
            reader,
          )
          // $mask is inverted
          mask = mask and 0x08000.inv()
        }

        16 -> {
          currency = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x10000.inv()
        }

        17 -> {
          revenue = nullableIntAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x20000.inv()
        }

        18 -> {
          substitutionalItemLinking = nullableSubstitutionalItemLinkingAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 0x40000.inv()
        }

        // Non-null like the required properties yet still given a mask bit, so an absent list
        // takes the declared default while an explicit JSON null throws.
        19 -> {
          complementaryLinkingItemIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "complementaryLinkingItemIds",
            "complementaryLinkingItemIds",
            reader,
          )
          // $mask is inverted
          mask = mask and 0x80000.inv()
        }

        // tracking clears no mask bit, so when its key is absent it stays null and that null is
        // passed to whichever constructor runs.
        20 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // skipName must come first because selectName leaves an unmatched name unconsumed;
          // skipValue then discards its value, which may be a whole nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the required checks below run only after the whole
    // object is read. The target 0xfff001ff is -1 with bits 9 to 19 cleared, one per defaultable
    // property; bits 0 to 8 and 20 to 31 are never touched. Example: if every key but revenue is
    // present, bit 17 (0x20000) stays set, mask ends as 0xfff201ff, and the reflective path runs.
    reader.endObject()

    // All properties with defaults were present
    if (mask == 0xfff001ff.toInt()) {
      // These checks throw only for absent keys; once they pass, smart casts let the locals go
      // straight into the constructor.
      identification ?: throw Util.missingProperty("identification", "identification", reader)
      campaign ?: throw Util.missingProperty("campaign", "campaign", reader)
      validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader)
      validTo ?: throw Util.missingProperty("validTo", "validTo", reader)
      itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
      sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader)
      nameConfig ?: throw Util.missingProperty("nameConfig", "nameConfig", reader)
      specification ?: throw Util.missingProperty("specification", "specification", reader)
      icon ?: throw Util.missingProperty("icon", "icon", reader)

      // Direct call with no reflection: the full mask shows that isAd, both forcedEngagement flags
      // and complementaryLinkingItemIds were each set by a branch that rejects null, so the casts
      // cannot fail.
      return SponsoredProduct(
        identification,
        campaign,
        validFrom,
        validTo,
        itemId,
        sectionId,
        nameConfig,
        specification,
        icon,
        isAd as Boolean,
        adIndicator,
        keywordConfig,
        defaultEngagementAction,
        productFlavourConfig,
        forcedEngagement as Boolean,
        forcedEngagementRepeatedly as Boolean,
        currency,
        revenue,
        substitutionalItemLinking,
        complementaryLinkingItemIds as List<String>,
        tracking,
      )
    } else {
      // The parameter types mirror the primary constructor in options order, followed by an Int
      // for the mask and the marker type; if a property's type or position changes in
      // SponsoredProduct this list must change too, or getDeclaredConstructor throws
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SponsoredProduct> = constructorRef ?: SponsoredProduct::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        NameConfig::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        KeywordConfig::class.java,
        EngagementAction::class.java,
        ProductFlavourConfig::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        Int::class.javaObjectType,
        SubstitutionalItemLinking::class.java,
        List::class.java,
        TrackingConfigurationResponse::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
      // Required values are null-checked again here because the mask says nothing about them. Each
      // set bit in mask makes the constructor substitute the declared default for that parameter,
      // and the trailing null fills the marker slot.
      val result = localConstructor.newInstance(
        identification ?: throw Util.missingProperty(
          "identification",
          "identification",
          reader,
        ),
        campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
        validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
        validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
        itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
        sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
        nameConfig ?: throw Util.missingProperty("nameConfig", "nameConfig", reader),
        specification ?: throw Util.missingProperty("specification", "specification", reader),
        icon ?: throw Util.missingProperty("icon", "icon", reader),
        isAd,
        adIndicator,
        keywordConfig,
        defaultEngagementAction,
        productFlavourConfig,
        forcedEngagement,
        forcedEngagementRepeatedly,
        currency,
        revenue,
        substitutionalItemLinking,
        complementaryLinkingItemIds,
        tracking,
        mask,
        /* DefaultConstructorMarker */
        null,
      )
      // newInstance wraps any exception thrown inside the constructor, such as from an init block,
      // in InvocationTargetException.
      return result
    }
  }

  /**
   * Writes all 21 names in the same order as options; whether a null property value appears as
   * JSON null or is left out depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: SponsoredProduct?) {
    // A null top-level value is refused here; wrapping this adapter with nullSafe() lets null be
    // written instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("identification")
    stringAdapter.toJson(writer, value_.identification)
    writer.name("campaign")
    stringAdapter.toJson(writer, value_.campaign)
    writer.name("validFrom")
    stringAdapter.toJson(writer, value_.validFrom)
    writer.name("validTo")
    stringAdapter.toJson(writer, value_.validTo)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("sectionId")
    stringAdapter.toJson(writer, value_.sectionId)
    writer.name("nameConfig")
    nameConfigAdapter.toJson(writer, value_.nameConfig)
    writer.name("specification")
    stringAdapter.toJson(writer, value_.specification)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("isAd")
    booleanAdapter.toJson(writer, value_.isAd)
    writer.name("adIndicator")
    nullableStringAdapter.toJson(writer, value_.adIndicator)
    writer.name("keywordConfig")
    nullableKeywordConfigAdapter.toJson(writer, value_.keywordConfig)
    writer.name("defaultEngagementAction")
    nullableEngagementActionAdapter.toJson(writer, value_.defaultEngagementAction)
    writer.name("productFlavourConfig")
    nullableProductFlavourConfigAdapter.toJson(writer, value_.productFlavourConfig)
    writer.name("forcedEngagement")
    booleanAdapter.toJson(writer, value_.forcedEngagement)
    writer.name("forcedEngagementRepeatedly")
    booleanAdapter.toJson(writer, value_.forcedEngagementRepeatedly)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("revenue")
    nullableIntAdapter.toJson(writer, value_.revenue)
    writer.name("substitutionalItemLinking")
    nullableSubstitutionalItemLinkingAdapter.toJson(writer, value_.substitutionalItemLinking)
    writer.name("complementaryLinkingItemIds")
    listOfStringAdapter.toJson(writer, value_.complementaryLinkingItemIds)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the handled type, independent of any instance state.
   */
  override fun toString(): String = "GeneratedJsonAdapter(SponsoredProduct)"
}
