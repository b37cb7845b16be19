/*
 * Checks two required intent extras, the brochure ID and the expired flag, and fails fast with
 * IllegalArgumentException when either is missing. An expired brochure gets a brochure offer list
 * fragment embedded in the fallback container. Otherwise the failure view is shown, and tapping it
 * reopens the brochure screen for the same ID and finishes this activity. Every resume reports a
 * page view to the OEWA tracker.
 */
package com.brivitro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.adapter.OfferFilter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.tracking.OEWATracker;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * This activity is shown if the brochure data could not be loaded.
 * Expired brochures fall back to a list of brochure offers, otherwise a retry is offered.
 */
public class BrochureLoadErrorActivity extends SimpleActivity
{
    /**
     * The retry intent also uses this key to pass the ID to the brochure activity, so both sides
     * must read the same name.
     */
    public static final String ARG_BROCHURE_ID = "brochure_id";
    public static final String ARG_EXPIRED = "expired";

    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    OEWATracker oewaTracker;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        // The fields are filled before super.onCreate runs.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // -1 is the "missing" sentinel, so an ID of exactly -1 is also rejected; an ID of 42
        // passes, for example.
        final long brochureId = intent.getLongExtra(ARG_BROCHURE_ID, -1);
        if (brochureId == -1)
        {
            throw new IllegalArgumentException("No brochure ID in Intent extras");
        }
        // hasExtra is needed because getBooleanExtra with a default of false cannot tell a missing
        // flag from an explicit false.
        if (!intent.hasExtra(ARG_EXPIRED))
        {
            throw new IllegalArgumentException("No expired argument given!");
        }
        final boolean expired = intent.getBooleanExtra(ARG_EXPIRED, false);

        setContentView(R.layout.activity_brochure_load_error);

        if (expired)
        {
            showOffers();
        }
        else
        {
            showRetry(brochureId);
        }
    }

    @Override
    protected void onResume ()
    {
        super.onResume();

        this.oewaTracker.trackView();
    }

    private void showOffers () {
        final OfferListActivity.OfferListTab fragment = new OfferListActivity.OfferListTab();

        final Bundle args = new Bundle();
        // The filter is passed as the enum constant's name string, and a feature tag goes along
        // for Mixpanel.
        args.putString("filter", OfferFilter.BROCHURES.name());
        args.putString("mixpanel_feature", "expiredbrochure");

        fragment.setArguments(args);

        // replace puts the fragment into fallback_content, where it takes the place of any
        // fragment already there.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fallback_content, fragment)
            .commit();
    }

    private void showRetry (final long brochureId) {
        View failureContent = findViewById(R.id.failure_content);

        // In the retry case the fallback hint is hidden and the failure content is made visible
        // and tappable.
        findViewById(R.id.fallback_hint).setVisibility(View.GONE);
        failureContent.setVisibility(View.VISIBLE);
        failureContent.setOnClickListener((v) -> {
            // The toggle is read when the user taps, not when the screen is created, and it picks
            // between the two BrochureActivity classes.
            Class brochureClass = runtimeToggles.hasBrochureviewIteration() ?
                    BrochureActivity.class :
                    com.brivitro.android.brochure.BrochureActivity.class;

            startActivity(new Intent(this, brochureClass)
                .putExtra(ARG_BROCHURE_ID, brochureId));

            // Finishing removes the error screen, so going back from the reopened brochure does
            // not return here.
            finish();
        });
    }
}
