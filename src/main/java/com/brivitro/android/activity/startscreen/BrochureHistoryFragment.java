/*
 * Shows the user's brochure history as a paged grid, or a fallback view when there is nothing to
 * show. Stored brochure IDs are read from the database in groups of 30, and each group is released
 * only when a load-more tick arrives: one at the start, then one each time the adapter reports its
 * threshold. Each released group is fetched from the offer service, reordered to match history
 * order, and then set or appended on the main thread. reload replaces the subscription held in
 * disposable, and onDestroyView disposes it.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.offers.BrochureAdapter;
import com.brivitro.android.offers.OffersGridView;
import com.brivitro.android.offers.OffersGridViewPresenter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.BrochureHistory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BrochureHistoryFragment extends Fragment {

    /**
     * Size of each ID group taken from history and of each offer service request.
     */
    private static final int BROCHURES_PER_PAGE = 30;
    public static final String TAG = "TAG_BROCHURE_HISTORY_FRAGMENT";

    @Inject
    DatabaseHelper databaseHelper;
    @Inject
    OfferService offerService;
    @Inject
    LocationManager locationManager;
    @Inject
    Toaster toaster;
    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    TrackingManager trackingManager;
    @Inject
    Mixpanel mixpanel;
    @Inject
    OEWATracker oewaTracker;
    @BindView(R.id.brochures)
    OffersGridView brochures;
    @BindView(R.id.fallback)
    View fallback;

    private BrochureAdapter adapter;
    /**
     * Load-more ticks; reload pairs each tick with one group of history IDs.
     */
    private final Subject<Object> loadMoreEvents = PublishSubject.create();
    /** Stores the disposable returned in {@link #reload()}. Clear it when the view is gone. */
    private Disposable disposable;

    @Override
    public void onAttach(Context context) {
        // Fills the @Inject fields before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brochure_history_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        this.adapter = new BrochureAdapter(runtimeToggles);
        this.brochures.setRuntimeToggles(runtimeToggles);
        this.brochures.setOfferAdapter(this.adapter);
        (new OffersGridViewPresenter(null, "startscreen.read", this.trackingManager, mixpanel)).attachView(this.brochures);
        // The offset is not used; reaching the threshold only emits a tick that releases the next
        // group.
        this.adapter.setLoadMoreThresholdReachedListener(offset -> loadMoreEvents.onNext(new Object()));

        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        oewaTracker.trackView();
    }

    @Override
    public void onDestroyView() {
        if (this.disposable != null) {
            // Stops any in-flight request so its result cannot reach views that are being torn
            // down.
            this.disposable.dispose();
        }
        super.onDestroyView();
    }

    private void reload() {
        // Disposes the previous chain first, so an older subscription cannot add pages after the
        // reset below.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.brochures.reset();

        String geo = ApiUtils.getGeo(this.locationManager.getLastLocation());

        // zip pairs each tick with the next buffer of up to 30 IDs, so pages come out only as fast
        // as ticks arrive; the last buffer can be shorter. DROP discards ticks only while
        // downstream has no outstanding request.
        Flowable<List<Long>> brochures = loadMoreEvents.toFlowable(BackpressureStrategy.DROP).zipWith(
            BrochureHistory.fetch(databaseHelper).buffer(BROCHURES_PER_PAGE),
            (tick, ids) -> ids
        );

        // maxConcurrency 1 keeps requests one at a time, so pages arrive in history order. With
        // delayErrors set to false, the first failed request ends the stream.
        this.disposable = brochures.flatMapSingle((List<Long> ids) -> {
            // The request uses a sorted copy, while ids keeps history order for reordering the
            // response.
            List<Long> sortedIds = new ArrayList<>(ids);
            Collections.sort(sortedIds);

            return this.offerService.getBrochuresByIds(sortedIds, geo)
                    .subscribeOn(Schedulers.io())
                    .map(result -> {
                        // Sort result by order in history
                        OfferList unsorted = result.getOffers();
                        // Orders offers by their position in ids. For example, history [7, 3, 9]
                        // and a response ordered 3, 7, 9 become 7, 3, 9. An offer whose ID is not
                        // in ids gets index -1 and sorts first.
                        Collections.sort(unsorted, (offer, other) -> Integer.compare(ids.indexOf(offer.getId()), ids.indexOf(other.getId())));
                        return unsorted;
                    });
        }, false, 1).observeOn(AndroidSchedulers.mainThread()).subscribe((OfferList offers) -> {
            this.fallback.setVisibility(View.GONE);
            this.brochures.setVisibility(View.VISIBLE);

            // An empty page while the adapter is empty shows the fallback. The first non-empty
            // page sets the grid contents, and later pages are appended.
            if (this.adapter.isEmpty() && offers.isEmpty()) {
                this.brochures.setVisibility(View.GONE);
                this.fallback.setVisibility(View.VISIBLE);
            } else if (this.adapter.isEmpty()) {
                this.brochures.setOffers(offers);
            } else {
                this.adapter.addOffers(offers);
            }
        }, error -> {
            // An error ends the whole chain, so no further pages load until reload runs again.
            Utils.logThrowable(error, "Failed to load brochures from history");
            this.toaster.informUserOfRequestError(error);
        }, () -> {
            // Completion means the history is used up. This also covers an empty history, where no
            // page is ever emitted; if nothing was shown, the fallback replaces the grid.
            if (this.adapter.isEmpty()) {
                this.brochures.setVisibility(View.GONE);
                this.fallback.setVisibility(View.VISIBLE);
            }
        });

        // This first tick releases the first group; every later group waits for a threshold tick.
        loadMoreEvents.onNext(new Object());
    }
}
