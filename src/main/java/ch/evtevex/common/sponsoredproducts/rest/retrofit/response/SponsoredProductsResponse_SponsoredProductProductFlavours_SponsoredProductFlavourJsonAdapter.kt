/*
 * Converts one flavour entry, with a packshot image URL, a specification, an engagement action and
 * a tracking configuration, to and from JSON. The two string keys share one String adapter. The
 * engagement action and tracking objects are handed to the adapters Moshi resolves for their
 * types, and these read and write the nested objects on the same reader or writer. Every field is
 * nullable, so the constructor is called directly with whatever was found.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SponsoredProductsResponse_SponsoredProductProductFlavours_SponsoredProductFlavourJsonAdapter(
  moshi: Moshi,
) :
    JsonAdapter<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>() {
  /**
   * selectName returns 0 to 3 in this order, matching the when branches in fromJson.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("packshotImageUrl",
      "specification", "engagementAction", "tracking")

  @JvmField
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "packshotImageUrl")

  /**
   * Moshi supplies the adapter for the nested engagement action type, so changes to that type's
   * JSON format take effect here without editing this class.
   */
  @JvmField
  public val nullableSponsoredProductEngagementActionResponseAdapter:
      JsonAdapter<SponsoredProductsResponse.SponsoredProductEngagementActionResponse?> =
      moshi.adapter(SponsoredProductsResponse.SponsoredProductEngagementActionResponse::class.java,
      emptySet(), "engagementAction")

  /**
   * TrackingConfigurationResponse lives in the tracking package, and its JSON format is set
   * entirely by whichever adapter Moshi returns for it.
   */
  @JvmField
  public val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java,
      emptySet(), "tracking")

  public override fun toString(): String = buildString(103) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour {
    var packshotImageUrl: String? = null
    var specification: String? = null
    var engagementAction: SponsoredProductsResponse.SponsoredProductEngagementActionResponse? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"specification":"S","tracking":{...},"x":[1]}, index 1 sets specification, index 3
      // passes the nested object to the tracking adapter, and -1 skips "x" and its whole array.
      // packshotImageUrl and engagementAction stay null.
      when (reader.selectName(options)) {
        0 -> {
          packshotImageUrl = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          specification = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // The nested adapter must consume the whole nested object, including its own unknown
          // keys, so that the loop resumes at the next key of this flavour object.
          engagementAction = nullableSponsoredProductEngagementActionResponseAdapter.fromJson(reader)
        }
        3 -> {
          tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop has already consumed every name and value, so endObject only closes this flavour's
    // object and leaves the reader positioned for the enclosing list adapter.
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour(
        packshotImageUrl = packshotImageUrl,
        specification = specification,
        engagementAction = engagementAction,
        tracking = tracking,
    )
  }

  /**
   * The nested values are passed to their adapters after their key names, so each nested adapter
   * writes its own object.
   */
  public override fun toJson(writer: JsonWriter,
      value_: SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packshotImageUrl")
    nullableStringAdapter.toJson(writer, value_.packshotImageUrl)
    writer.name("specification")
    nullableStringAdapter.toJson(writer, value_.specification)
    writer.name("engagementAction")
    nullableSponsoredProductEngagementActionResponseAdapter.toJson(writer,
        value_.engagementAction)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
