/*
 * Shows a placeholder screen for a brochure that can no longer be opened, with an offer list
 * filtered to brochures embedded in it. The activity insists on a brochure ID extra and fails fast
 * without one, then installs its nested fragment as content. That fragment inflates its layout
 * and, once the view exists, places an offer list tab into the layout's fallback container through
 * its child fragment manager.
 */
package com.brivitro.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.adapter.OfferFilter;

public class ExpiredBrochureActivity extends SimpleActivity {
    public static final String ARG_BROCHURE_ID = "brochure_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the missing-extra sentinel, so an intent carrying -1 as a real ID is rejected just
        // like one with no ID.
        long brochureId = getIntent().getLongExtra(ARG_BROCHURE_ID, -1);
        if (brochureId == -1) {
            throw new RuntimeException("No brochure ID in Intent extras");
        }

        Fragment fallbackFragment = new ExpiredBrochureFragment();
        replaceContentFragment(fallbackFragment);
    }

    public static class ExpiredBrochureFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_expired_brochure, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            OfferListActivity.OfferListTab fallbackFragment = new OfferListActivity.OfferListTab();
            Bundle args = new Bundle();
            // The filter travels as the enum constant's name string under the "filter" key, so
            // renaming the constant changes the stored value.
            args.putString("filter", OfferFilter.BROCHURES.name());
            fallbackFragment.setArguments(args);

            // This runs in onViewCreated because the fallback_content container only exists once
            // the layout is inflated; the child fragment manager ties the list to this fragment's
            // lifecycle.
            getChildFragmentManager().beginTransaction().replace(R.id.fallback_content, fallbackFragment).commit();
        }
    }
}
