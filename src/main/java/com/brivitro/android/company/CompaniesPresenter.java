/*
 * Holds a loaded company list and pushes it to its view on attach, or reports a request error
 * through the toaster when the list is null. Row taps come back through click and are sent to the
 * view to open details. No state is saved: assembleState returns an empty bundle and parseState
 * ignores its input.
 */
package com.brivitro.android.company;

import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Company;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.Presenter;

import java.util.List;

@AutoFactory
public class CompaniesPresenter extends Presenter<CompaniesPresenter.View> {

    private final List<Company> companies;
    private final Toaster toaster;
    private final RuntimeToggles runtimeToggles;

    public CompaniesPresenter(List<Company> companies, @Provided Toaster toaster,
                              @Provided RuntimeToggles runtimeToggles) {
        this.companies = companies;

        this.toaster = toaster;

        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {

    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The presenter is given to the view before showCompanies runs. Rows that forward taps
        // therefore already have a presenter to call.
        view.setPresenter(this);

        showCompanies();
    }

    public void click(Company company) {
        // getView() must return the attached view, which attachView sets before any row can be
        // tapped.
        getView().showCompanyDetail(company);
    }

    private void showCompanies() {
        // A null list counts as a failed load and shows the request-error message instead of an
        // empty list.
        if (companies != null) {
            getView().showCompanies(companies, runtimeToggles);
        } else {
            toaster.informUserOfRequestError();
        }
    }

    /**
     * Contract for whatever displays the list, implemented by CompaniesView.
     */
    public interface View {
        void setPresenter(CompaniesPresenter presenter);
        void showCompanies(List<Company> list, RuntimeToggles runtimeToggles);
        void showCompanyDetail(Company company);
    }

}
