/*
 * Builds the onboarding flow as a ViewPager of slides, created once in the constructor and shown
 * through a StaticPagerAdapter with dot indicators. Which slides appear, and in what order,
 * depends on whether the user is upgrading from the legacy app and whether the GDPR notice toggle
 * is on. Each slide view carries a string tag. The next button hands the current tag to the
 * presenter, and the OnboardingPresenter.View methods here advance, accept the notice, show
 * messages or finish. The shown slide's tag is kept in currentSlide, saved with instance state and
 * announced to every SlideDisplayListener on selection and on attach.
 */
package com.brivitro.android.activity.onboarding;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPagerUtils;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.GDPRNoticeView;
import com.brivitro.android.widget.StaticPagerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Only a code-built constructor exists, so this view cannot be inflated from XML; the lint check
 * for the standard constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class OnboardingView extends FrameLayout implements OnboardingCompaniesView.OnStepProgressListener, OnboardingPresenter.View {

    /**
     * The toggles are read while the slides are built; settings, mixpanel and the event client are
     * kept only to pass to the GDPR slide on acceptance.
     */
    private final RuntimeToggles runtimeToggles;
    private final Toggles toggles;
    private final Settings settings;
    private final Mixpanel mixpanel;
    private final CimTrackerEventClient cimTrackerEventClient;

    /**
     * Notified in insertion order: first the location listener given to the constructor, then the
     * one that forwards selection to the companies slide.
     */
    private final List<SlideDisplayListener> slideDisplayListeners = new ArrayList<>();

    /**
     * Assigned by createSlides or createWgwSlides during construction, before the pager receives
     * it.
     */
    private StaticPagerAdapter sectionsPagerAdapter;
    private final OnboardingFinishedListener onboardingFinishedListener;
    private final LocationPermissionUnavailableListener locationPermissionUnavailableListener;

    /**
     * Tag values put on slide views; the tag of the page on screen is what the presenter and
     * listeners receive.
     */
    public static final String ONBOARDING_SLIDE_WELCOME = "ONBOARDING_SLIDE_WELCOME";
    public static final String ONBOARDING_LOCAL_SLIDE = "ONBOARDING_LOCAL_SLIDE";
    public static final String ONBOARDING_MANUAL_LOCATION_SLIDE = "ONBOARDING_MANUAL_LOCATION_SLIDE";
    public static final String ONBOARDING_COMPANIES_SLIDE = "ONBOARDING_COMPANIES_SLIDE";
    public static final String ONBOARDING_GDPR_SLIDE = "ONBOARDING_GDPR_SLIDE";
    public static final String ONBOARDING_FAVORITE_STORES = "ONBOARDING_FAVORITE_STORES";

    /**
     * Built in both slide sets even when the toggle leaves it out of the pager, so
     * acceptGdprNotice still forwards to it.
     */
    private GdprSlide gdprSlide;
    /**
     * Never null: it starts at the welcome slide, and restores only replace it with a non-null
     * tag.
     */
    private String currentSlide = ONBOARDING_SLIDE_WELCOME;
    /**
     * Together with currentSlide being the local slide, this makes onAttachedToWindow jump past
     * the earlier pages.
     */
    private boolean manualLocationSet = false;

    @BindView(R.id.next_button) Button nextButton;
    @BindView(R.id.container) ViewPager viewPager;

    @BindView(R.id.pager_indicators) CircleIndicator indicators;


    public OnboardingView(@NonNull Context context,
                          OnboardingPresenter presenter,
                          OnboardingCompaniesPresenter onboardingCompaniesPresenter, FavoritesManager favoritesManager,
                          RuntimeToggles runtimeToggles,
                          Toggles toggles,
                          Settings settings,
                          Mixpanel mixpanel,
                          CimTrackerEventClient cimTrackerEventClient,
                          SlideDisplayListener locationSlideDisplayListener,
                          OnboardingFinishedListener onboardingFinishedListener,
                          LocationPermissionUnavailableListener locationPermissionUnavailableListener,
                          OnboardingCompaniesView.CompaniesLoadedListener companiesLoadedListener, LegacyWGWMigrator legacyWGWMigrator) {
        super(context, null);

        this.runtimeToggles = runtimeToggles;
        this.toggles = toggles;
        this.settings = settings;
        this.mixpanel = mixpanel;
        this.cimTrackerEventClient = cimTrackerEventClient;

        // Inflates the layout into this view itself; ButterKnife.bind(this) below must run after
        // it, or the required ids are not found and binding throws.
        inflate(getContext(),  R.layout.onboarding_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setId(R.id.onboarding_view);

        ButterKnife.bind(this);

        // Added before the slides are built, so it is notified ahead of the companies-slide
        // listener registered during slide creation.
        slideDisplayListeners.add(locationSlideDisplayListener);
        this.onboardingFinishedListener = onboardingFinishedListener;
        this.locationPermissionUnavailableListener = locationPermissionUnavailableListener;

        // Upgrading users get the set with an extra favorite-stores slide and foreground artwork;
        // everyone else gets the standard set.
        if (legacyWGWMigrator.isUpgradingUser()) {
            createWgwSlides(favoritesManager, onboardingCompaniesPresenter, companiesLoadedListener);
        } else {
            createSlides(favoritesManager, onboardingCompaniesPresenter, companiesLoadedListener);
        }

        viewPager.setAdapter(sectionsPagerAdapter);
        // Attached after the adapter is set, so the indicators follow the pages just created.
        indicators.setViewPager(viewPager);

        // What happens next is left to the presenter, keyed by the visible page's tag; a click
        // does nothing while the pager has no current view.
        nextButton.setOnClickListener((v) -> {
            View currentView = ViewPagerUtils.getCurrentView(viewPager);
            if (currentView != null) {
                presenter.onNextButtonClicked((String) currentView.getTag());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so listeners hear the remembered slide again after a restore as
        // well as on first display.
        onSlideSelected(currentSlide);

        // The jump asks for the last page and then one past it. ViewPager clamps the index, so the
        // pager ends on the last page, whose tag becomes currentSlide. For example, in the
        // standard set with GDPR there are four pages: index 3 is requested and then 4, which is
        // clamped to 3, so the companies slide is announced.
        if (currentSlide.equals(ONBOARDING_LOCAL_SLIDE) && manualLocationSet) {
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            goToNextPage();
        }
    }

    @Override
    public void goToNextPage() {
        // The new tag is read back from the view now shown rather than computed, so it matches
        // whichever slide set was built.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        currentSlide = (String) ViewPagerUtils.getCurrentView(viewPager).getTag();
        onSlideSelected(currentSlide);
    }

    @Override
    public void acceptGdprNotice() {
        if (gdprSlide != null) {
            // The GDPR slide passes acceptance on to its notice view along with the stored
            // dependencies.
            gdprSlide.accept(settings, mixpanel, cimTrackerEventClient);
        }
    }

    @Override
    public void onLocationPermissionUnavailable() {
        // Either listener may be passed in as null; the call is then a no-op.
        if (locationPermissionUnavailableListener != null) {
            locationPermissionUnavailableListener.locationPermissionUnavailable();
        }
    }

    @Override
    public void finishOnboarding() {
        if (onboardingFinishedListener != null) {
            onboardingFinishedListener.finished();
        }
    }

    @Override
    public void showSnackbar(int messageRes) {
        // Snackbar.make searches upward from this view for a suitable parent to show the message
        // in.
        Snackbar.make(this, messageRes, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the tag of the page on screen is added on top of the FrameLayout state; it is null
        // when the pager has no current view.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        View currentView = ViewPagerUtils.getCurrentView(this.viewPager);
        ss.currentSlide = currentView != null ? (String) currentView.getTag() : null;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not produced by onSaveInstanceState goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // A null saved tag keeps the existing value, which keeps the equals call in
        // onAttachedToWindow away from null.
        if (ss.currentSlide != null) {
            currentSlide = ss.currentSlide;
        }
    }

    @Override
    public void onCompleted() {
        // Reverses onProgress: the button is enabled again, styled primary, and shows the final
        // label.
        nextButton.setEnabled(true);
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        nextButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_border_button_ci_primary));
        nextButton.setText(R.string.lets_go);
    }

    @Override
    public void skip() {
        // Goes through the click listener, so the presenter receives the current slide's tag just
        // as for a user tap.
        nextButton.performClick();
    }

    @Override
    public void onProgress(String progress) {
        // Disables the button and shows the companies slide's progress text as its label until
        // onCompleted restores it.
        nextButton.setEnabled(false);
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.ci_grey));
        nextButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_border_button_white));
        nextButton.setText(progress);
    }

    /**
     * Only onAttachedToWindow acts on this, so it takes effect when called before the view is
     * attached.
     */
    public void setManualLocationSet(boolean manualLocationSet) {
        this.manualLocationSet = manualLocationSet;
        currentSlide = ONBOARDING_LOCAL_SLIDE;
    }

    /**
     * Standard order is welcome, GDPR if toggled, local, then companies: four pages with the
     * notice, three without.
     */
    private void createSlides(FavoritesManager favoritesManager, OnboardingCompaniesPresenter onboardingCompaniesPresenter, OnboardingCompaniesView.CompaniesLoadedListener companiesLoadedListener) {
        Slide welcome = new Slide(this);
        welcome.setImage(R.drawable.onboarding_image_welcome);
        welcome.setTitle(R.string.mj_onboarding_title_1);
        welcome.setText(R.string.mj_onboarding_text_1);
        welcome.setTag(ONBOARDING_SLIDE_WELCOME);

        // The loyalty flag selects the notice's new-user text, and the advertising flag adds the
        // advertising-id text.
        gdprSlide = new GdprSlide(getContext(), runtimeToggles.hasLoyalty(), toggles.sendAdvertisingId());
        gdprSlide.setTag(ONBOARDING_GDPR_SLIDE);

        Slide local = new Slide(this);
        local.setImage(R.drawable.onboarding_image_local);
        local.setTitle(R.string.mj_onboarding_title_2);
        local.setText(R.string.mj_onboarding_text_2);
        local.setTag(ONBOARDING_LOCAL_SLIDE);

        // Building the companies slide also registers the listener that starts it when its tag is
        // announced.
        OnboardingCompaniesView stores = getOnboardingCompaniesView(favoritesManager, onboardingCompaniesPresenter, companiesLoadedListener);

        if (toggles.hasGdprNotice()) {
            sectionsPagerAdapter = new StaticPagerAdapter(welcome.getView(), gdprSlide, local.getView(), stores);
        } else {
            sectionsPagerAdapter = new StaticPagerAdapter(welcome.getView(), local.getView(), stores);
        }
    }

    /**
     * Upgrade order is welcome, GDPR if toggled, favorite stores, local, then companies: five
     * pages with the notice, four without.
     */
    private void createWgwSlides(FavoritesManager favoritesManager, OnboardingCompaniesPresenter onboardingCompaniesPresenter, OnboardingCompaniesView.CompaniesLoadedListener companiesLoadedListener) {
        Slide welcome = new Slide(this);
        welcome.setTitle(R.string.wgw_onboarding_title_slide_1);
        welcome.setTitleColor(ContextCompat.getColor(getContext(), R.color.ci_primary));
        welcome.setText(R.string.wgw_onboarding_text_slide_1);
        // The welcome slide sets no background image, so its image and gradient keep the
        // visibility the layout gives them.
        welcome.setForegroundImage(R.drawable.wgw_onboarding_image_1);
        welcome.setTag(ONBOARDING_SLIDE_WELCOME);

        Slide stores = new Slide(this);
        stores.setTitle(R.string.wgw_onboarding_title_slide_2);
        stores.setTitleColor(ContextCompat.getColor(getContext(), R.color.ci_primary));
        stores.setText(R.string.wgw_onboarding_text_slide_2);
        stores.setImage(R.drawable.wgw_onboarding_background_slide_2);
        stores.setForegroundImage(R.drawable.wgw_onboarding_image_2);
        stores.setTag(ONBOARDING_FAVORITE_STORES);

        gdprSlide = new GdprSlide(getContext(), runtimeToggles.hasLoyalty(), toggles.sendAdvertisingId());
        gdprSlide.setTag(ONBOARDING_GDPR_SLIDE);

        Slide local = new Slide(this);
        local.setImage(R.drawable.onboarding_image_local);
        local.setTitle(R.string.mj_onboarding_title_2);
        local.setText(R.string.mj_onboarding_text_2);
        local.setTag(ONBOARDING_LOCAL_SLIDE);


        // Created after the other slides, but its selection listener is still the second one in
        // the list.
        OnboardingCompaniesView onboardingCompaniesView = getOnboardingCompaniesView(favoritesManager, onboardingCompaniesPresenter, companiesLoadedListener);

        if (toggles.hasGdprNotice()) {
            sectionsPagerAdapter = new StaticPagerAdapter(welcome.getView(), gdprSlide, stores.getView(), local.getView(), onboardingCompaniesView);
        } else {
            sectionsPagerAdapter = new StaticPagerAdapter(welcome.getView(), stores.getView(), local.getView(), onboardingCompaniesView);
        }
    }

    @NonNull
    private OnboardingCompaniesView getOnboardingCompaniesView(FavoritesManager favoritesManager, OnboardingCompaniesPresenter onboardingCompaniesPresenter, OnboardingCompaniesView.CompaniesLoadedListener companiesLoadedListener) {
        // The companies view reports progress back through onProgress and onCompleted because this
        // view is set as its step listener.
        OnboardingCompaniesView stores = new OnboardingCompaniesView(getContext(), favoritesManager, onboardingCompaniesPresenter, companiesLoadedListener);
        stores.setTag(ONBOARDING_COMPANIES_SLIDE);
        stores.setStepProgressListener(this);
        // Receives every announced tag but reacts only to the companies tag, calling onSelected
        // each time that slide is announced.
        slideDisplayListeners.add(slideTag -> {
            if (slideTag.equals(ONBOARDING_COMPANIES_SLIDE)) {
                stores.onSelected();
            }
        });
        return stores;
    }

    /**
     * Every listener gets the same tag and filters for the ones it cares about.
     */
    private void onSlideSelected(String slideTag) {
        for(SlideDisplayListener slideDisplayListener : slideDisplayListeners) {
            slideDisplayListener.onSlideSelected(slideTag);
        }
    }

    /**
     * GDPR notice page whose header shrinks and gains a shadow as the notice scrolls, and whose
     * content background turns white as the app bar collapses.
     */
    static class GdprSlide extends CoordinatorLayout implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Share of the view's height used as the content overlap when the app bar fills more than
         * two thirds of it.
         */
        private static final float CONTENT_OVERLAY_RATIO = 0.8f;
        /**
         * Notice scroll positions from 20 to 70 px blend the header between big and small; below
         * the band it is big, above it small.
         */
        private static final int SMALLHEADER_CUTOVER_OFFSET = 20;
        private static final int SMALL_HEADER_CUTOVER_RANGE = 50;
        /**
         * The dp and sp constants are turned into pixels once, in the constructor.
         */
        private static final int ELEVATION_DP = 3;
        private static final int EXPANDED_HEADER_TOP_INSET_DP = 64;
        private static final int SMALL_HEADER_TEXT_SIZE_SP = 20;
        private static final int BIG_HEADER_TEXT_SIZE_SP = 28;

        private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        private final float expandedHeaderTopInset;
        private final float elevation;
        private final float smallHeaderTextSize;
        private final float bigHeaderTextSize;

        @BindView(R.id.gdpr_slide_appbar) AppBarLayout appbar;
        @BindView(R.id.gdpr_header) TextView header;
        @BindView(R.id.gdpr_notice) GDPRNoticeView notice;
        @BindView(R.id.gdpr_content) View content;

        public GdprSlide(@NonNull Context context, boolean hasLoyalty, boolean sendAdvertisingId) {
            super(context);
            // The layout must be inflated before binding, or the required lookups throw.
            inflate(context, R.layout.onboarding_gdpr_slide, this);
            ButterKnife.bind(this);

            notice.showNewUsersText(hasLoyalty);

            // For example, at density 2.0, 64 dp becomes 128 px and 3 dp becomes 6 px; at font
            // scale 1 the 28 sp and 20 sp sizes become 56 px and 40 px.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            expandedHeaderTopInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EXPANDED_HEADER_TOP_INSET_DP, metrics);
            elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ELEVATION_DP, metrics);
            smallHeaderTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SMALL_HEADER_TEXT_SIZE_SP, metrics);
            bigHeaderTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, BIG_HEADER_TEXT_SIZE_SP, metrics);

            appbar.addOnOffsetChangedListener(this);
            // The cast picks the NestedScrollView listener type for the lambda, so the notice's
            // own scroll reports drive updateHeader.
            notice.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                updateHeader(scrollX, scrollY, oldScrollX, oldScrollY);
            });
            // outline starts below the top edge, so the elevation shadow only falls downward
            header.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // With no background the outline is left empty.
                    if (view.getBackground() != null) {
                        // copyBounds returns a new Rect, so shifting it leaves the drawable
                        // untouched; with 6 px elevation and a top of 0, the outline starts at 7
                        // px.
                        Rect rect = view.getBackground().copyBounds();
                        //translate the background rect bounds
                        rect.top = (int) (rect.top + elevation) + 1;
                        outline.setRect(rect);
                    }
                }
            });

            if (sendAdvertisingId) {
                notice.showAdvertisingIdText();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // The cast needs the content's layout behaviour to be a ScrollingViewBehavior, and it
            // throws if the behaviour is anything else.
            AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) ((LayoutParams) content
                    .getLayoutParams()).getBehavior();
            // A tall app bar leaving under a third of the height makes the content overlap by 80%
            // of the height, otherwise by the fixed inset. With h 1500 and a 1200 px bar, 300 <
            // 500 gives 1200; with a 400 px bar, 1100 ≥ 500 gives 128 px at density 2.
            int contentTopInset = ((h - this.appbar.getMeasuredHeight()) < h / 3)
                    ? ((int) (h * CONTENT_OVERLAY_RATIO) )
                    : (int) expandedHeaderTopInset;
            behavior.setOverlayTop(contentTopInset);
        }

        public void accept(Settings settings, Mixpanel mixpanel, CimTrackerEventClient cimTrackerEventClient) {
            notice.accept(settings, mixpanel, cimTrackerEventClient);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The fraction runs from 0 when expanded to 1 when collapsed by the bar's full height.
            // The colour blends from zero-alpha white to opaque white, so at 300 of 600 px the
            // background is roughly half-opaque white.
            float collapsePercentage = Math.abs(verticalOffset) / (float) appBarLayout.getMeasuredHeight();
            //noinspection ConstantConditions
            int background = (int) argbEvaluator.evaluate(collapsePercentage, 0xffffff, 0xffffffff);
            content.setBackgroundColor(background);
        }

        private void updateHeader(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Inside the band the size is interpolated linearly: at scrollY 45 the percentage is
            // 0.5, so with 56 and 40 px sizes the text is 48 px and the elevation is half.
            if (scrollY >= SMALLHEADER_CUTOVER_OFFSET && scrollY <= SMALLHEADER_CUTOVER_OFFSET + SMALL_HEADER_CUTOVER_RANGE) {
                float range = scrollY - SMALLHEADER_CUTOVER_OFFSET;
                float percentage = range / SMALL_HEADER_CUTOVER_RANGE;
                header.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigHeaderTextSize - ((bigHeaderTextSize - smallHeaderTextSize) * percentage));
                header.setElevation(elevation * percentage);
                header.setBackgroundColor(0xffffffff);
            } else if (scrollY > SMALLHEADER_CUTOVER_OFFSET + SMALL_HEADER_CUTOVER_RANGE  && header.getTextSize() > smallHeaderTextSize){
                header.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallHeaderTextSize);
                header.setElevation(elevation);
                header.setBackgroundColor(0xffffffff);
            } else if (scrollY < SMALLHEADER_CUTOVER_OFFSET && header.getTextSize() < bigHeaderTextSize) {
                header.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigHeaderTextSize);
                header.setElevation(0);
                header.setBackgroundColor(0x00000000);
            }
        }
    }

    /**
     * Holds one inflated slide layout; the pager gets it through getView, and the tag set on it
     * identifies the page.
     */
    static class Slide {
        @BindView(R.id.slide_image) ImageView image;
        @BindView(R.id.foreground_image) ImageView foregroundImage;
        @BindView(R.id.slide_title) TextView title;
        @BindView(R.id.slide_text) TextView text;
        @BindView(R.id.gradient) View gradient;

        private final View view;

        Slide(ViewGroup container) {
            // Inflated with the container's context and layout params but not attached to it;
            // attaching the view is left to the pager.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_slide, container, false);
            ButterKnife.bind(this, view);
        }

        /**
         * The image and gradient become visible only when an image is set.
         */
        public void setImage(int resId) {
            image.setVisibility(View.VISIBLE);
            gradient.setVisibility(View.VISIBLE);
            image.setImageResource(resId);
        }

        public void setTitle(int resId) {
            title.setText(resId);
        }

        public void setText(int resId) {
            text.setText(resId);
        }

        public void setTitleColor(int color) {
            title.setTextColor(color);
        }

        /**
         * Visible only once an image is given, independent of the background image.
         */
        public void setForegroundImage(int resId) {
            foregroundImage.setVisibility(View.VISIBLE);
            foregroundImage.setImageResource(resId);
        }

        public View getView() {
            return view;
        }

        public void setTag(String tag) {
            view.setTag(tag);
        }
    }

    /**
     * Called by finishOnboarding when the presenter ends the flow.
     */
    public interface OnboardingFinishedListener {
        void finished();
    }

    /**
     * Called by onLocationPermissionUnavailable.
     */
    public interface LocationPermissionUnavailableListener {
        void locationPermissionUnavailable();
    }

    /**
     * Carries the current slide tag across recreation on top of the FrameLayout's own state; the
     * tag may be null.
     */
    static class SavedState extends BaseSavedState {
        String currentSlide;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel wrote: superclass state first, then the tag.
         */
        private SavedState(Parcel in) {
            super(in);
            this.currentSlide = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.currentSlide);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Source-only annotation listing the allowed tag values for lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ONBOARDING_COMPANIES_SLIDE, ONBOARDING_GDPR_SLIDE, ONBOARDING_LOCAL_SLIDE, ONBOARDING_MANUAL_LOCATION_SLIDE, ONBOARDING_SLIDE_WELCOME, ONBOARDING_FAVORITE_STORES})
    public @interface SlideTag {}

    /**
     * Receives the tag of each selected slide, including repeats on attach.
     */
    public interface SlideDisplayListener {
        void onSlideSelected(String slideTag);
    }
}
