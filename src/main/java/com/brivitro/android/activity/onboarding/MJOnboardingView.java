/*
 * Builds the onboarding screen from a pager, its circle indicators and a next button. The pager
 * holds two static slides and a favorite companies page, and each click of the button passes the
 * pager's current position to the presenter. goToNextPage and window attachment announce the
 * selected slide to the slide display listeners, one of which wakes the favorite companies page
 * when it is shown. That page reports step progress back to this view, which restyles the next
 * button. The current slide survives save and restore, and it can also be forced by
 * setManualLocationSet, which decides where the pager resumes on attach.
 */
package com.brivitro.android.activity.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.widget.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@SuppressLint("ViewConstructor")
public class MJOnboardingView extends FrameLayout implements FavoriteCompaniesView.OnStepProgressListener, MJOnboardingPresenter.View {
    /**
     * Pager positions: createSlides puts its views in this order, so 0, 1 and 2 must match the
     * array built there.
     */
    public static final int MJ_ONBOARDING_SLIDE_WELCOME_INDEX = 0;
    public static final int MJ_ONBOARDING_LOCAL_SLIDE_INDEX = 1;
    public static final int MJ_ONBOARDING_FAVORITE_COMPANIES_SLIDE_INDEX = 2;
    public static final int MJ_ONBOARDING_MANUAL_LOCATION_SLIDE_INDEX = 3;

    /**
     * Built in createSlides, which the constructor runs before handing the adapter to the pager.
     */
    private StaticPagerAdapter sectionsPagerAdapter;
    @BindView(R.id.container)
    ViewPager viewPager;
    @BindView(R.id.pager_indicators)
    CircleIndicator indicators;
    @BindView(R.id.next_button)
    Button nextButton;

    /**
     * Notified in insertion order: the constructor's listener first, then the favorite companies
     * one.
     */
    private final List<SlideDisplayListener> slideDisplayListeners = new ArrayList<>();
    private OnboardingFinishedListener onboardingFinishedListener;
    private LocationPermissionUnavailableListener locationPermissionUnavailableListener;

    private boolean manualLocationSet = false;
    /**
     * Slide announced on attach; only goToNextPage, state restore and setManualLocationSet change
     * it.
     */
    private int currentSlide = MJ_ONBOARDING_SLIDE_WELCOME_INDEX;

    public MJOnboardingView(Context context, MJOnboardingPresenter presenter, FavoriteCompaniesPresenter favoriteCompaniesPresenter, FavoritesManager favoritesManager, SlideDisplayListener slideDisplayListener, OnboardingFinishedListener onboardingFinishedListener, LocationPermissionUnavailableListener locationPermissionUnavailableListener, FavoriteCompaniesView.CompaniesLoadedListener companiesLoadedListener) {
        super(context, null);

        // Inflation must come before ButterKnife.bind, which looks up the pager, indicators and
        // button in the inflated layout and throws if any of them is missing.
        inflate(getContext(), R.layout.mj_onboarding_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setId(R.id.mj_onboarding_view);
        ButterKnife.bind(this);

        this.slideDisplayListeners.add(slideDisplayListener);
        this.onboardingFinishedListener = onboardingFinishedListener;
        this.locationPermissionUnavailableListener = locationPermissionUnavailableListener;

        // Must run before setAdapter below, because it creates the adapter and registers the
        // second listener.
        createSlides(favoritesManager, favoriteCompaniesPresenter, companiesLoadedListener);

        viewPager.setAdapter(sectionsPagerAdapter);
        indicators.setViewPager(viewPager);
        // The position is read at click time, so skip(), which clicks programmatically, reports
        // the same page the user sees.
        nextButton.setOnClickListener(view -> presenter.onNextButtonClicked(viewPager.getCurrentItem()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Announces the stored slide on each attach: 0 by default, or the restored value.
        onSlideSelected(currentSlide);

        // After setManualLocationSet, the pager is put on slide 1 and then advanced, so
        // goToNextPage sets currentSlide to 2 and the favorite companies listener fires.
        if (currentSlide == MJ_ONBOARDING_LOCAL_SLIDE_INDEX && manualLocationSet) {
            viewPager.setCurrentItem(MJ_ONBOARDING_LOCAL_SLIDE_INDEX);
            goToNextPage();
        }
    }

    public void goToNextPage() {
        // The field advances from the pager's position before the pager moves, e.g. 1 to 2.
        // Listeners are then told the pager's position.
        currentSlide = viewPager.getCurrentItem() + 1;
        // ViewPager clamps to its last item, so from page 2 the field becomes 3 while listeners
        // are told 2.
        viewPager.setCurrentItem(currentSlide);
        onSlideSelected(viewPager.getCurrentItem());
    }

    public void onLocationPermissionUnavailable() {
        // Both listeners come straight from the constructor and may be null, in which case these
        // calls do nothing.
        if (locationPermissionUnavailableListener != null) {
            locationPermissionUnavailableListener.locationPermissionUnavailable();
        }
    }

    public void finishOnboarding() {
        if (onboardingFinishedListener != null) {
            onboardingFinishedListener.finished();
        }
    }

    public void showSnackbar(int messageResId) {
        Snackbar.make(this, messageResId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState saveState = new SavedState(superState);
        // Saves the pager's position rather than the field, so a slide reached by swiping is kept
        // too.
        saveState.currentSlide = viewPager.getCurrentItem();

        return saveState;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saveState = (SavedState) state;
        super.onRestoreInstanceState(saveState.getSuperState());
        // Only the field is restored; onAttachedToWindow then announces it to the listeners.
        currentSlide = saveState.currentSlide;
    }


    @Override
    public void onCompleted() {
        // Undoes onProgress: the button is enabled again and switched to white text with the
        // primary border style.
        nextButton.setEnabled(true);
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        nextButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_border_button_ci_primary));
        nextButton.setText(R.string.lets_go);
    }

    @Override
    public void skip() {
        // Runs the same click listener as a tap, so the presenter gets the pager's current
        // position.
        nextButton.performClick();
    }

    @Override
    public void onProgress(String text) {
        // Disables the button and shows the given progress text in grey on a white border until
        // onCompleted.
        nextButton.setEnabled(false);
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.ci_grey));
        nextButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_border_button_white));
        nextButton.setText(text);
    }

    public void setManualLocationSet(boolean manualLocationSet) {
        this.manualLocationSet = manualLocationSet;
        // Forces the slide to 1 so that onAttachedToWindow's check passes; the change takes effect
        // on the next attach.
        currentSlide = MJ_ONBOARDING_LOCAL_SLIDE_INDEX;
    }

    /**
     * Adds the slide position to the view's saved state. writeToParcel and the Parcel constructor
     * must keep the same order: superclass state first, then the int.
     */
    static class SavedState extends BaseSavedState {
        int currentSlide;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentSlide = in.readInt();
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentSlide);
        }

        /**
         * Android rebuilds the saved state from a parcel through this static CREATOR.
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

    private void createSlides(FavoritesManager favoritesManager, FavoriteCompaniesPresenter favoriteCompaniesPresenter, FavoriteCompaniesView.CompaniesLoadedListener companiesLoadedListener) {
        // first and second slide
        Slide slide1 = new Slide(this);
        slide1.setImage(R.drawable.mj_onboarding_image_1);
        slide1.setTitle(R.string.mj_onboarding_title_1);
        slide1.setText(R.string.mj_onboarding_text_1);

        Slide slide2 = new Slide(this);
        slide2.setImage(R.drawable.mj_onboarding_image_2);
        slide2.setTitle(R.string.mj_onboarding_title_2);
        slide2.setText(R.string.mj_onboarding_text_2);

        // favorite companies slide
        FavoriteCompaniesView favoriteCompaniesOnboardingView = new FavoriteCompaniesView(getContext(), favoritesManager, favoriteCompaniesPresenter, companiesLoadedListener);
        // This view receives the page's progress callbacks and restyles the next button in
        // response.
        favoriteCompaniesOnboardingView.setStepProgressListener(this);

        // The page is told it was selected only when index 2 is announced, e.g. after goToNextPage
        // from slide 1.
        slideDisplayListeners.add(slideIndex -> {
            if (slideIndex == MJ_ONBOARDING_FAVORITE_COMPANIES_SLIDE_INDEX) {
                favoriteCompaniesOnboardingView.onSelected();
            }
        });

        // The array order defines the pager positions 0 to 2 that the index constants refer to.
        View[] views = new View[]{slide1.getView(), slide2.getView(), favoriteCompaniesOnboardingView};
        sectionsPagerAdapter = new StaticPagerAdapter(views);
    }

    private void onSlideSelected(int slideIndex) {
        for (SlideDisplayListener listener : slideDisplayListeners) {
            listener.onSlideSelected(slideIndex);
        }
    }

    static class Slide {
        private final View view;
        @BindView(R.id.slide_image)
        ImageView image;
        @BindView(R.id.slide_title)
        TextView title;
        @BindView(R.id.slide_text)
        TextView text;

        Slide(ViewGroup container) {
            // Inflated with the container's context and layout params but not attached to it; the
            // view is handed to the pager adapter instead.
            this.view = LayoutInflater.from(container.getContext()).inflate(R.layout.mj_onboarding_slide, container, false);
            ButterKnife.bind(this, this.view);
        }

        public void setImage(int resourceId) {
            this.image.setImageResource(resourceId);
        }

        public void setTitle(int resourceId) {
            this.title.setText(resourceId);
        }

        public void setText(int resourceId) {
            this.text.setText(resourceId);
        }

        public View getView() {
            return view;
        }
    }

    public interface OnboardingFinishedListener {
        void finished();
    }

    public interface LocationPermissionUnavailableListener {
        void locationPermissionUnavailable();
    }

    public interface SlideDisplayListener {
        void onSlideSelected(int slideIndex);
    }
}
