/*
 * A rounded bottom tab bar card with four selectable items (pages, storemap, overview, related)
 * and a separate next-brochure button. One item at a time is highlighted: currentItem tracks it,
 * and switchTo greys the old item, tints the new one and only then calls the selection listener.
 * Listeners set through the setters fire only on taps, while selectPages, selectRelated and state
 * restore move the highlight without calling any listener. The selected item's id is saved and
 * restored with the instance state, and the attached Behavior lifts the bar above a Snackbar
 * inside a CoordinatorLayout.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

public class BrochureTabbar extends CardView implements CoordinatorLayout.AttachedBehavior {
    /**
     * Upper bound on the bar's width in dp, turned into pixels in the constructor and enforced in
     * onSizeChanged.
     */
    private static final int MAX_WIDTH_DP = 440;
    private static final int RADIUS_DP = 29;

    @BindView(R.id.item_next_brochure) View nextBrochure;
    @BindView(R.id.item_pages) TextView pages;
    @BindView(R.id.item_storemap) TextView storemap;
    @BindView(R.id.item_overview) TextView overview;
    @BindView(R.id.item_related) TextView related;
    @BindColor(R.color.ci_grey_dark) int darkGrey;
    @BindColor(R.color.ci_primary) int ciPrimary;

    private final int maxWidth;

    /**
     * The highlighted item, set to pages in the constructor and changed only through switchTo.
     */
    private TextView currentItem;

    public BrochureTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // At a density of 2.0, for example, 440 dp becomes 880 pixels.
        maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_WIDTH_DP, displayMetrics);

        setCardElevation(0);
        setBackgroundResource(R.drawable.background_brochure_tabbar);
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP, displayMetrics));
        // The layout must be inflated into this view before ButterKnife.bind so that the item ids
        // exist when the fields are bound.
        inflate(context, R.layout.brochure_tabbar, this);
        ButterKnife.bind(this);

        // Pages starts highlighted and the other three start grey. setActive and setInactive read
        // the bound colours, so this has to come after bind.
        setActive(currentItem = pages);
        setInactive(storemap);
        setInactive(overview);
        setInactive(related);
    }

    public void setOnPagesSelectedListener(OnItemSelectedListener listener) {
        setListener(pages, listener);
    }

    public void setOnStoremapSelectedListener(OnItemSelectedListener listener) {
        setListener(storemap, listener);
    }

    public void setOnNextBrochureClickListener(OnItemSelectedListener listener) {
        // Unlike the four items, the next-brochure view has no highlight state: a tap calls the
        // listener directly, and a null listener removes the click handler.
        nextBrochure.setOnClickListener(listener != null ? (v) -> listener.onItemSelected() : null);
    }

    public void setOnOverviewSelectedListener(OnItemSelectedListener listener) {
        setListener(overview, listener);
    }

    public void setRelatedSelectedListener(OnItemSelectedListener listener) {
        setListener(related, listener);
    }

    public void selectPages() {
        switchTo(pages, null);
    }

    public void selectRelated() {
        switchTo(related, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // If layout gives the bar more than the limit, the width is clamped and a new layout
        // follows. At density 2, a 1200 px width becomes 880 px, and the next call sees w equal to
        // maxWidth and changes nothing.
        if (w > maxWidth) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = maxWidth;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // Behavior keeps no state, so handing out a new instance on each call is harmless.
        return new Behavior();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;

            // Ids outside the four cases leave the current highlight as it is. switchTo with a
            // null listener only recolours the items and notifies no one.
            switch (savedState.currentItem) {
                case R.id.item_pages:
                    switchTo(pages, null);
                    break;

                case R.id.item_storemap:
                    switchTo(storemap, null);
                    break;

                case R.id.item_overview:
                    switchTo(overview, null);
                    break;

                case R.id.item_related:
                    switchTo(related, null);
                    break;
            }

            super.onRestoreInstanceState(savedState.getSuperState());

            return;
        }

        // Any other AbsSavedState goes to the superclass, and other Parcelable types are ignored.
        if (state instanceof AbsSavedState) {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the view id of the current item is stored, matching the ids that
        // onRestoreInstanceState switches on.
        return new SavedState(super.onSaveInstanceState(), currentItem.getId());
    }

    private void setListener(TextView item, OnItemSelectedListener listener) {
        // A null listener removes the click handler, so tapping that item no longer moves the
        // highlight.
        item.setOnClickListener(listener == null ? null : (v) -> switchTo(item, listener));
    }

    private void switchTo(TextView item, OnItemSelectedListener listener) {
        // Tapping the item that is already selected does nothing and does not call the listener
        // again.
        if (currentItem == item) return;

        setInactive(currentItem);
        currentItem = item;
        setActive(item);

        if (listener != null) {
            listener.onItemSelected();
        }
    }

    private void setActive(TextView v) {
        v.setTextColor(ciPrimary);
        // Index 1 of getCompoundDrawables is the top drawable, so each item needs an icon above
        // its text. mutate keeps the tint from spreading to other views that share the same
        // drawable.
        v.getCompoundDrawables()[1].mutate().setTint(ciPrimary);
    }

    private void setInactive(TextView v) {
        v.setTextColor(darkGrey);
        v.getCompoundDrawables()[1].mutate().setTint(darkGrey);
    }

    /**
     * While a Snackbar is shown, it moves the bar up by the snackbar's height, less the snackbar's
     * own downward translation.
     */
    private static class Behavior extends CoordinatorLayout.Behavior<BrochureTabbar> {
        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, BrochureTabbar child, View dependency) {
            return dependency instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, BrochureTabbar child, View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // A 48 px snackbar that is still fully offset (translationY 48) moves the bar by
                // 0. Once it is fully shown (translationY 0), the bar moves by -48, that is 48 px
                // up.
                child.setTranslationY(dependency.getTranslationY() - dependency.getHeight());
                return true;
            }

            return false;
        }

        @Override
        public void onDependentViewRemoved(CoordinatorLayout parent, BrochureTabbar child, View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Once the snackbar is removed, the bar goes back to its untranslated position.
                child.setTranslationY(0);
            }
        }
    }

    /**
     * Holds the selected item's view id on top of the superclass state. The Parcel constructor
     * must read the fields in the same order that writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {
        final int currentItem;

        public SavedState(Parcelable superState, int currentItem) {
            super(superState);
            this.currentItem = currentItem;
        }

        SavedState(Parcel in) {
            super(in);
            this.currentItem = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentItem);
        }

        /**
         * Android's Parcelable mechanism reads this public static CREATOR field to rebuild
         * SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Listener for selection changes.
     */
    public interface OnItemSelectedListener {
        void onItemSelected();
    }
}
