/*
 * Binds a full-width store-details cell showing the address, provider logo and a store favourite
 * toggle, and reports favourite-icon clicks as StoreFavourite events. render does a full bind only
 * when no payload bundle arrives; otherwise it updates just the favourite state. A favourite
 * status in the bundle takes priority over the cell's own status. The last rendered cell is kept
 * in storeDetailsCell, which the click stream reads when it builds an event.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreDetailsBinding
import ch.evtevex.bring.base.helpers.ImageUtil
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BelbelioStoreDetailsViewHolder(
    val viewBinding: ViewBelbelioStoreDetailsBinding,
    val picasso: Picasso,
    storeFavouriteClickEvent: PublishRelay<OffersEvent.StoreFavourite>,
) : BringBaseViewHolder(viewBinding) {

    var storeDetailsCell: BelbelioStoreDetailsCell? = null

    /**
     * Picasso keeps its targets only weakly, so this field holds the pending logo target alive and
     * lets a rebind cancel it.
     */
    private var providerLogoTarget: Target? = null

    init {
        // Setting full span makes the cell stretch across every column of the staggered grid; the
        // cast fails if the holder is used under another layout manager.
        val layoutParams = viewBinding.root.layoutParams
        (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

        // The final StoreFavourite argument is true exactly when the current icon status is
        // NON_FAVOURITE, so the click asks for the opposite of the shown state.
        addDisposable(
            mapCellIfNotNull(
                observable = viewBinding.ivFavourite.clicks(),
                cellProvider = { storeDetailsCell },
                mapper = { OffersEvent.StoreFavourite(it.companyIdentifier, it.storeIdentifier, it.providerId, it.favouriteIconStatus == FavouriteIconStatus.NON_FAVOURITE) },
            )
                .subscribe(
                    storeFavouriteClickEvent
                )
        )
    }

    override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
        val storeCell = cell as BelbelioStoreDetailsCell

        // A non-empty bundle is a partial update, so the address and logo are left unchanged and
        // only the favourite state below is refreshed.
        if (bundle == null || bundle.isEmpty) {
            // Street "Main", number "5", zip "8000", city "Bern" gives "Main 5\n8000 Bern".
            // Without a zip it gives "Main 5\nBern". A null address leaves the text null.
            viewBinding.tvProviderDetails.text = storeCell.address?.let { address ->
                val stringBuilder = StringBuilder()
                stringBuilder.append(address.street ?: "")
                address.streetNumber?.let {
                    stringBuilder.append(" $it")
                }
                address.zipCode?.let {
                    stringBuilder.append("\n$it")
                }
                address.city?.let {
                    if (address.zipCode == null) {
                        stringBuilder.append("\n$it")
                    } else {
                        stringBuilder.append(" $it")
                    }
                }
                stringBuilder.toString()
            }

            // Cancelling the previous target stops a slow load for a recycled cell from drawing an
            // old logo into this one.
            providerLogoTarget?.let { picasso.cancelRequest(it) }
            providerLogoTarget = null
            viewBinding.ivProviderIcon.setImageDrawable(null)
            val providerLogoUrl = storeCell.providerLogoUrl
            if (providerLogoUrl != null) {
                picasso.load(providerLogoUrl)
                    .into(object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                val originalWidth: Int = bitmap.width
                                val originalHeight: Int = bitmap.height
                                // The height is capped at 48dp and the width keeps the aspect
                                // ratio. If 48dp is 96px, a 200x100 bitmap becomes 192x96.
                                val maxHeight = 48.dip2px()
                                val offerHeight = if (originalHeight > maxHeight) {
                                    maxHeight
                                } else {
                                    originalHeight
                                }
                                val offerWidth = offerHeight * originalWidth / originalHeight
                                viewBinding.ivProviderIcon.setImageBitmap(
                                    ImageUtil.resizeImageWithBackground(bitmap, offerWidth, offerHeight)
                                )
                            }
                        }
                    }.also { providerLogoTarget = it })
            }
        }

        // The favourite status is read from the bundle key "FavouriteStatus", using the typed
        // getSerializable overload on API 33 and above. A missing, mistyped or throwing read
        // yields null and falls back to the cell's status.
        val newFavouriteIconStatus = try {
            val favouriteIconStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle?.getSerializable(
                    "FavouriteStatus",
                    FavouriteIconStatus::class.java
                )
            else
                bundle?.getSerializable("FavouriteStatus")

            if (favouriteIconStatus is FavouriteIconStatus) {
                favouriteIconStatus
            } else {
                null
            }
        } catch (ignored: Exception) {
            null
        } ?: storeCell.favouriteIconStatus

        // While the status is LOADING, the progress indicator replaces the favourite icon.
        viewBinding.progressIndicator.isVisible = newFavouriteIconStatus == FavouriteIconStatus.LOADING

        viewBinding.ivFavourite.also {
            it.isVisible = newFavouriteIconStatus != FavouriteIconStatus.LOADING
            it.isSelected = newFavouriteIconStatus == FavouriteIconStatus.FAVOURITE
        }

        // The cell is stored last so that later clicks build events from the latest bound data.
        storeDetailsCell = storeCell
    }
}
