/*
 * Hosts one BrochureFragment at a time in the window content and, when a fragment asks through the
 * ActivityCallbacks showBrochure overloads, swaps it for a new one. Before each swap the id of the
 * brochure being shown is added to a set. Each new fragment receives that set as a long array
 * under "previous_brochures". Back presses go first to the current fragment when it implements
 * OnBackPressListener.
 */
package com.brivitro.android.next_brochure_view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArraySet;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.activity.BaseActivity;
import com.brivitro.android.entity.Brochure;

public class BrochureActivity extends BaseActivity implements BrochureFragment.ActivityCallbacks {
    public static final int BROCHURE_TRANSITION_DURATION = 200;
    public static final String ARG_BROCHURE_ID = "brochure_id";
    public static final String ARG_COMPANY_ID = "company_id";
    public static final String ARG_BROCHURE = "brochure";
    public static final String ARG_PREVIEW_URL = "preview_url";
    public static final String ARG_FROM_NOTIFICATION = "from_notification";
    public static final String ARG_WAIT_FOR_SHARED_ELEMENT = "wait_for_shared_element";
    public static final String ARG_START_PAGE = "start_page";
    public static final String ARG_LOYALTY_SOURCE = "loyalty_source";
    public static final String ARG_CAMPAIGN = "campaign";

    /**
     * Holds the unique ids of brochures that have been replaced; a brochure left twice is stored
     * once, and iteration follows the set's own order, not visit order.
     */
    private ArraySet<Long> previousBrochures = new ArraySet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out behind the status bar, which gets the black_10 colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_10, null));

        // Holds back the enter transition until startPostponedEnterTransition is called, so the
        // entering views can be ready first.
        postponeEnterTransition();

        // Only on first creation; after a restore the fragment manager brings back the existing
        // fragment.
        if (savedInstanceState == null) {
            Fragment fragment = new BrochureFragment();
            Bundle arguments = getIntent().getExtras();

            // All launch extras go to the fragment, and the history is always a zero-length array
            // here because the set starts empty.
            arguments.putLongArray("previous_brochures", getPreviousBrochures());

            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // let the fragment handle the back-press-event
        if (fragment instanceof OnBackPressListener && ((OnBackPressListener) fragment).onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void showBrochure(Brochure brochure, String previewUrl) {
        showBrochure(brochure, previewUrl, true);
    }

    @Override
    public void showBrochure(Brochure brochure, String previewUrl, boolean addToBackStack) {
        showBrochure(brochure, previewUrl, addToBackStack, false);
    }

    @Override
    public void showBrochure(Brochure brochure, String previewUrl, boolean addToBackStack, boolean removeCompanyId) {
        if (isFinishing() || isDestroyed()) {
            // Activity is about to be destroyed
            return;
        }

        // save id of current brochure
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Example: showing brochure 7 while brochure 5 is displayed adds 5, so the new fragment
        // gets [5]; a later switch away from 7 adds 7.
        if (currentFragment != null && currentFragment instanceof BrochureFragment) {
            previousBrochures.add(((BrochureFragment) currentFragment).getBrochureId());
        }

        // replace current fragment by a new BrochureFragment

        BrochureFragment newFragment = new BrochureFragment();
        Bundle arguments = new Bundle();
        // Only the campaign is copied from the launch intent; no other launch extra is passed to
        // this fragment.
        arguments.putString(ARG_CAMPAIGN, getIntent().getStringExtra(ARG_CAMPAIGN));
        arguments.putParcelable(ARG_BROCHURE, brochure);
        arguments.putLongArray("previous_brochures", getPreviousBrochures());
        arguments.putString(ARG_PREVIEW_URL, previewUrl);

        if (removeCompanyId)
            arguments.remove(ARG_COMPANY_ID);

        newFragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // With the back stack, Back restores the replaced fragment; either way, its id stays in
        // the set.
        if(addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(android.R.id.content, newFragment);
        transaction.commit();
        // Runs the commit now, so findFragmentById returns the new fragment as soon as this call
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    private long[] getPreviousBrochures() {
        long[] previous = new long[previousBrochures.size()];
        int i = 0;

        for (Long id : previousBrochures) {
            previous[i] = id;
            i++;
        }

        return previous;
    }
}
