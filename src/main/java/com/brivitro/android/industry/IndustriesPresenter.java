package com.brivitro.android.industry;

import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.Presenter;

import java.util.List;

/**
 * Presents a list of industries that was loaded elsewhere. On attach it shows the list in the
 * view, or a request-error toast when the list is null. A clicked industry is passed back to the
 * view to open that industry's companies. assembleState returns an empty Bundle and parseState
 * ignores its input, so the presenter saves no state of its own.
 */
@AutoFactory
public class IndustriesPresenter extends Presenter<IndustriesPresenter.IndustryView>{

    private final Toaster toaster;

    private final List<Industry> industries;

    public IndustriesPresenter(List<Industry> industries,
                               @Provided Toaster toaster) {
        this.industries = industries;
        this.toaster = toaster;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {
    }

    @Override
    public void attachView(IndustryView view) {
        super.attachView(view);
        // The presenter registers itself before showIndustries creates the adapter. Clicks on the
        // new rows therefore already have a presenter to reach.
        view.setPresenter(this);
        showIndustries();
    }

    public void industryClick(Industry industry) {
        getView().showCompanies(industry);
    }

    private void showIndustries() {
        // A null list comes from IndustriesLoader when its request failed. An empty list is not an
        // error and is shown as an empty list.
        if (industries != null) {
            getView().showIndustries(industries);
        } else {
            toaster.informUserOfRequestError();
        }
    }

    interface IndustryView {
        void setPresenter(IndustriesPresenter presenter);

        void showIndustries(List<Industry> industries);

        void showCompanies(Industry industry);
    }
}
