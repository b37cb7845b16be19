/*
 * Shows the loyalty FAQ as a list of expandable heading-and-text entries. onCreate injects
 * dependencies, binds views and starts a loader built by loaderFactory with a Mixpanel
 * content-load status. When the loader delivers the list, onLoadFinished hides the progress view
 * and replaces the entries. The menu handles a support mail action and hides the transfer action,
 * a button opens the terms screen, and each resume reports a view to the OEWA tracker.
 */
package com.brivitro.android.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.widget.ExpandableHeadedTextView;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class LoyaltyFaqActivity extends SimpleActivity {
    /**
     * Id under which LoaderUtil registers this screen's FAQ loader.
     */
    private final static int LOADER_ID = 1;

    /**
     * Cleared in onDestroy before the base class tears down.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    LoyaltyFaqLoaderFactory loaderFactory;
    @Inject
    LoyaltyBackend loyaltyBackend;
    @Inject
    LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory;
    @Inject
    AppUriMatcher appUriMatcher;
    @Inject
    ActivityNavigationUriMatcherListenerFactory appUriListenerFactory;
    @Inject
    Mixpanel mixpanel;
    @Inject
    OEWATracker oewaTracker;

    @BindView(R.id.faq_entries)
    LinearLayout entries;
    @BindView(R.id.show_tos)
    Button showTos;
    @BindView(R.id.progress)
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the fields are set before the base onCreate and the
        // rest of this method run.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_faq);
        // Must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);

        showTos.setOnClickListener(v -> startActivity(new Intent(this, TermsActivity.class)));

        // Created once per onCreate and captured by the loader-creating lambda below.
        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions()
                .contentLoadStatus("loyaltyrules");

        LoaderUtil.startLoader(this, LOADER_ID, () -> loaderFactory.create(loadStatus), this::onLoadFinished);
    }

    @Override
    protected void onResume() {
        super.onResume();
        oewaTracker.trackView();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loyalty, menu);
        // The shared loyalty menu contains a transfer action that this screen hides.
        menu.findItem(R.id.action_loyalty_transfer).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_support) {
            // Handled here, which ends menu handling; every other item goes to the base class.
            Utils.sendLoyaltySupportMail(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onLoadFinished(List<LoyaltyFaq> faqs) {
        // Removes earlier entries, so a repeated delivery replaces the list instead of appending
        // to it.
        entries.removeAllViews();
        progress.setVisibility(View.GONE);

        for (LoyaltyFaq faq : faqs) {
            // One view per FAQ in list order. An empty list leaves the container empty with the
            // spinner hidden.
            ExpandableHeadedTextView view = new ExpandableHeadedTextView(this, faq.header, faq.content, appUriMatcher, appUriListenerFactory);
            entries.addView(view);
        }
    }
}
