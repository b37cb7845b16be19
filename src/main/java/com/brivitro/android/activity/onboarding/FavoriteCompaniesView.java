/*
 * The onboarding page where the user picks favorite companies from a grid of nearby stores.
 * onSelected reports a loading message and attaches this view to the presenter, which fetches
 * stores and then calls displayStores or skip. displayStores fills the grid and follows the
 * favored-store ids to report either how many more favorites are needed or that the step is done.
 * A step-progress listener must be set before onSelected, because every progress report and skip
 * goes straight to it. On Lollipop and later the header shrinks and gains elevation while the
 * content scrolls.
 */
package com.brivitro.android.activity.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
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
public class FavoriteCompaniesView extends LinearLayout implements FavoriteCompaniesPresenter.View {

    private static final float HEADER_ELEVATION = 15.0f;
    /**
     * Number of favorites the step asks for; only enforced when more than STORE_COUNT_THRESHOLD
     * stores were loaded.
     */
    private static final int FAVORITE_STORES_MIN_COUNT = 3;

    /**
     * With 6 stores or fewer the step completes without any favorites, and the subheader text is
     * changed.
     */
    public static final int STORE_COUNT_THRESHOLD = 6;

    /**
     * Holds the favored-ids subscription made in displayStores; cleared on detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private FavoritesManager favoriteManager;

    private FavoriteCompaniesPresenter presenter;

    @BindView(R.id.progress) ProgressBar progressBar;

    @BindView(R.id.companies) RecyclerView recyclerView;

    @BindView(R.id.favorite_companies_header_container) CardView headerContainer;

    @BindView(R.id.favorite_companies_header) TextView headerText;
    @BindView(R.id.favorite_companies_subheader) TextView subheaderText;

    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;

    private OnStepProgressListener stepProgressListener;

    private FavoriteCompaniesStoreAdapter favoriteCompaniesAdapter;
    /**
     * The header text goes from 28sp with the subheader visible down to 28 - 8 = 20sp once it has
     * scrolled away.
     */
    private static final int HEADER_TEXT_SIZE_BIG = 28;
    private static final int HEADER_TEXT_SIZE_REDUCTION = 8;

    /** Notified with the number of companies loaded for the current location. */
    private CompaniesLoadedListener companiesLoadedListener;

    public interface CompaniesLoadedListener {
        void companiesLoaded(int companiesCount);
    }

    public interface OnStepProgressListener {
        void onProgress(String text);

        void onCompleted();

        void skip();
    }

    public FavoriteCompaniesView(Context context, FavoritesManager favoritesManager, FavoriteCompaniesPresenter presenter, CompaniesLoadedListener companiesLoadedListener) {
        this(context, null, favoritesManager, presenter, companiesLoadedListener);
    }

    public FavoriteCompaniesView(Context context, AttributeSet attrs, FavoritesManager favoritesManager, FavoriteCompaniesPresenter presenter, CompaniesLoadedListener companiesLoadedListener) {
        super(context, attrs);

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.favorite_companies_view, this);
        ButterKnife.bind(this);

        this.presenter = presenter;
        this.favoriteManager = favoritesManager;
        this.companiesLoadedListener = companiesLoadedListener;

        favoriteCompaniesAdapter = new FavoriteCompaniesStoreAdapter(favoritesManager);
        // Heart taps go straight to the presenter, which toggles the favorite; the cell icons
        // update through their own isFavored subscriptions.
        favoriteCompaniesAdapter.setFavoriteStoreClickListener(presenter::onStoreCompanyClick);
        // Column count comes from a resource, so it can differ by screen configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_companies_count)));
        recyclerView.setAdapter(favoriteCompaniesAdapter);
        // The grid sits inside the NestedScrollView, so the outer view does the scrolling and
        // drives the header effects below.
        recyclerView.setNestedScrollingEnabled(false);

        setFocusableInTouchMode(true);
        setFocusable(true);

        // On Lollipop and later the header card starts flat and gains elevation while scrolling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerContainer.setCardElevation(0f);
            headerContainer.setRadius(0f);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The header is flat when scrollY equals the scroll view's top and raised
                    // otherwise.
                    headerContainer.setElevation(nestedScrollView.getTop() == scrollY? 0: HEADER_ELEVATION);

                    // Shrink the header text from 28sp to 20sp as the subheader scrolls out of view
                    float subheaderHeight = subheaderText.getMeasuredHeight();
                    // Example: subheader 60px tall, scrollY 30 gives a ratio of 0.5 and 28 - 0.5 *
                    // 8 = 24sp; at scrollY 60 or more the ratio caps at 1, giving 20sp.
                    float subheaderScrollRatio = Math.min(scrollY / subheaderHeight, 1.0f);
                    float fontSizeSP = HEADER_TEXT_SIZE_BIG - (subheaderScrollRatio * HEADER_TEXT_SIZE_REDUCTION);

                    headerText.setTextSize(fontSizeSP);
                }
            });
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_activity));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter is set again here because onDetachedFromWindow removes it, so a re-attached
        // view shows its cells again.
        recyclerView.setAdapter(favoriteCompaniesAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        recyclerView.setAdapter(null);
        // Detaching the presenter cancels its pending fetch and toggles; showing the page again
        // needs another onSelected to attach and fetch.
        presenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void displayStores(StoreList stores) {
        // Called with the count after the presenter's filtering, so at most MAX_STORES_COUNT.
        if (companiesLoadedListener != null) companiesLoadedListener.companiesLoaded(stores.size());
        if (stores.size() <= STORE_COUNT_THRESHOLD) {
            subheaderText.setText(R.string.heart_your_favorite_stores);
        }

        // This message is sent right away; the favored-ids subscription below replaces it once it
        // emits.
        stepProgressListener.onProgress(getResources().getString(R.string.favor_three_companies));

        disposables.add(favoriteManager.favoredStoresIds().observeOn(AndroidSchedulers.mainThread()).subscribe(ids -> {

            // Example: one favorite and 10 stores loaded gives remaining 2 and the plural prompt
            // for 2; three or more favorites, or 6 stores or fewer, calls onCompleted.
            int remaining = FAVORITE_STORES_MIN_COUNT - ids.size();

            // only ask for more favorites when more than STORE_COUNT_THRESHOLD stores were loaded
            if (remaining > 0 && stores.size() > STORE_COUNT_THRESHOLD) {
                // No favorites yet reuses the fixed three-companies message instead of the plural
                // form.
                if (remaining == FAVORITE_STORES_MIN_COUNT) {
                    stepProgressListener.onProgress(getResources().getString(R.string.favor_three_companies));
                } else {
                    stepProgressListener.onProgress(getResources().getQuantityString(R.plurals.favor_more_companies, remaining, remaining));
                }
            } else {
                stepProgressListener.onCompleted();
            }

        }));

        // The spinner is swapped for the content only after the listeners and subscription are set
        // up.
        progressBar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        favoriteCompaniesAdapter.setStores(stores);
    }

    @Override
    public void skip() {
        stepProgressListener.skip();
    }

    /**
     * The loading message is sent before attaching, because attaching starts the fetch, and its
     * result replaces the message.
     */
    public void onSelected() {
        stepProgressListener.onProgress(getResources().getString(R.string.loading_companies));
        presenter.attachView(this);
    }

    public void setStepProgressListener(OnStepProgressListener listener) {
        stepProgressListener = listener;
    }

}
