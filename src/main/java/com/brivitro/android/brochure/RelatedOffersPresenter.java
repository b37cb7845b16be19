/*
 * Drives the related-offers section of a brochure screen: on attach it wires the view's click and
 * first-visibility callbacks and subscribes to the brochure model stream, and on detach it unwires
 * them and drops the subscription. Each model emission that passes the hasRelatedBrochures filter
 * either shows the fallback when the related list is empty, or shows the list. It then promotes
 * the brochure after the current page to the view's "next" slot and removes it from the related
 * items. The progress bar is hidden after every delivered result or error, and no state survives a
 * Bundle round trip.
 */
package com.brivitro.android.brochure;

import android.os.Bundle;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.presenter.Presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;

public class RelatedOffersPresenter extends Presenter<RelatedOffersPresenter.View> {
    /**
     * Holds the model subscription; clear() in detachView disposes it but leaves the container
     * reusable, so a later attachView can add a fresh one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Observable<BrochureModel> model;
    private final BrochurePageList pageList;
    private final int currentPagePosition;

    public RelatedOffersPresenter(Observable<BrochureModel> model, BrochurePageList pageList, int currentPagePosition) {
        // Only the model is null-checked; pageList is dereferenced only in showOffers.
        this.model = Preconditions.checkNotNull(model);
        this.pageList = pageList;
        this.currentPagePosition = currentPagePosition;
    }

    @Override
    public Bundle assembleState() {
        // Nothing is saved, so every attach starts with a new fetch instead of restored state.
        return new Bundle();
    }

    @Override
    public void parseState(final Bundle state) {
    }

    @Override
    public void attachView(final View view) {
        super.attachView(view);

        view.setOnBrochureClickListener(this::onBrochureClicked);

        view.setBrochureFirstTimeVisibleListener(this::onFirstTimeVisible);

        startFetch();
    }

    @Override
    public Bundle detachView() {
        getView().setOnBrochureClickListener(null);
        getView().setBrochureFirstTimeVisibleListener(null);
        // Disposing here stops the subscriber from calling into the view once it is detached.
        disposables.clear();

        return super.detachView();
    }

    private void onFirstTimeVisible(Brochure brochure) {
        // Requires the brochure to have at least one page; get(0) on an empty page list throws.
        Brochure.PageList.Page page = brochure.getPages().getList().get(0);
        getView().trackRelatedBrochurePageImpression(brochure, page);
    }

    private void onBrochureClicked(Brochure brochure) {
        getView().scrollToBrochure(brochure);
    }

    private void startFetch() {
        disposables.add(model
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BrochureModel::hasRelatedBrochures)
                .subscribe(model -> {
                    if (model.getRelatedBrochures().isEmpty()) {
                        getView().showFallback();
                    } else {
                        showOffers(model);
                    }
                    getView().hideRelatedOffersProgressbar();
                }, e -> {
                    Timber.d(e, "Could not load related brochures.");
                    getView().showFallback();
                    getView().hideRelatedOffersProgressbar();
                }));
    }

    private void showOffers(BrochureModel model) {
        getView().updateRelatedBrochures(model.getRelatedBrochures());
        final Brochure nextBrochure;
        // Example: with currentPagePosition 5 and hasNextBrochure(5) true, the brochure for page 6
        // becomes the next brochure; on the last brochure nothing is set or removed.
        if (pageList.hasNextBrochure(currentPagePosition)) {
            nextBrochure = pageList.getBrochureForPageAt(currentPagePosition + 1);
        } else {
            nextBrochure = null;
        }
        if(nextBrochure != null) {
            getView().setNextBrochure(nextBrochure);
            // Runs after updateRelatedBrochures, so it acts on the list just handed to the view.
            getView().removeRelatedBrochure(nextBrochure);
        }
    }

    public interface View {
        void updateRelatedBrochures(final List<Brochure> items);

        void hideRelatedOffersProgressbar();

        void setOnBrochureClickListener(RelatedOffersAdapter.OnBrochureClickListener listener);

        void setBrochureFirstTimeVisibleListener(RelatedOffersAdapter.OnBrochureFirstTimeVisibleListener listener);

        void trackRelatedBrochurePageImpression(Brochure brochure, Brochure.PageList.Page page);

        void scrollToBrochure(Brochure brochure);

        void showFallback();

        void setNextBrochure(Brochure nextBrochure);

        void removeRelatedBrochure(Brochure relatedBrochure);
    }
}
