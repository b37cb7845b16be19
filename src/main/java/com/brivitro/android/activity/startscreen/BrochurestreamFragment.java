/*
 * Hosts the start screen brochure stream and swaps one of three child fragments, popular, new or
 * history, into its fragment holder. The chosen tab is kept in lastActiveBrochurestreamTab, saved
 * with the instance state and restored in onCreate, so onViewCreated reopens the same tab or falls
 * back to popular. Every tab selection, from the menu or from restoring, goes through
 * onFilterItemSelected, which also records a view with the OEWA tracker. Dependencies are injected
 * in onAttach, before onCreate and any view method uses them.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.android.support.AndroidSupportInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class BrochurestreamFragment extends Fragment
{
    public static final int POPULAR_PAGE = 0;
    public static final int NEW_PAGE = 1;
    private static final String STATE_CURRENT_BROCHURESTREAM_TAB = "current_brochurestream_tab";
    /**
     * Tab ids run 0 to 2, with UNSET as -1 for no choice yet; these values are what the instance
     * state stores.
     */
    public static final int BROCHURE_HISTORY = 2;
    public static final int UNSET = -1;
    private int lastActiveBrochurestreamTab = UNSET;
    public static final String TAG = "TAG_BROCHURESTREAM_FRAGMENT";
    /**
     * Boolean argument that makes the first onViewCreated replace the page impression.
     */
    public static final String ARG_FINISH_CURRENT_AND_START_NEXT = "ARG_FINISH_CURRENT_AND_START_NEXT";

    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    PageImpressionManager pageImpressionManager;
    @Inject
    Mixpanel mixpanel;
    @Inject
    OEWATracker oewaTracker;

    public static BrochurestreamFragment newInstance(boolean finishCurrentAndStartNext) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, finishCurrentAndStartNext);
        BrochurestreamFragment brochurestreamFragment = new BrochurestreamFragment();
        brochurestreamFragment.setArguments(bundle);
        return brochurestreamFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without saved state, or without a saved tab, the value stays UNSET and the popular tab
        // is chosen later.
        lastActiveBrochurestreamTab = savedInstanceState != null ?
            savedInstanceState.getInt(STATE_CURRENT_BROCHURESTREAM_TAB, UNSET) : UNSET;
    }

    /** Suppresses the restricted-API lint error for changing the FAB's visibility. */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Looks the button up in the activity content view, so the fragment must be attached to an
        // activity when its view is created.
        FloatingActionButton fab = Utils.findFAB(getActivity().findViewById(android.R.id.content));
        fab.setVisibility(View.GONE);

        return inflater.inflate(R.layout.brochurestream_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is removed after use, so a later view creation with the same arguments does not
        // replace the impression again.
        final Bundle arguments = getArguments();
        if (arguments != null
                && arguments.getBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, false)) {
            replacePageImpression();
            arguments.remove(ARG_FINISH_CURRENT_AND_START_NEXT);
        }

        // A restored tab is reselected through its menu id; otherwise the popular tab is opened by
        // default.
        if (lastActiveBrochurestreamTab != UNSET) {
            selectTab(lastActiveBrochurestreamTab);
        } else {
            onFilterItemSelected(R.id.action_popular_brochures);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_BROCHURESTREAM_TAB, lastActiveBrochurestreamTab);
    }

    /**
     * Always returns true; an unknown id still records a view but changes neither the tab nor the
     * child fragment. The suppliers build the child fragment, and each tab has its own tag.
     */
    public boolean onFilterItemSelected(int itemId)
    {
        oewaTracker.trackView();

        switch (itemId) {
            case R.id.action_popular_brochures:
                lastActiveBrochurestreamTab = POPULAR_PAGE;
                Utils.attachFragment(getChildFragmentManager(), () -> BrochurestreamTabFragment.newInstance(POPULAR_PAGE), BrochurestreamTabFragment.TAG_POPULAR_PAGE, R.id.fragment_holder);
                break;
            case R.id.action_new_brochures:
                lastActiveBrochurestreamTab = NEW_PAGE;
                Utils.attachFragment(getChildFragmentManager(), () -> BrochurestreamTabFragment.newInstance(NEW_PAGE), BrochurestreamTabFragment.TAG_NEW_PAGE, R.id.fragment_holder);
                break;
            case R.id.action_brochure_history:
                lastActiveBrochurestreamTab = BROCHURE_HISTORY;
                Utils.attachFragment(getChildFragmentManager(), BrochureHistoryFragment::new, "TAG_BROCHURE_HISTORY_FRAGMENT", R.id.fragment_holder);
                break;
        }
        return true;
    }

    @SuppressLint("SwitchIntDef")
    private void selectTab(@Tab int type) {
        switch (type) {
            case POPULAR_PAGE:
                onFilterItemSelected(R.id.action_popular_brochures);
                break;
            case NEW_PAGE:
                onFilterItemSelected(R.id.action_new_brochures);
                break;
            case BROCHURE_HISTORY:
                onFilterItemSelected(R.id.action_brochure_history);
                break;
            default:
                throw new IllegalArgumentException("Non existent tab type: " + type);
        }
    }

    private void replacePageImpression()
    {
        // Replaces the platform impression for the start screen and finishes the current Mixpanel
        // impression before starting the next.
        pageImpressionManager.replacePageImpression(getActivity(), "STARTSCREEN", null, null);
        mixpanel.impressions().finishCurrentAndStartNext("startscreen");
    }

    /**
     * Source-only int set for tab values, UNSET included.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({POPULAR_PAGE, NEW_PAGE, BROCHURE_HISTORY, UNSET})
    @interface Tab {}
}
