package com.brivitro.android.storemap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.brivitro.android.entity.Store;

/**
 * A store's pin on the map: the map marker, its normal icon and whether it is the selected one.
 * Two store markers are equal when they show the same store.
 */
public class StoreMarker {
    public final Store store;
    public final Marker marker;
    public final BitmapDescriptor icon;
    public boolean selected;

    public StoreMarker(Store store, Marker marker, BitmapDescriptor icon) {
        this.store = store;
        this.marker = marker;
        this.icon = icon;
    }

    /** Takes the pin off the map. */
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StoreMarker && store != null && store.equals(((StoreMarker) o).store);
    }

    @Override
    public int hashCode() {
        return store != null ? store.hashCode() : 0;
    }
}
