/*
 * Loads the industry list from IndustryService on an io thread and delivers it on the main thread.
 * The request is filtered by location when ApiUtils turns the last known location into a geo
 * string. A successful list is cached and redelivered at once on the next start, which still fires
 * a fresh request; a failed request delivers null. Stop, cancel and reset all work by disposing
 * the request, and the canceled flag decides whether that disposal is reported as a cancellation.
 */
package com.brivitro.android.industry;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.IndustryResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@AutoFactory
public class IndustriesLoader extends Loader<List<Industry>> {

    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private final IndustryService industryService;
    private final LocationManager locationManager;
    private Disposable disposable;
    private List<Industry> industries;

    /**
     * true if this loader was recently cancelled
     */
    private boolean canceled = false;

    public IndustriesLoader(
            Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
            @Provided Context context,
            @Provided IndustryService industryService,
            @Provided LocationManager locationManager) {
        super(context);
        this.loadStatus = loadStatus;
        this.industryService = industryService;
        this.locationManager = locationManager;
    }

    @Override
    protected void onStartLoading() {
        if (industries != null) {
            deliverResult(industries);
        }

        // When getGeo returns null, the request without a location parameter is used.
        final String geo = ApiUtils.getGeo(locationManager.getLastLocation());
        final Single<IndustryResult> request = geo != null
                ? industryService.getIndustriesByLocation(geo)
                : industryService.getIndustries();

        // Cleared before subscribing, so a cancel from an earlier run cannot make this run's
        // disposal report a cancellation.
        canceled = false;
        disposable = request
                .compose(ApiUtils.withLoadTracking(loadStatus))
                .doOnDispose(() -> {
                    // check if doOnDispose was called due to a cancel event
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    industries = result.getIndustries();
                    deliverResult(industries);
                }, err -> {
                    // Errors deliver null and leave any previously cached list in place.
                    // IndustriesPresenter answers a null list with a request-error toast.
                    deliverResult(null);
                });
    }

    @Override
    protected void onStopLoading() {
        // Disposes without setting canceled, so a stop delivers neither a result nor a
        // cancellation.
        disposable.dispose();
    }

    @Override
    protected boolean onCancelLoad() {
        if (industries != null) {
            // already loaded, nothing to cancel
            return false;
        }

        // Set before dispose so that the doOnDispose hook sees it and calls deliverCancellation.
        canceled = true;
        disposable.dispose();

        return true;
    }

    @Override
    protected void onReset() {
        if (disposable != null) {
            // Cleared so that a reset never reports a cancellation. The disposable is then nulled,
            // which makes a second reset a no-op.
            canceled = false;
            disposable.dispose();
            disposable = null;
        }
    }
}
