/*
 * Fetches the loyalty FAQ list from the REST service on an I/O thread and delivers it on the main
 * thread through the support Loader callbacks. onStartLoading first replays any cached list and
 * then always starts a fresh request, and a successful response replaces the cache in faqs until
 * reset. The canceled flag tells the dispose hook where a disposal came from, so only onCancelLoad
 * reports a cancellation while onStopLoading just drops the request. Errors are logged and shown
 * to the user as a toast-style message, and nothing is delivered for them.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@AutoFactory
public class LoyaltyFaqLoader extends Loader<List<LoyaltyFaq>> {
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private final CimService cimService;
    private final Toaster toaster;
    private Disposable disposable;
    private boolean canceled;
    private List<LoyaltyFaq> faqs;

    public LoyaltyFaqLoader(
        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
        @Provided Context context,
        @Provided CimService cimService,
        @Provided Toaster toaster
    ) {
        super(context);
        this.loadStatus = loadStatus;
        this.cimService = cimService;
        this.toaster = toaster;
    }

    @Override
    protected void onStartLoading() {
        // The cached list goes out at once so the screen has content while the refresh below runs.
        if (faqs != null) {
            deliverResult(faqs);
        }

        this.disposable = cimService.getLoyaltyFaqs()
            .compose(ApiUtils.withLoadTracking(loadStatus))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(() -> {
                // Both stop and cancel set canceled before calling dispose(), so only the cancel
                // path reaches deliverCancellation.
                if (canceled) deliverCancellation();
            })
            .subscribe(faqs -> {
                this.faqs = faqs;
                deliverResult(faqs);
            }, e -> {
                Utils.logThrowable(e, "Failed to fetch loyalty faqs");
                toaster.informUserOfRequestError(e);
            });
    }

    @Override
    protected void onStopLoading() {
        if (this.disposable != null) {
            // Cleared before disposing so the dispose hook does not report a plain stop as a
            // cancellation.
            this.canceled = false;
            this.disposable.dispose();
        }
    }

    @Override
    protected boolean onCancelLoad() {
        if (this.disposable != null) {
            this.canceled = true;
            this.disposable.dispose();
            // True tells the Loader a running request was cancelled; false when no request has
            // started since construction or reset.
            return true;
        }
        return false;
    }

    @Override
    protected void onReset() {
        // Drops the request, the flag and the cache, so the next start loads from scratch with
        // nothing to replay.
        if (this.disposable != null) this.disposable.dispose();
        this.disposable = null;
        this.canceled = false;
        this.faqs = null;
    }
}
