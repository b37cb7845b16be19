/*
 * Feeds a location-suggestion list from Places autocomplete predictions. The Filter queries
 * LocationManager for the typed text, blocking on its worker thread, and publishResults swaps in
 * the new list and refreshes the rows. Each row shows a prediction's primary text and resolves to
 * a UserLocation through locationForPrediction. onAcceptSuggestion runs its own query on the io
 * scheduler and passes the first prediction's location to locationSelectedListener. From either
 * path, resolvable Play services errors go to an optional listener, and other failures are only
 * logged.
 */
package com.brivitro.android.location;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.brivitro.android.misc.Utils;
import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Address suggestions for the typed text (Places autocomplete through the LocationManager). A row
 * resolves to its place's location; accepting the typed text picks the best prediction for it.
 */
public class AddressAutocompleteAdapter extends LocationSuggestionsAdapter<AddressAutocompleteAdapter.ViewHolder>
        implements LocationSearchView.OnAcceptSuggestionListener, Filterable {

    private final LocationManager locationManager;
    /**
     * Replaced only on the main thread in publishResults. getItemCount and row binding read it, so
     * positions always refer to the last published list.
     */
    private List<AutocompletePrediction> predictions = Collections.emptyList();
    @Nullable private ResolvablePlayServicesErrorListener resolvablePlayServicesErrorListener;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<AutocompletePrediction> found = new ArrayList<>();
            // Null or empty text yields an empty result, which clears the list.
            if (!TextUtils.isEmpty(constraint)) {
                // toList gathers every prediction, and blockingGet holds the filter's worker
                // thread until they arrive.
                try {
                    // runs on the filter's worker thread
                    found.addAll(locationManager.predictionsForQuery(constraint.toString())
                            .toList()
                            .blockingGet());
                } catch (ResolvablePlayServicesError e) {
                    // The listener starts a UI resolution, so the call is posted to the main
                    // thread. found stays empty and an empty list is still published.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> onResolvablePlayServicesError(e));
                } catch (RuntimeException e) {
                    // Any other runtime failure is logged, and the list is published empty.
                    Utils.logThrowable(e, "Failed to get address predictions");
                }
            }
            results.values = found;
            results.count = found.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null results.values is treated as no predictions.
            predictions = results.values != null
                    ? (List<AutocompletePrediction>) results.values
                    : Collections.emptyList();
            notifyDataSetChanged();
        }
    };

    public AddressAutocompleteAdapter(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void setResolvablePlayServicesErrorListener(@Nullable ResolvablePlayServicesErrorListener listener) {
        this.resolvablePlayServicesErrorListener = listener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected boolean setAddressLines(ViewHolder holder, int position) {
        // A prediction without primary text shows an empty line.
        CharSequence text = predictions.get(position).getPrimaryText(null);
        holder.setAddress(text != null ? text.toString() : "");
        return true;
    }

    @Override
    protected Single<UserLocation> getUserLocationForPosition(int position) {
        return locationManager.locationForPrediction(predictions.get(position));
    }

    /**
     * The typed text was confirmed: its first prediction is taken as the chosen location.
     */
    @Override
    public void onAcceptSuggestion(String suggestion) {
        if (TextUtils.isEmpty(suggestion)) {
            return;
        }
        // With no predictions, firstOrError fails with NoSuchElementException, which the error
        // branch below only logs.
        locationManager.predictionsForQuery(suggestion)
                .firstOrError()
                .flatMap(locationManager::locationForPrediction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    // locationSelectedListener comes from the base adapter and may be unset, in
                    // which case the found location is dropped.
                    if (locationSelectedListener != null) {
                        locationSelectedListener.onLocationSelected(location);
                    }
                }, e -> {
                    if (e instanceof ResolvablePlayServicesError) {
                        onResolvablePlayServicesError((ResolvablePlayServicesError) e);
                    } else {
                        Utils.logThrowable(e, "Failed to get address for suggestion");
                    }
                });
    }

    private void onResolvablePlayServicesError(ResolvablePlayServicesError error) {
        // Without a listener the resolvable error is dropped; a SendIntentException raised by the
        // listener is logged.
        if (resolvablePlayServicesErrorListener == null) {
            return;
        }
        try {
            resolvablePlayServicesErrorListener.onResolvePlayServicesError(error.getResolution());
        } catch (IntentSender.SendIntentException e) {
            Utils.logThrowable(e, "Failed to resolve play services error");
        }
    }

    public interface ResolvablePlayServicesErrorListener {
        void onResolvePlayServicesError(PendingIntent resolution) throws IntentSender.SendIntentException;
    }

    public static class ViewHolder extends LocationSuggestionsAdapter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
