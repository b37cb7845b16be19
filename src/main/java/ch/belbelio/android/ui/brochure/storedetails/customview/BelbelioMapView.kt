package ch.belbelio.android.ui.brochure.storedetails.customview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * The store's map. Where Google Play services are present it is a plain MapView; where they are
 * not, the map is never created and the view shows the store's coordinates as text instead.
 */
class BelbelioMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : MapView(context, attrs, defStyleAttr) {

    private val mapAvailable: Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: RuntimeException) {
        false
    }

    private val coordinatesView = TextView(context).apply {
        gravity = Gravity.CENTER
        isVisible = !mapAvailable
    }

    init {
        addView(coordinatesView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows the coordinates when there is no map to put the marker on.
     */
    fun showCoordinates(latLng: LatLng) {
        coordinatesView.text = String.format(Locale.ROOT, "%.5f, %.5f", latLng.latitude, latLng.longitude)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (mapAvailable) super.onCreate(savedInstanceState)
    }

    override fun getMapAsync(callback: OnMapReadyCallback) {
        if (mapAvailable) super.getMapAsync(callback)
    }

    override fun onStart() {
        if (mapAvailable) super.onStart()
    }

    override fun onResume() {
        if (mapAvailable) super.onResume()
    }

    override fun onPause() {
        if (mapAvailable) super.onPause()
    }

    override fun onStop() {
        if (mapAvailable) super.onStop()
    }

    override fun onDestroy() {
        if (mapAvailable) super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (mapAvailable) super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        if (mapAvailable) super.onLowMemory()
    }
}
