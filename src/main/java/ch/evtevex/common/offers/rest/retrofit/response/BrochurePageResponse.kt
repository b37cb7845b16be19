package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochurePageResponse(
        /**
         * The page number.
         */
        val number: Int?,

        /**
         * The linkouts contained in the page image.
         */
        val linkouts: List<BrochureLinkoutResponse?>?,

        /**
         * The page image.
         */
        val image: BrochureImageResponse?
)
