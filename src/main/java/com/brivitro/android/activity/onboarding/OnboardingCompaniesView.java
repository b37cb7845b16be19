/*
 * Hosts the onboarding step where the user picks favorite companies. onSelected reports a loading
 * message and attaches the presenter, which fetches stores and calls back displayStores or skip.
 * displayStores fills a grid through OnboardingCompaniesStoreAdapter, whose favorite clicks go to
 * the presenter. It also watches the favored id stream to tell the step listener how many more
 * favorites are needed, or that the step is complete. A scroll listener shrinks the header text
 * and lifts the header card as the list scrolls. Detaching from the window clears the
 * subscriptions, drops the adapter and detaches the presenter.
 */
package com.brivitro.android.activity.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.misc.FavoritesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

@SuppressLint("ViewConstructor")
public class OnboardingCompaniesView extends LinearLayout implements OnboardingCompaniesPresenter.View {
    private static final float HEADER_ELEVATION = 15.0f;
    private static final int HEADER_TEXT_SIZE_BIG = 28;
    private static final int HEADER_TEXT_SIZE_REDUCTION = 8;
    /**
     * Lists of this size or smaller get a different subheader and complete the step without
     * requiring any favorites.
     */
    public static final int STORE_COUNT_THRESHOLD = 6;
    /**
     * Number of favorites needed before the step counts as completed.
     */
    private static final int FAVORITE_STORES_MIN_COUNT = 3;

    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.companies) RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.favorite_companies_header_container) CardView headerContainer;
    @BindView(R.id.favorite_companies_header) TextView headerText;
    @BindView(R.id.favorite_companies_subheader) TextView subheaderText;

    private final OnboardingCompaniesPresenter presenter;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final OnboardingCompaniesStoreAdapter onboardingCompaniesAdapter;
    private final FavoritesManager favoriteManager;
    private final CompaniesLoadedListener companiesLoadedListener;

    /**
     * Must be set through setStepProgressListener before onSelected. onSelected, displayStores and
     * skip all call it without a null check.
     */
    private OnStepProgressListener stepProgressListener;

    public interface CompaniesLoadedListener {
        void companiesLoaded(int count);
    }

    public interface OnStepProgressListener {
        @MainThread
        void onProgress(String message);
        @MainThread
        void skip();
        @MainThread
        void onCompleted();
    }

    public OnboardingCompaniesView(Context context, FavoritesManager favoriteManager,
                                   OnboardingCompaniesPresenter presenter, CompaniesLoadedListener companiesLoadedListener) {
        this(context, null, favoriteManager, presenter, companiesLoadedListener);
    }

    public OnboardingCompaniesView(Context context, @Nullable AttributeSet attrs, FavoritesManager favoriteManager,
                                   OnboardingCompaniesPresenter presenter, CompaniesLoadedListener companiesLoadedListener) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.onboarding_companies_view, this);
        ButterKnife.bind(this);

        this.presenter = presenter;
        this.favoriteManager = favoriteManager;
        this.companiesLoadedListener = companiesLoadedListener;

        onboardingCompaniesAdapter = new OnboardingCompaniesStoreAdapter(favoriteManager);
        // Favorite clicks go to the presenter, which toggles the store in FavoritesManager; the
        // holders then pick up the new state from their favored stream.
        onboardingCompaniesAdapter.setFavoriteStoreClickListener(presenter::onStoreCompanyClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_companies_count));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(onboardingCompaniesAdapter);
        // Nested scrolling is off, so the NestedScrollView does all the scrolling and its listener
        // sees every scroll offset.
        recyclerView.setNestedScrollingEnabled(false);

        setFocusableInTouchMode(true);
        setFocusable(true);

        headerContainer.setCardElevation(0);
        headerContainer.setRadius(0);
        // The header elevation is 0 only while scrollY equals the scroll view's top. The text
        // shrinks linearly over one subheader height. With a subheader 100 px tall and scrollY 50,
        // the reduction is min(0.5, 1) * 8 = 4, giving 24 sp. From scrollY 100 on, it stays at 20
        // sp.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            headerContainer.setElevation(nestedScrollView.getTop() == scrollY ? 0 : HEADER_ELEVATION);

            float maxTextSizeReduction = Math.min(scrollY / (float) (subheaderText.getMeasuredHeight()), 1) * HEADER_TEXT_SIZE_REDUCTION;
            headerText.setTextSize(HEADER_TEXT_SIZE_BIG - maxTextSizeReduction);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the adapter removed in onDetachedFromWindow, so a view that is attached again
        // shows its items.
        recyclerView.setAdapter(onboardingCompaniesAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        recyclerView.setAdapter(null);

        // Detaching the presenter also clears its pending store and favorite requests.
        presenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void displayStores(StoreList stores) {
        if (companiesLoadedListener != null) {
            companiesLoadedListener.companiesLoaded(stores.size());
        }

        // Small lists swap the subheader text; larger lists keep the text from the layout.
        if (stores.size() <= STORE_COUNT_THRESHOLD) {
            subheaderText.setText(R.string.heart_your_favorite_stores);
        }

        // Shown at once so the step has a message before the favored ids arrive.
        stepProgressListener.onProgress(getResources().getString(R.string.favor_three_companies));

        disposables.add(favoriteManager.favoredStoresIds().observeOn(AndroidSchedulers.mainThread()).subscribe((storeIds) -> {
            // Example with 10 stores. No favorites gives 3 missing and the three-companies
            // message. Two favorites gives 1 missing and the plural message for one more. Three or
            // more gives zero or less and completes the step. With 6 stores or fewer, the step
            // completes on the first emission.
            final int missingFavoredStoresCount = FAVORITE_STORES_MIN_COUNT - storeIds.size();

            if (missingFavoredStoresCount <= 0 || stores.size() <= STORE_COUNT_THRESHOLD) {
                stepProgressListener.onCompleted();
            } else if (missingFavoredStoresCount == FAVORITE_STORES_MIN_COUNT) {
                stepProgressListener.onProgress(getResources().getString(R.string.favor_three_companies));
            } else {
                stepProgressListener.onProgress(getResources().getQuantityString(R.plurals.favor_more_companies, missingFavoredStoresCount, missingFavoredStoresCount));
            }
        }));

        // The grid is revealed and filled only after the listener call and the subscription are in
        // place.
        progressBar.setVisibility(GONE);
        nestedScrollView.setVisibility(VISIBLE);
        onboardingCompaniesAdapter.setStores(stores);
    }

    @Override
    public void skip() {
        stepProgressListener.skip();
    }

    public void onSelected() {
        stepProgressListener.onProgress(getResources().getString(R.string.loading_companies));
        // Attaching starts the fetch, and the presenter throws if no last location exists yet.
        presenter.attachView(this);
    }

    public void setStepProgressListener(OnStepProgressListener listener) {
        this.stepProgressListener = listener;
    }
}
