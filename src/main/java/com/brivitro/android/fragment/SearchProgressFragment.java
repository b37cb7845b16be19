/*
 * Runs one company search for a query and a set of industry ids, then tells the hosting
 * DetailActivity which screen to show next. getInstance packs the arguments into a Bundle.
 * onAttach fills the injected location and company service fields before onCreate reads them.
 * onCreate starts the request on an IO thread and handles the outcome on the main thread. A
 * single-hit or total-less result opens the company screen, and any other result or an error falls
 * back to the query screen, while onDestroy disposes the pending request.
 */
package com.brivitro.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CompanyService;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public final class SearchProgressFragment extends Fragment {

    public static final String ARG_QUERY = "query";
    public static final String ARG_INDUSTRY_IDS = "industry_ids";

    @Inject LocationManager locationManager;
    @Inject CompanyService companyService;

    private Disposable searchDisposable;

    public SearchProgressFragment() {
    }

    /**
     * The query goes through checkNotNull; industryIds may be null and is stored in the Bundle as
     * given.
     */
    public static SearchProgressFragment getInstance(String query, long[] industryIds) {
        Preconditions.checkNotNull(query);
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        args.putLongArray(ARG_INDUSTRY_IDS, industryIds);
        SearchProgressFragment f = new SearchProgressFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so both fields are set by the time onCreate uses
        // them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String query = getArguments().getString(ARG_QUERY);
        final long[] industryIds = getArguments().getLongArray(ARG_INDUSTRY_IDS);
        // The cast requires the host to be a DetailActivity; any other host makes it throw
        // ClassCastException.
        final DetailActivity activity = (DetailActivity) getActivity();

        // A '*' is appended to the query, so "acme" is sent as "acme*". The geo filter uses the
        // last known location with the default radius, and ApiUtils.getGeo returns null when that
        // location is null.
        searchDisposable = companyService.searchCompany(query + '*', ApiUtils.getGeo(locationManager.getLastLocation()), industryIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null total is handled like one hit and opens the first company, so a total
                    // of 1 goes to the company screen while 0 or 3 go to the query screen.
                    if (result.getCompanies().getTotal() == null || result.getCompanies().getTotal() == 1) {
                        activity.switchToCompanyFragmentWithQuery(result.getCompanies().get(0), query, industryIds);
                    } else {
                        activity.switchToQueryFragment(query, industryIds);
                    }
                }, e -> {
                    Utils.logThrowable(e, "Failed to search for company");
                    activity.switchToQueryFragment(query, industryIds);
                });
    }

    @Override
    public void onDestroy() {
        // Disposing stops the result callbacks from reaching the activity once the fragment is
        // destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
