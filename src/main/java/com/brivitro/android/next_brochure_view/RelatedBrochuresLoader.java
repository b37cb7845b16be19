/*
 * Loads the list of related brochures for one brochure as an Android support Loader, caching it
 * until onReset. A start with no cached list sends one OfferService request, passing the next
 * related brochure's id in the previousBrochures array when there is one. It collects the offers
 * into a list, removes hidden companies and delivers the list; a failure delivers null instead.
 * Disposing the request is silent unless onCancelLoad sets canceled around its own dispose call.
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

import java.util.List;

@AutoFactory
public class RelatedBrochuresLoader extends Loader<List<Brochure>> {

  private final long brochureId;
  /**
   * Nullable: null means no next related brochure, and then no previousBrochures array is sent.
   */
  private final Long nextRelatedBrochureId;

  private final OfferService offerService;
  private final LocationManager locationManager;
  private final RuntimeToggles runtimeToggles;

  private List<Brochure> brochures;
  private Disposable disposable;
  private boolean canceled = false;

  public RelatedBrochuresLoader(long brochureId, Long nextRelatedBrochureId,
                                @Provided Context context,
                                @Provided OfferService offerService,
                                @Provided LocationManager locationManager,
                                @Provided RuntimeToggles runtimeToggles) {
    super(context);

    this.brochureId = brochureId;
    this.nextRelatedBrochureId = nextRelatedBrochureId;

    this.offerService = offerService;
    this.locationManager = locationManager;
    this.runtimeToggles = runtimeToggles;
  }

  @Override
  protected void onStartLoading() {
    if (brochures != null) {
      deliverResult(brochures);
    } else {
      // For example an id of 42 becomes {42}; a null id sends null.
      long[] previousBrochures = nextRelatedBrochureId != null
          ? new long[] {nextRelatedBrochureId} : null;

      disposable = offerService
          .getRelatedBrochuresForBrochureById(brochureId, previousBrochures,
              ApiUtils.getGeo(locationManager.getLastLocation()))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnDispose(() -> {
            if (canceled) {
              deliverCancellation();
            }
          })
          .flattenAsObservable(OfferResult::getOffers)
          .cast(Brochure.class)
          .toList()
          .subscribe(
              offers -> {
                // Hidden companies are removed from the complete list, so the delivered list may
                // be shorter than the response, or empty.
                brochures = ApiUtils.filterCompanies(offers, runtimeToggles.getHiddenCompanies());
                deliverResult(brochures);
              },
              throwable -> {
                Utils.logThrowable(throwable, "Failed to load related brochures");
                deliverResult(null);
              }
          );
    }
  }

  @Override
  protected void onStopLoading() {
    dispose();
  }

  @Override
  protected boolean onCancelLoad() {
    // A cached list or no subscription means no request is pending, so cancelling has nothing to
    // stop.
    if (brochures != null || disposable == null) {
      return false;
    } else {
      // The flag is raised only for this dispose, which makes doOnDispose deliver the
      // cancellation, and is cleared straight after so later stops and resets stay silent.
      canceled = true;
      dispose();
      canceled = false;
      return true;
    }
  }

  @Override
  protected void onReset() {
    brochures = null;
    // Clearing the flag before disposing keeps a reset from reporting a cancellation.
    canceled = false;
    dispose();
  }

  private void dispose() {
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }
}
