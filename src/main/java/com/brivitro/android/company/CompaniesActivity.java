/*
 * Shows the companies of one industry. onCreate works out an industry id from the launching
 * intent, inflates the layout and starts a loader. onCreateLoader builds a CompaniesLoader from
 * the same intent extras and a "companylist" load-status tracker. onLoadFinished sets the title
 * from the loaded industry and attaches a new presenter to the companies view. onResume reports
 * the id kept in industryId, and a view, to the two trackers.
 */
package com.brivitro.android.company;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class CompaniesActivity extends SimpleActivity implements LoaderManager.LoaderCallbacks<CompaniesLoader.IndustryCompanies> {
    public static final String ARG_INDUSTRY = "industry";
    public static final String ARG_INDUSTRY_ID = "industry_id";

    private static final int COMPANY_LOADER_ID = 1;

    @Inject CompaniesLoaderFactory loaderFactory;
    @Inject CompaniesPresenterFactory presenterFactory;
    @Inject Mixpanel mixpanel;
    @Inject OEWATracker oewaTracker;

    private long industryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so they are already set for the rest of
        // onCreate and for every later callback.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Industry industry = getIntent().getParcelableExtra(ARG_INDUSTRY);
        // -1 marks a missing id extra, so it can be told apart from the industry-object case
        // below.
        industryId = getIntent().getLongExtra(ARG_INDUSTRY_ID, -1);

        // Exactly one of the two extras must be present. Both given throws, an Industry object
        // supplies its own id, and neither given throws. Example: id extra 42 with no Industry
        // leaves industryId at 42.
        if (industry != null && industryId != -1) {
            throw new IllegalArgumentException("Can't provide both, industry and industry id!");
        } else if (industry != null) {
            industryId = industry.getId();
        } else if (industryId == -1) {
            throw new IllegalArgumentException("Industry must not be null!");
        }

        setContentView(R.layout.activity_companies);

        // Started after setContentView because onLoadFinished looks up companies_view, which only
        // exists once the layout is inflated.
        LoaderUtil.startLoader(this, COMPANY_LOADER_ID, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the industry id is set again whenever the screen returns to the
        // foreground.
        mixpanel.impressions().setCurrentProperty("industryid", industryId);

        oewaTracker.trackView();
    }

    @NonNull
    @Override
    public Loader<CompaniesLoader.IndustryCompanies> onCreateLoader(int id, Bundle args) {
        Industry industry = getIntent().getParcelableExtra(ARG_INDUSTRY);
        // The default of 0 here differs from onCreate's -1 but is never used. With an Industry the
        // loader takes that object's id, and without one onCreate has already required the id
        // extra.
        long industryId = getIntent().getLongExtra(ARG_INDUSTRY_ID, 0);

        final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions()
                .contentLoadStatus("companylist");

        return loaderFactory.create(industryId, industry, loadStatus);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<CompaniesLoader.IndustryCompanies> loader, CompaniesLoader.IndustryCompanies result) {
        // CompaniesLoader delivers null when a request fails. The title and list are then left as
        // they were.
        if (result == null) {
            return;
        }

        setTitle(result.industry.getTitle());

        CompaniesView view = findViewById(R.id.companies_view);
        // A fresh presenter is built for each delivered result. Attaching it hands the view the
        // company list.
        presenterFactory.create(result.companies).attachView(view);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<CompaniesLoader.IndustryCompanies> loader) {
    }
}
