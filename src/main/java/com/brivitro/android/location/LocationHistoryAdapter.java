/*
 * Shows the saved user locations as rows of the suggestion list. Each list passed to accept
 * replaces the current one and redraws every row. A row's address text and the location delivered
 * when that row is picked both come from the same index in the current list.
 */
package com.brivitro.android.location;

import android.view.View;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * The location history as suggestion rows, most recent first. It takes each new state of the
 * history (LocationHistory.changes()).
 */
public class LocationHistoryAdapter extends LocationSuggestionsAdapter<LocationHistoryAdapter.ViewHolder>
        implements Consumer<List<UserLocation>> {

    /**
     * Starts empty so the adapter reports zero rows until the first list arrives.
     */
    private List<UserLocation> locations = Collections.emptyList();

    @Override
    public void accept(List<UserLocation> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected boolean setAddressLines(ViewHolder holder, int position) {
        holder.setAddress(locations.get(position).toString());
        return true;
    }

    @Override
    protected Single<UserLocation> getUserLocationForPosition(int position) {
        // Wrapped in an already-completed Single because the location is already at hand.
        return Single.just(locations.get(position));
    }

    public static class ViewHolder extends LocationSuggestionsAdapter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
