/*
 * Hosts a company detail view or a search result view, chosen from the launching intent's extras.
 * chooseFragment checks the extras in a fixed order of precedence. A company id is fetched from
 * the backend asynchronously. A query opens search progress, or the query results directly when
 * company search is bypassed. A parcelled company is shown at once. When the intent carries a
 * query, a search bar is shown; its new searches are written back into the intent and run through
 * the same choice. Fetch subscriptions are held in a CompositeDisposable that is cleared on
 * destroy.
 */
package com.brivitro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivitro.android.entity.Company;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.SuccessOrToastCallback;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.widget.Searchbar;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class DetailActivity extends SimpleActivity {
    public static final String ARG_COMPANY_ID = "company_id";
    public static final String ARG_COMPANY = "company";
    public static final String ARG_CAMPAIGN = "campaign";
    public static final String ARG_QUERY = "query";
    public static final String ARG_QUERY_BYPASS_COMPANY_SEARCH = "query_bypass_company_search";
    public static final String ARG_INDUSTRY_IDS = "industry_ids";

    /**
     * Holds the company fetch subscriptions so onDestroy can dispose them; a result arriving after
     * that is never delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject CompanyService companyService;
    @Inject Toaster toaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first so companyService and toaster are set before chooseFragment or the search
        // listener can read them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra(DetailActivity.ARG_QUERY)) {
            Searchbar searchbar = showSearchbar();

            if (searchbar != null) {
                searchbar.setQuery(getIntent().getStringExtra(ARG_QUERY));
                searchbar.setMixpanelFeature("searchresultpage");
                searchbar.setSearchListener(query -> {
                    searchbar.setQuery(query);
                    // The new query is written into the intent rather than passed on directly, so
                    // chooseFragment reads it like a launch argument. A company_id extra would
                    // still take precedence over it.
                    DetailActivity.this.getIntent().putExtra(ARG_QUERY, query);
                    DetailActivity.this.chooseFragment(DetailActivity.this.getIntent());
                    return false;
                });
            }
        }

        // Runs only on a first start; on recreation chooseFragment is skipped, so no second fetch
        // is started and no second fragment is shown.
        if(savedInstanceState == null) {
            chooseFragment(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending subscriptions, so onSuccess never calls setContentView on a
        // destroyed activity.
        disposables.clear();

        super.onDestroy();
    }

    /**
     * industries may be null; chooseFragment passes null here when ARG_INDUSTRY_IDS is absent.
     */
    public void switchToQueryFragment(String query, long[] industries){
        setContentView(QueryFragment.getInstance(query, industries));
    }

    public void switchToCompanyFragmentWithQuery(Company company, String query, long[] industries) {
        // Fails fast on a null company before any fragment is built.
        Preconditions.checkNotNull(company);
        setContentView(CompanyFragment.getInstance(company, query, industries));
    }

    public void switchToCompanyFragment(Company company) {
        Preconditions.checkNotNull(company);
        setContentView(CompanyFragment.getInstance(company));
    }

    private void chooseFragment(Intent intent) {
        final Bundle args;

        // intents may have null as extras
        //noinspection ConstantConditions
        if (intent.getExtras() != null) {
            args = intent.getExtras();
        } else {
            args = new Bundle();
        }

        // company_id wins. For example, an intent with both company_id and query fetches the
        // company and ignores the query.
        if (args.containsKey(ARG_COMPANY_ID)) {
            final long companyId = args.getLong(ARG_COMPANY_ID);

            disposables.add(
                    companyService.getCompanyById(companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                            new SuccessOrToastCallback<Company>(toaster, getResources()) {
                                @Override
                                public void onSuccess(@NonNull Company company) {
                                    final CompanyFragment fragment = CompanyFragment.getInstance(company);
                                    setContentView(fragment);
                                }
                            }));
        } else {
            Fragment fragment;
            if (args.containsKey(ARG_QUERY)) {
                String query = args.getString(ARG_QUERY);
                // getLongArray returns null when no industry ids were given, and that null is
                // passed on.
                long[] industriesIds = args.getLongArray(ARG_INDUSTRY_IDS);
                // The flag defaults to false, so a plain query goes through
                // SearchProgressFragment. When it is true, QueryFragment is shown at once and the
                // method returns early.
                if (args.getBoolean(ARG_QUERY_BYPASS_COMPANY_SEARCH, false)) {
                    setContentView(QueryFragment.getInstance(query, industriesIds));
                    return;
                }

                fragment = SearchProgressFragment.getInstance(query, industriesIds);
            } else if (args.containsKey(ARG_COMPANY)) {
                final Company company = args.getParcelable(ARG_COMPANY);
                fragment = CompanyFragment.getInstance(company);
            } else {
                // An intent with none of company_id, query or company crashes the activity here.
                throw new RuntimeException("Invalid activity argument");
            }

            setContentView(fragment);
        }
    }
}
