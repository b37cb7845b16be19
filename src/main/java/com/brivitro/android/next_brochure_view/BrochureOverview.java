/*
 * Fragment that shows a brochure's pages as a grid of thumbnails, scrolls to the current page and
 * passes a tapped page to the enclosing BrochureFragment via focusPage. The brochure arrives
 * through a BehaviorSubject, so setBrochure may be called before the view exists; the subscription
 * made in onViewCreated receives the latest value and renders it. The current page survives
 * recreation through the saved instance state. The positionSet flag is shared by setCurrentPage,
 * showPages and onDestroyView to control when a scroll is posted.
 */
package com.brivitro.android.next_brochure_view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class BrochureOverview extends Fragment {
    private static final String CURRENT_PAGE = "CURRENT_PAGE";
    /**
     * Keeps the latest brochure and replays it to each new subscription, which lets a recreated
     * view show it again.
     */
    private final Subject<Brochure> brochure = BehaviorSubject.create();
    private Disposable disposable;
    private Unbinder unbinder;
    /**
     * scrollToCurrentPage flips this flag: a call with a view present and the flag false posts a
     * scroll and sets it; the next call clears it without scrolling. For example,
     * setCurrentPage(5) scrolls, then an arriving brochure only clears the flag.
     */
    private boolean positionSet = false;
    private int currentPage;

    public void setBrochure(Brochure brochure) {
        this.brochure.onNext(brochure);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        positionSet = false;
        scrollToCurrentPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brochure_overview, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            // Restored before the subscription below, so the replayed brochure scrolls to the
            // saved page.
            currentPage = savedInstanceState.getInt(CURRENT_PAGE);
        }
        pages.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_offers_column_count)));
        // Subscribed only after binding, because showPages touches the bound progress and pages
        // views.
        disposable = this.brochure.subscribe(this::showPages);
    }

    @Override
    public void onDestroyView() {
        // Disposed before unbinding so no brochure emission reaches views that unbind has set to
        // null.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
        // Cleared so the first scroll for the next view is not skipped.
        positionSet = false;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_PAGE, currentPage);
        super.onSaveInstanceState(outState);
    }

    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.brochure_pages)
    RecyclerView pages;

    private void showPages(Brochure brochure) {
        this.pages.setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);

        this.pages.setAdapter(new BrochureOverviewAdapter(brochure, this::onPageSelected));

        scrollToCurrentPage();
    }

    private void scrollToCurrentPage() {
        if (pages != null && !positionSet) {
            // Posted to the current thread's looper so the scroll runs after this call returns and
            // the adapter set just before it is in place.
            new Handler().post(() -> pages.scrollToPosition(currentPage));
            positionSet = true;
        } else {
            positionSet = false;
        }
    }

    private void onPageSelected(final Brochure.PageList.Page page) {
        BrochureFragment.findAsParent(this).focusPage(page);
    }
}
