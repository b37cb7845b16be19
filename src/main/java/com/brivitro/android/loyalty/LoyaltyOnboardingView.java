/*
 * Builds a swipeable loyalty onboarding screen: a ViewPager of up to four pages, a row of page
 * indicators and next, finish and rules buttons. The constructor runs init, which creates the
 * pages first and then sizes the indicators and background colors to the adapter before wiring the
 * pager and buttons. While the user swipes, a page-change listener blends the background between
 * neighbouring page colors and moves the selected indicator. Finish and rules clicks go to the
 * presenter, which calls back through the View methods to open other screens, finish the activity
 * or cut the flow to one page.
 */
package com.brivitro.android.loyalty;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.widget.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * There is no (Context, AttributeSet) constructor, so this view is created in code with its
 * Settings and RuntimeToggles rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class LoyaltyOnboardingView extends FrameLayout implements LoyaltyOnboardingPresenter.View {

    @BindView(R.id.container) ViewPager viewPager;
    @BindView(R.id.next_button) Button nextButton;
    @BindView(R.id.finish_button) Button finishButton;
    @BindView(R.id.rules_button) Button rulesButton;
    @BindView(R.id.finish_buttons) View finishButtons;
    @BindView(R.id.pager_indicators) ViewGroup indicatorsLayout;

    @BindColor(R.color.ci_primary) int firstPageColor;
    @BindColor(R.color.loyalty_onboarding_page_two) int secondPageColor;
    @BindColor(R.color.loyalty_onboarding_page_three) int thirdPageColor;
    @BindColor(R.color.loyalty_onboarding_page_four) int fourthPageColor;

    private List<View> indicators;
    /**
     * Holds one background color per adapter position; entries are removed in step with
     * pageAdapter so that pageColors.get(position) keeps matching the page shown.
     */
    private List<Integer> pageColors;
    private StaticPagerAdapter pageAdapter;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private LoyaltyOnboardingPresenter presenter;
    private int currentItem = 0;

    private final Settings settings;
    private final RuntimeToggles runtimeToggles;

    public LoyaltyOnboardingView(Context context, Settings settings, RuntimeToggles runtimeToggles) {
        super(context, null);
        this.settings = settings;
        this.runtimeToggles = runtimeToggles;
        init();
    }

    /**
     * ViewPager clamps the index to the adapter range, so calling this on the last page leaves the
     * pager where it is.
     */
    public void goToNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void setPresenter(LoyaltyOnboardingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startLoyaltyOverview(boolean onboardingFinished, LoyaltyAchievement focusAchievement) {
        getContext().startActivity(
                new Intent(getContext(), LoyaltyOverviewActivity.class).putExtra("focus_achievement", focusAchievement)
        );
    }

    @Override
    public void startLoyaltyFaq(boolean onboardingFinished) {
        getContext().startActivity(new Intent(getContext(), LoyaltyFaqActivity.class));
    }

    @Override
    public void finishActivity() {
        Context ctx = getContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }

    /**
     * Keeps only the page at original index 1 by removing indices 3, 2 and 0 in descending order,
     * so each removal leaves the indices still to be removed unchanged; removing 0 first would
     * shift the others down by one. On a List<Integer>, remove(3) picks the index overload, not
     * remove(Object), so the same positions go from the color list.
     */
    @Override
    public void showAchievementsOnboarding() {
        pageAdapter.removeView(3);
        pageAdapter.removeView(2);
        pageAdapter.removeView(0);
        pageColors.remove(3);
        pageColors.remove(2);
        pageColors.remove(0);
        indicatorsLayout.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        finishButtons.setVisibility(VISIBLE);
        rulesButton.setVisibility(GONE);
        finishButton.setText(android.R.string.ok);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentItem = viewPager.getCurrentItem();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable inState) {
        // Any other state type goes to FrameLayout unchanged, so the restore path for the parent's
        // own state keeps working.
        if (!(inState instanceof SavedState)) {
            super.onRestoreInstanceState(inState);
            return;
        }
        SavedState savedState = (SavedState) inState;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.currentItem;
    }

    /**
     * Order matters: binding must precede anything that reads the bound views or colors,
     * createPages must run first because the indicator count comes from the adapter, and
     * indicators and colors must exist before the page listener can read them.
     */
    private void init() {
        inflate(getContext(), R.layout.loyalty_onboarding_view, this);
        ButterKnife.bind(this);
        createPages();
        initIndicators(pageAdapter.getCount());
        initPageColors();
        initViewPager(pageAdapter);
        updateIndicators(currentItem);
        initButtons();
    }

    /**
     * With achievements off, the list [first, second, third, fourth] becomes [first, third,
     * fourth], giving three colors for the three adapter pages.
     */
    private void initPageColors() {
        pageColors = new ArrayList<>();
        pageColors.addAll(
                Arrays.asList(
                    firstPageColor,
                    secondPageColor,
                    thirdPageColor,
                    fourthPageColor
                )
        );
        // Matches the second page being left out of the adapter in createPages.
        if (!runtimeToggles.hasLoyaltyAchievements()) {
            pageColors.remove(1);
        }
    }

    private void createPages() {
        Page page1 = new Page(this);
        page1.setImage(R.drawable.ic_loyalty_onboarding_1_200dp);
        page1.setTitle(R.string.loyalty_onboarding_title_1);
        page1.setText(R.string.loyalty_onboarding_text_1);

        final Page page2 = new Page(this);
        page2.setImage(R.drawable.ic_loyalty_onboarding_2_200dp);
        page2.setTitle(R.string.loyalty_onboarding_title_2);
        page2.setText(R.string.loyalty_onboarding_text_2);

        final Page page3 = new Page(this);
        // The third page shows one of two variants, chosen by whether the points onboarding was
        // already completed.
        if (hasSeenLoyaltyPointsOnboarding()) {
            page3.setImage(R.drawable.ic_loyalty_onboarding_3_1_200dp);
            page3.setTitle(R.string.loyalty_onboarding_title_3_1);
            page3.setText(R.string.loyalty_onboarding_text_3_1);
        } else {
            page3.setImage(R.drawable.ic_loyalty_onboarding_3_2_200dp);
            page3.setTitle(R.string.loyalty_onboarding_title_3_2);
            page3.setText(R.string.loyalty_onboarding_text_3_2);
        }

        final Page page4 = new Page(this);
        page4.setImage(R.drawable.ic_loyalty_onboarding_4_200dp);
        page4.setTitle(R.string.loyalty_onboarding_title_4);
        // This text resource is a format string filled with the fixed string argument, so the
        // String overload of setText is used.
        page4.setText( getResources().getString(R.string.loyalty_onboarding_text_4, "\uD83D\uDE0A") );

        // The adapter position equals the index in this array, and the index-based removals here
        // and in showAchievementsOnboarding rely on that.
        pageAdapter = new StaticPagerAdapter(new View[]{
                page1.getView(),
                page2.getView(),
                page3.getView(),
                page4.getView()
        });

        if (!runtimeToggles.hasLoyaltyAchievements()) {
            pageAdapter.removeView(1);
        }
    }

    private boolean hasSeenLoyaltyPointsOnboarding() {
        return settings.getBoolean("LOYALTY_POINTS_ONBOARDING_COMPLETED");
    }

    private void initViewPager(final StaticPagerAdapter pageAdapter) {
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clamping lets the last page blend with itself instead of reading past the color
                // list; for example, with three pages at position 2, min(3, 2) gives 2.
                int nextPosition = Math.min(position + 1, pageAdapter.getCount() - 1);
                setBackground(pageColors.get(position), pageColors.get(nextPosition), positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                // Snaps the background to the selected page's exact color, dropping any blend left
                // over from scrolling.
                viewPager.setBackgroundColor(pageColors.get(position));
                showHideButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentItem);
    }

    private void setBackground(int colorOne, int colorTwo, float progress) {
        // ArgbEvaluator interpolates each alpha, red, green and blue channel linearly: progress 0
        // gives colorOne, 1 gives colorTwo and 0.5 the midpoint.
        final int color = (int) evaluator.evaluate(progress, colorOne, colorTwo);
        viewPager.setBackgroundColor(color);
    }

    private void showHideButtons(int currentPage) {
        // Treats indicators.size() as the page count; on the last index the next button hides and
        // the finish group shows, and on every other page the reverse.
        nextButton.setVisibility(currentPage == indicators.size() - 1 ? GONE : VISIBLE);
        finishButtons.setVisibility(currentPage == indicators.size() - 1 ? VISIBLE : GONE);
    }

    /**
     * Inflating with attachToRoot false gives each indicator layout params from indicatorsLayout,
     * and addView then attaches it; the last indicator uses a different layout from the others.
     * With zero pages nothing is added.
     */
    private void initIndicators(int pages) {
        indicators = new ArrayList<>(pages);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < pages; i++) {
            if (i != pages - 1) {
                View view = inflater.inflate(R.layout.page_indicator_unselected_with_margin, indicatorsLayout, false);
                indicatorsLayout.addView(view);
                indicators.add(view);
            } else {
                View view = inflater.inflate(R.layout.page_indicator_unselected, indicatorsLayout, false);
                indicatorsLayout.addView(view);
                indicators.add(view);
            }
        }
    }

    /**
     * Exactly one indicator is marked selected when selectedPosition is in range; an out-of-range
     * value leaves all of them unselected.
     */
    private void updateIndicators(int selectedPosition) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setBackgroundResource(
                    i == selectedPosition ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }

    /**
     * The finish and rules listeners read presenter at click time, so setPresenter must be called
     * before either button can be clicked.
     */
    private void initButtons() {
        nextButton.setOnClickListener(v -> goToNextPage());
        finishButton.setOnClickListener(v -> presenter.onFinishOnboardingClick());
        rulesButton.setOnClickListener(v -> presenter.onRulesButtonClick());
    }

    /**
     * Wraps one inflated page layout whose image, title and text fields are bound against that
     * layout; getView hands the root to the adapter.
     */
    static class Page {
        @BindView(R.id.page_image) ImageView image;
        @BindView(R.id.page_title) TextView title;
        @BindView(R.id.page_text) TextView text;
        private final View view;

        public Page(ViewGroup parent) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_onboarding_page, parent, false);
            ButterKnife.bind(this, view);
        }

        public void setImage(int drawableRes) {
            image.setImageResource(drawableRes);
        }

        public void setTitle(int stringRes) { this.title.setText(stringRes); }

        public void setText(int stringRes) {
            text.setText(stringRes);
        }

        public void setText(String text) { this.text.setText(text); }

        public View getView() { return view; }
    }

    /**
     * The Parcel constructor must read currentItem after the parent state, in the same order
     * writeToParcel writes it.
     */
    private static class SavedState extends BaseSavedState {
        int currentItem;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentItem = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentItem);
        }

        /**
         * Android rebuilds a Parcelable through this static CREATOR field, so the field is needed
         * even though no code here calls it.
         */
        @SuppressWarnings("UnusedDeclaration")
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
