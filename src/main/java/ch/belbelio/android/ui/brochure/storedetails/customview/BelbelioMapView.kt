package ch.belbelio.android.ui.brochure.storedetails.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.MapView

/**
 * The store's map in the store details: a plain MapView, the type its layout and view binding name.
 */
class BelbelioMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : MapView(context, attrs, defStyleAttr)
