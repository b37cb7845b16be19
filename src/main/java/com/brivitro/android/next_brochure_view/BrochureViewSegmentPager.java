/*
 * Hosts two child fragments, a BrochurePager and a RelatedBrochures list, as the two pages of a
 * ViewPager, and forwards brochure data, menu and toolbar requests to them. currentPage holds the
 * position while no view exists, and updateCurrentPage applies it once viewPager is set. After
 * each page change, runCurrentPageCallbacks asks the enclosing BrochureFragment to refresh its tab
 * bar and subtitle, and rebuilds the options menu from the page now shown. resetPagerOnSwitch
 * makes showPager send the brochure back to its first page after the user has swiped to the
 * related list. The child fragments and the position are kept in the saved state bundle.
 */
package com.brivitro.android.next_brochure_view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.widget.NestedViewPager;
import com.brivitro.android.widget.SnackbarQueue;

/**
 * Renders either a BrochurePager or a RelatedBrochures fragment inside a ViewPager.
 *
 * <p>Fragments are added to and retrieved from the childFragmentManager.
 * Callbacks from this fragment to its parent class are executed via runCurrentPageCallbacks.
 */
public class BrochureViewSegmentPager extends Fragment implements BrochureFragment.MenuCallbacks, BrochureFragment.ToolbarCallbacks {
    /**
     * Bundle keys for the selected position and for the two child fragments, which are stored
     * through the child fragment manager.
     */
    private static final String STATE_CURRENT_PAGE = "current_page";
    private static final String STATE_BROCHURE_PAGER = "brochure_pager";
    private static final String STATE_RELATED = "related";

    private Adapter adapter;
    private NestedViewPager viewPager;
    private Menu menu;
    private MenuInflater menuInflater;
    private Toolbar.OnMenuItemClickListener menuItemClickListener;

    /**
     * The position to show whenever a view exists. onDestroyView copies it back from viewPager so
     * that a new view reopens on the same page.
     */
    private int currentPage;
    private boolean resetPagerOnSwitch = false;

    /**
     * Created up front so the setters can forward data before any view exists. On recreation,
     * onCreate swaps in the instances restored by the child fragment manager.
     */
    private BrochurePager brochurePager = new BrochurePager();
    private RelatedBrochures relatedBrochures = new RelatedBrochures();

    public static BrochureViewSegmentPager findAsParent(Fragment fragment) {
        // Walks up the parent chain, starting with the fragment itself. Returns null when no
        // fragment on that chain is a BrochureViewSegmentPager.
        while (fragment != null && !(fragment instanceof BrochureViewSegmentPager)) {
            fragment = fragment.getParentFragment();
        }

        return (BrochureViewSegmentPager) fragment;
    }

    public void showPager() {
        this.currentPage = Adapter.POSITION_PAGER;
        updateCurrentPage();
        // The reset runs only after the switch, and only when the last move to the related page
        // was a user swipe.
        if (resetPagerOnSwitch) {
            brochurePager.focusPage(0);
            resetPagerOnSwitch = false;
        }
    }

    public void setSwipeable(boolean swipeable) {
        // Unlike setUserSwipeable, this does not check viewPager, so it must be called only while
        // the view exists.
        viewPager.setUserSwipeable(swipeable);
        brochurePager.setSwipeable(swipeable);
    }

    public void showRelated() {
        this.currentPage = Adapter.POSITION_RELATED;
        updateCurrentPage();
    }

    public void setBrochure(Brochure brochure, int initialPage) {
        brochurePager.setBrochure(brochure, initialPage);
        relatedBrochures.setBrochure(brochure);
        // Refreshes the tab bar, subtitle and menu. This does nothing while no view exists.
        runCurrentPageCallbacks();
    }

    public void setLoyaltyCoins(BrochureLoyaltyCoins coins) {
        brochurePager.setLoyaltyCoins(coins);
    }

    public void setUserSwipeable(boolean userSwipeable) {
        if (viewPager != null) {
            viewPager.setUserSwipeable(userSwipeable);
        }
    }

    public void setNextRelatedBrochure(Brochure brochure) {
        relatedBrochures.setNextRelatedBrochure(brochure);
    }

    public void focusPage(Brochure.PageList.Page page) {
        // Switching first lets any pending reset to page 0 happen before the requested page is
        // focused.
        showPager();
        brochurePager.focusPage(page);
    }

    public void focusPage(int pageIndex) {
        brochurePager.focusPage(pageIndex);
        showPager();
    }

    public void setSnackbarQueue(SnackbarQueue snackbarQueue) {
        brochurePager.setSnackbarQueue(snackbarQueue);
    }

    public void setPreviewImageUrl(String imageUrl, boolean hasTransition) {
        brochurePager.setPreviewImageUrl(imageUrl, hasTransition);
    }

    public int getCurrentBrochurePage() {
        return brochurePager.getCurrentPage();
    }

    public boolean isShowingPager() {
        // Needs the view to exist. It reads the live pager position rather than currentPage.
        return viewPager.getCurrentItem() == Adapter.POSITION_PAGER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Takes the fragment instances that the child fragment manager recreated instead of
            // the fresh field instances, so the adapter hands out the fragments that are actually
            // attached.
            brochurePager = (BrochurePager) getChildFragmentManager().getFragment(savedInstanceState, STATE_BROCHURE_PAGER);
            relatedBrochures = (RelatedBrochures) getChildFragmentManager().getFragment(savedInstanceState, STATE_RELATED);
        }

        // Built before any view exists and reused each time the view is recreated.
        adapter = new Adapter(getChildFragmentManager(), brochurePager, relatedBrochures);
        // On first creation this has no effect, because viewPager is still null.
        runCurrentPageCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brochure_view_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (NestedViewPager) view;
        // Swiping between the two pages stays off until setUserSwipeable or setSwipeable turns it
        // on.
        viewPager.setUserSwipeable(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean wasSwipe = false;
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The subtitle, tab bar and menu follow the newly selected page.
                runCurrentPageCallbacks();
                // A swipe to related sets the flag and a swipe to the pager clears it. A selection
                // made in code keeps the previous value.
                resetPagerOnSwitch =  wasSwipe && position == Adapter.POSITION_RELATED
                                   || resetPagerOnSwitch && !wasSwipe;
                // Cleared so that a later selection made in code is not taken for a swipe.
                wasSwipe = false;
            }

            @Override public void onPageScrollStateChanged(int state) {
                // Stays true from the first drag until onPageSelected clears it, since the
                // settling and idle states do not reset it.
                wasSwipe = wasSwipe || state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        if (savedInstanceState != null) {
            // Falls back to the brochure pager page when the key is missing.
            currentPage = savedInstanceState.getInt(STATE_CURRENT_PAGE, Adapter.POSITION_PAGER);
        }
        // Applies currentPage without animation and runs the page callbacks now that viewPager
        // exists.
        updateCurrentPage();
    }

    @Override
    public void onDestroyView() {
        if (viewPager != null) {
            // Saved so that a later onViewCreated, or an onSaveInstanceState without a view, still
            // knows the page.
            currentPage = viewPager.getCurrentItem();
        }
        viewPager = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the live pager position when there is one, and currentPage once the view has been
        // destroyed.
        outState.putInt(STATE_CURRENT_PAGE, viewPager != null ? viewPager.getCurrentItem() : currentPage);
        // The child fragment manager resolves these references again in onCreate through
        // getFragment.
        getChildFragmentManager().putFragment(outState, STATE_BROCHURE_PAGER, brochurePager);
        getChildFragmentManager().putFragment(outState, STATE_RELATED, relatedBrochures);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reapplies the page after the child views have restored their own state.
        updateCurrentPage();
    }

    @Override
    public void onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        // The inflater and menu are kept so runCurrentPageCallbacks can rebuild the menu whenever
        // the page changes.
        menuInflater = inflater;
        this.menu = menu;
        runCurrentPageCallbacks();
    }

    @Override
    public boolean onOptionsMenuItemSelected(MenuItem item) {
        // Delegates to the click handler of the page that last built the menu. Returns false when
        // no page has set one.
        return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onSetToolbarSubtitle(BrochureFragment parent) {
        if (viewPager == null) {
            return;
        }
        // adapter.getItem returns one of the two stored instances, so the instanceof check sees
        // the live page.
        final Fragment selectedPage = adapter.getItem(viewPager.getCurrentItem());
        if (selectedPage instanceof BrochureFragment.ToolbarCallbacks) {
            ((BrochureFragment.ToolbarCallbacks) selectedPage).onSetToolbarSubtitle(parent);
        } else {
            parent.setToolbarSubtitle(null);
        }
    }

    /**
     * Without a view this does nothing, and currentPage waits for onViewCreated or
     * onViewStateRestored.
     */
    private void updateCurrentPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPage, false);
            runCurrentPageCallbacks();
        }
    }

    private void runCurrentPageCallbacks() {
        if (viewPager == null) {
            return;
        }
        final BrochureFragment parent = BrochureFragment.findAsParent(this);
        final Fragment selectedPage = adapter.getItem(viewPager.getCurrentItem());
        // parent is null when this fragment is not nested in a BrochureFragment, and then nothing
        // is updated.
        if (selectedPage != null && parent != null) {
            parent.updateTabbar();

            if (selectedPage instanceof BrochureFragment.ToolbarCallbacks) {
                ((BrochureFragment.ToolbarCallbacks) selectedPage).onSetToolbarSubtitle(parent);
            } else {
                parent.setToolbarSubtitle(null);
            }

            if (menu != null) {
                // The menu is cleared on every page change, so items from the previous page never
                // remain. A page that is not a MenuCallbacks leaves the menu empty.
                menu.clear();
                if (selectedPage instanceof BrochureFragment.MenuCallbacks) {
                    final BrochureFragment.MenuCallbacks callbacks = (BrochureFragment.MenuCallbacks) selectedPage;
                    callbacks.onCreateOptionsMenu(menuInflater, menu);
                    menuItemClickListener = callbacks::onOptionsMenuItemSelected;
                }
            }
        }
    }

    /**
     * Positions are fixed, with 0 for the brochure pager and 1 for the related list. getItem
     * returns the same two instances every time rather than creating fragments.
     */
    private static class Adapter extends FragmentStatePagerAdapter {
        static final int POSITION_PAGER = 0;
        static final int POSITION_RELATED = 1;

        private final BrochurePager brochurePager;
        private final RelatedBrochures relatedBrochures;

        public Adapter(FragmentManager fm, BrochurePager brochurePager, RelatedBrochures relatedBrochures) {
            super(fm);
            this.brochurePager = brochurePager;
            this.relatedBrochures = relatedBrochures;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case POSITION_PAGER: return brochurePager;
                case POSITION_RELATED: return relatedBrochures;
                // Reached only for positions outside 0 and 1, which a count of 2 keeps the
                // ViewPager from asking for.
                default: throw new IllegalStateException("Unknown position " + position);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
