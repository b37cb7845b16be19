/*
 * Shows a store's position as one marker on a map that fills the full width of a staggered-grid
 * list. The holder starts the map view itself when it is built and receives the GoogleMap
 * asynchronously. render stores the latest coordinates and draws them if the map exists. The ready
 * callback draws any stored coordinates, so the marker appears whichever of the two comes first.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.belbelio.android.offers.databinding.ViewBelbelioMapBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class BelbelioMapViewHolder constructor(
    binding: ViewBelbelioMapBinding
) : BringBaseViewHolder(binding) {

    private lateinit var googleMap: GoogleMap
    /**
     * Last position passed in by render; it stays null until an item with both coordinates
     * arrives.
     */
    private var latLng: LatLng? = null

    private val onMapReadyCallback = OnMapReadyCallback {
        googleMap = it
        latLng?.let { renderMarkerOnMap(it) }
    }

    init {
        with(binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams) {
            isFullSpan = true
        }

        // The map view's lifecycle calls are made here with an empty Bundle, not forwarded from a
        // host screen, so the map runs from creation onward.
        binding.map.onCreate(Bundle())
        binding.map.getMapAsync(onMapReadyCallback)
        binding.map.onResume()
    }

    override fun render(item: BringRecyclerViewCell, payload: Bundle?) {
        item as BelbelioStoreMapCell
        // Returns early if either coordinate is null, leaving the stored position and any drawn
        // marker unchanged.
        val newLatLang = LatLng(item.latitude ?: return, item.longitude ?: return)
        // Rebinding the same coordinates returns here, so the same marker is not added and the
        // camera is not moved again.
        if (latLng == newLatLang) return
        latLng = newLatLang

        renderMarkerOnMap(newLatLang)
    }

    private fun renderMarkerOnMap(latLng: LatLng) {
        // The map may not be ready yet; the ready callback renders the pending position.
        if (!::googleMap.isInitialized) return
        googleMap.addMarker(MarkerOptions().position(latLng))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
    }

}
