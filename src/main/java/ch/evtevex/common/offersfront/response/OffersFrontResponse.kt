/*
 * Describes the JSON shape of an offers front page as immutable Kotlin models that Moshi reads
 * through generated adapters. A response holds two ordered lists of Module values. Each module is
 * one variant of a sealed hierarchy, and the Slide variant nests its own sealed Hero hierarchy for
 * carousel items. Variants with no payload are singleton objects, so they compare by identity and
 * carry no data. The models are marked @Keep so code shrinking does not strip or rename the
 * classes that the adapters rely on.
 */
package ch.evtevex.common.offersfront.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class OffersFrontResponse(
    val modules: List<Module>,
    val mainViewModules: List<Module> = emptyList(),
) {

    @Keep
    public sealed class Module {

        @Keep
        @JsonClass(generateAdapter = true)
        public data class DiscountFavouriteProviders(val title: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class DiscountAvailableProviders(val title: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class PopularOffersList(val name: String) : Module()

        /**
         * This tracking applies to the whole carousel, separate from the tracking carried by each
         * Hero; either may be null.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class Slide(
            val slides: List<Hero>,
            val tracking: TrackingConfigurationResponse?,
        ) : Module() {

            @Keep
            public sealed class Hero {
                /**
                 * These four shared properties let callers read attribution, title, campaign and
                 * tracking from any slide without checking its subtype.
                 */
                public abstract val attribution: String?
                public abstract val title: String?
                public abstract val campaign: String?
                public abstract val tracking: TrackingConfigurationResponse?

                @Keep
                public enum class Type { HERO_GENERIC, HERO_BROCHURE, HERO_BROCHURE_LIST }

                @Keep
                @JsonClass(generateAdapter = true)
                public data class Generic(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val deeplink: String,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                /**
                 * Unlike Generic and BrochureList, image is nullable here and brochureIds may be
                 * null, so consumers must handle a brochure slide with no image or no ids.
                 */
                @Keep
                @JsonClass(generateAdapter = true)
                public data class Brochure(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String?,
                    val brochureIds: List<String>?,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                @Keep
                @JsonClass(generateAdapter = true)
                public data class BrochureList(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val navigation: Navigation,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                /**
                 * Fallback slide whose shared properties always return null, giving a value that
                 * holds no content.
                 */
                @Keep
                public object Unknown : Hero() {
                    override val attribution: String?
                        get() = null
                    override val campaign: String?
                        get() = null
                    override val title: String?
                        get() = null
                    override val tracking: TrackingConfigurationResponse?
                        get() = null
                }
            }
        }

        @Keep
        public object InternetError : Module()

        /**
         * maxNumberOfShows is nullable, so a missing limit arrives as null rather than zero.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class LocationActivator(
            val title: String?,
            val text: String?,
            val maxNumberOfShows: Int?,
        ) : Module()

        /**
         * CompanyFavourites, CompanyFavouritesSelector, OffersList and OffersGrid have the same
         * two required strings. Because they are distinct data classes, equal fields in different
         * types still compare unequal.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class CompanyFavourites(
            val name: String,
            val path: String,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class CompanyFavouritesSelector(
            val name: String,
            val path: String,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class OffersList(
            val name: String,
            val path: String,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class OffersGrid(
            val name: String,
            val path: String,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        public data class IndustriesOffers(
            val path: String?,
        ) : Module()

        /**
         * positionAfterBrochure is a non-null Int, so a missing or null value fails parsing; only
         * path may be null.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class SponsoredProducts(
            val name: String,
            val positionAfterBrochure: Int,
            val path: String?,
        ) : Module()

        /**
         * Like InternetError, Unknown, Error and Last carry no fields, and as objects each has a
         * single shared instance.
         */
        @Keep
        public object Unknown : Module()

        @Keep
        public object Error : Module()

        @Keep
        public object Last : Module()

        /**
         * Holds eleven plain constants, fewer than the Module subtypes, so not every variant has a
         * constant here.
         */
        @Keep
        public enum class Type {
            OFFERS_LIST,
            POPULAR_OFFERS,
            INDUSTRIES_OFFERS,
            HERO_CONTENT,
            LOCATION_ACTIVATOR,
            COMPANY_FAVOURITES,
            COMPANY_FAVOURITES_SELECTOR,
            DISCOUNTS_FAVOURITE_PROVIDERS,
            DISCOUNTS_AVAILABLE_PROVIDERS,
            OFFERS_GRID,
            SPONSORED_PRODUCTS,
        }
    }

    /**
     * BrochureList requires this; path must be present while title may be null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    public data class Navigation(
        val path: String,
        val title: String?,
    )

    /**
     * This empty companion gives other code a receiver for companion extension functions, which
     * can then be called on the class name.
     */
    public companion object
}
