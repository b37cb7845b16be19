/*
 * Loads one next related brochure for a given brochure as an Android support Loader.
 * onStartLoading either redelivers the cached brochure or starts fetch at offset 0. fetch asks
 * OfferService for the offer at that offset and drops hidden companies; when nothing is left, it
 * tries the next offset, up to MAX_OFFSET. The result stays cached in brochure until onReset, and
 * the canceled flag decides whether disposing the request reports a cancellation or stays silent.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class NextRelatedBrochureLoader extends Loader<Brochure> {
  /**
   * Highest offset tried: offsets 0 through 50 allow at most 51 requests before null is delivered.
   */
  private static final int MAX_OFFSET = 50;

  private final OfferService offerService;
  private final LocationManager locationManager;
  private final RuntimeToggles runtimeToggles;
  private final long brochureId;
  private final long[] previousBrochures;

  private Brochure brochure;
  private Disposable disposable;
  private boolean canceled = false;

  public NextRelatedBrochureLoader(Context context,
                                   long brochureId, long[] previousBrochures,
                                   @Provided OfferService offerService,
                                   @Provided LocationManager locationManager,
                                   @Provided RuntimeToggles runtimeToggles) {
    super(context);
    this.brochureId = brochureId;
    this.previousBrochures = previousBrochures;
    this.offerService = offerService;
    this.locationManager = locationManager;
    this.runtimeToggles = runtimeToggles;
  }

  @Override
  protected void onStartLoading() {
    if (brochure != null) {
      deliverResult(brochure);
    } else {
      canceled = false;
      fetch(0);
    }
  }

  private void fetch(int offset) {
    // singleElement completes empty when every offer was filtered out, which leads to the
    // onComplete branch; more than one remaining offer, or an offer that is not a Brochure, ends
    // in the error branch.
    disposable = offerService.getNextRelatedBrochure(brochureId, previousBrochures,
        ApiUtils.getGeo(locationManager.getLastLocation()), ApiUtils.getLimit(offset, 1))
        .flattenAsObservable(OfferResult::getOffers)
        .compose(ApiUtils.filterCompanies(runtimeToggles.getHiddenCompanies()))
        .singleElement()
        .cast(Brochure.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnDispose(() -> {
          // The flag is set only by onCancelLoad, so disposals from onStopLoading and onReset
          // deliver nothing.
          if (canceled) {
            deliverCancellation();
          }
        })
        .subscribe(
            offer -> {
              brochure = offer;
              deliverResult(offer);
            },
            throwable -> {
              Utils.logThrowable(throwable, "Failed to fetch next related brochure");
              deliverResult(null);
            },
            () -> {
              // Nothing usable at this offset, so the next one is tried; for example a
              // filtered-out offer at offset 3 triggers fetch(4), and an empty result at offset 50
              // ends with null.
              if (offset < MAX_OFFSET) {
                fetch(offset + 1);
              } else {
                deliverResult(null);
              }
            });
  }

  @Override
  protected void onReset() {
    brochure = null;
    dispose();
    canceled = false;
  }

  @Override protected void onStopLoading() {
    dispose();
  }

  @Override
  protected boolean onCancelLoad() {
    if (brochure != null) {
      return false;
    } else {
      canceled = true;
      dispose();
      return true;
    }
  }

  private void dispose() {
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }
}
