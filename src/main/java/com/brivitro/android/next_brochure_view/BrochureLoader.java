/*
 * Fetches a single brochure by id from the offer service, passing a geo value built from the last
 * known location, and hands it to the Loader framework as a Result that holds either the brochure
 * or the error. The request runs on the io scheduler and its callbacks run on the main thread. A
 * successful brochure is cached, so a later start delivers it again without a new request. Stop,
 * reset and cancel all dispose the running subscription, and the canceled flag tells the dispose
 * hook when to report a cancellation.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class BrochureLoader extends Loader<BrochureLoader.Result> {
    private final long brochureId;
    private final OfferService offerService;
    private final LocationManager locationManager;
    /**
     * Null until the first successful fetch and cleared again by onReset; while set,
     * onStartLoading and onCancelLoad skip the network entirely.
     */
    private Brochure brochure;
    private Disposable disposable;
    /**
     * True only while onCancelLoad is disposing, so the doOnDispose hook delivers a cancellation
     * for a cancel but not for a stop or reset.
     */
    private boolean canceled = false;

    public BrochureLoader(Context context, long brochureId, @Provided OfferService offerService, @Provided LocationManager locationManager) {
        super(context);
        this.brochureId = brochureId;
        this.offerService = offerService;
        this.locationManager = locationManager;
    }

    @Override
    protected void onStartLoading() {
        if (brochure != null) {
            deliverResult(new Result(brochure));
            return;
        }

        // Replaces any earlier disposable reference without disposing it, so callers rely on stop
        // or reset having disposed it first.
        disposable = offerService.getBrochureById(brochureId, ApiUtils.getGeo(locationManager.getLastLocation()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribe(brochure -> {
                    this.brochure = brochure;
                    deliverResult(new Result(brochure));
                }, (e) -> {
                    Utils.logThrowable(e, "Failed to fetch brochure");
                    deliverResult(new Result(e));
                });
    }

    @Override
    protected void onReset() {
        brochure = null;
        dispose();
        canceled = false;
    }

    @Override
    protected void onStopLoading() {
        dispose();
    }

    @Override
    protected boolean onCancelLoad() {
        // Once a brochure is cached there is no load to cancel, and returning false tells the
        // framework the cancel did not happen.
        if (brochure != null) {
            return false;
        }

        // The flag is set before dispose so the hook sees it, and cleared right after so later
        // disposes from stop or reset deliver nothing.
        canceled = true;
        dispose();
        canceled = false;
        return true;
    }

    private void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public static class Result {
        private final Brochure brochure;
        private final Throwable error;

        public Result(final Brochure brochure) {
            this.brochure = brochure;
            error = null;
        }

        public Result(final Throwable error) {
            this.brochure = null;
            this.error = error;
        }

        /**
         * Built from a null Throwable, a Result reports no error while also holding no brochure.
         */
        public boolean isError() {
            return error != null && brochure == null;
        }

        public Brochure getBrochure() {
            return brochure;
        }

        public Throwable getError() {
            return error;
        }
    }
}
