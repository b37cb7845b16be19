/*
 * A floating action button that opens a vertical stack of labelled menu items above itself and
 * closes them back behind it, with the button showing the icon of the selected item. Items come
 * from a menu resource through inflateMenu or one at a time through addMenuItem; each is a child
 * view placed at the bottom end of this FrameLayout. show and hide animate each item's bottom
 * margin and label width, and cancel whichever animator is still running. Tapping an item asks the
 * OnItemSelectedListener, then marks that item selected and collapses the menu. The selected item
 * id is kept across instance state saving and restoring.
 */
package com.brivitro.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivitro.android.R;

import java.util.ArrayList;
import java.util.List;

public class FABMenu extends FrameLayout {

    /**
     * Spacing constants are in dp and are converted to pixels once, in the constructor, using the
     * display density.
     */
    private static final int ITEM_SPACING_DP = 16;
    private static final int LAST_ITEM_EXTRA_SPACING_DP = 8;
    private static final int DEFAULT_PADDING_DP = 16;

    /**
     * The return value decides in onItemSelected whether the tapped item becomes selected and the
     * menu collapses; false leaves both unchanged.
     */
    public interface OnItemSelectedListener {
        /**
         * Called when a menu item is selected.
         *
         * @return True if active selection should change to the selected item; false otherwise.
         */
        boolean onItemSelected(int id);
    }

    public interface OnMenuVisibilityChangedListener {
        /**
         * Called when the menu's visibility changes.
         */
        void onMenuVisibilityChanged(boolean visible);
    }

    /**
     * Holds the expand or collapse animation that ran last, so the next show or hide can cancel it
     * before starting its own.
     */
    private Animator currentAnimator;
    /**
     * List order sets stacking: show places the last item closest to the FAB and the first item
     * highest.
     */
    private final List<Item> items = new ArrayList<>();
    private final FloatingActionButton fab;
    private final int itemSpacing;
    private final int lastItemExtraSpacing;

    /**
     * Width of the widest item measured so far; show widens labels to it and hide shrinks them
     * from it.
     */
    private int currentItemWidth = 0;
    private boolean active = false;
    /**
     * The colours are kept so that items added later get the same tints as the existing ones.
     */
    private ColorStateList textColor;
    private ColorStateList backgroundColor;
    private OnItemSelectedListener itemSelectedListener;
    private OnMenuVisibilityChangedListener menuVisibilityChangedListener;

    public FABMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_SPACING_DP, metrics);
        lastItemExtraSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LAST_ITEM_EXTRA_SPACING_DP, metrics);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING_DP, metrics);
        textColor = ContextCompat.getColorStateList(context, R.color.fab_menu_text_color);
        backgroundColor = ContextCompat.getColorStateList(context, R.color.fab_menu_background_color);

        // The FAB is measured once here with UNSPECIFIED specs, so its measured size is available
        // before any layout pass for the margin sums in show, hide and addMenuItem.
        fab = new FloatingActionButton(context);
        fab.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        // The FAB only toggles the menu; item selection happens through each item's own click
        // listener.
        fab.setOnClickListener(view -> this.toggle());
        fab.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        fab.setBackgroundTintList(backgroundColor);
        // Selected state makes the FAB's background tint use the selected colour from
        // backgroundColor.
        fab.setSelected(true);
        fab.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        addView(fab);
        // Clipping is turned off so that item and FAB drawing reaching past child bounds or into
        // the padding is not cut off.
        setClipChildren(false);
        setClipToPadding(false);
        setPadding(padding, padding, padding, padding);
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setMenuVisibilityChangedListener(OnMenuVisibilityChangedListener menuVisibilityChangedListener) {
        this.menuVisibilityChangedListener = menuVisibilityChangedListener;
    }

    public void toggle() {
        if (active) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        // Repeated calls while already open do nothing and notify no one.
        if (active) return;
        active = true;

        if (menuVisibilityChangedListener != null) menuVisibilityChangedListener.onMenuVisibilityChanged(active);

        fab.setImageResource(R.drawable.ic_clear_24dp);

        AnimatorSet expandAnimator = new AnimatorSet();

        // Target margins build upward from the FAB. Worked example with a 168 px FAB, 48 px
        // spacing and 24 px extra: the last item goes to 240, and if it is 120 px tall the item
        // above it goes to 240 + 120 + 48 = 408.
        int itemBottomMargin = fab.getMeasuredHeight() + itemSpacing + lastItemExtraSpacing;

        // The set's duration applies to each child animator, so each item moves for 120 ms and
        // then widens for another 120 ms.
        expandAnimator.setDuration(120);

        for (int i = items.size() - 1; i >=0 ; i--) {
            Item item = items.get(i);
            // The bottomMargin property animator drives Item.getBottomMargin and setBottomMargin,
            // which re-apply the layout params on every frame.
            Animator marginAnim = ObjectAnimator.ofInt(item, "bottomMargin",
                    item.getBottomMargin(), itemBottomMargin);

            // The label widens from icon width to full item width only after its margin animation
            // ends, so items rise while narrow and then expand.
            expandAnimator
                    .play(ObjectAnimator.ofInt(item.label, "width", item.icon.getWidth(),
                            currentItemWidth))
                    .after(marginAnim);
            // getHeight is the laid-out height, so the spacing is correct only once items have
            // gone through layout.
            itemBottomMargin += item.view.getHeight() + itemSpacing;
        }

        // Cancelling first keeps a half-finished collapse from fighting the new expand over the
        // same margins and widths.
        if (currentAnimator != null) currentAnimator.cancel();
        currentAnimator = expandAnimator;
        expandAnimator.start();
    }

    public void hide() {
        if (!active) return;
        active = false;

        if (menuVisibilityChangedListener != null) menuVisibilityChangedListener.onMenuVisibilityChanged(active);

        AnimatorSet collapseAnimator = new AnimatorSet();

        collapseAnimator.setDuration(120);

        // Collapse runs in the opposite order to expand: each label first shrinks back to icon
        // width, then its margin drops until the icon sits centred behind the FAB.
        for (Item item : items) {
            Animator labelAnim = ObjectAnimator.ofInt(item.label, "width", currentItemWidth,
                    item.icon.getWidth());
            collapseAnimator
                    .play(ObjectAnimator.ofInt(item, "bottomMargin",
                            item.getBottomMargin(),
                            fab.getMeasuredHeight() / 2 - item.icon.getHeight() / 2))
                    .after(labelAnim);

            // The FAB leaves the close icon and shows a new drawable built from the selected
            // item's icon state, so it does not share the item's drawable instance.
            if (item.label.isSelected()) {
                fab.setImageDrawable(item.icon.getDrawable().mutate().getConstantState().newDrawable());
            }
        }

        if (currentAnimator != null) currentAnimator.cancel();
        currentAnimator = collapseAnimator;
        collapseAnimator.start();
    }

    public void inflateMenu(int menuId) {
        // The PopupMenu is only a way to obtain an empty Menu to inflate into; it is never shown.
        PopupMenu popupMenu = new PopupMenu(getContext(), null);
        Menu menu = popupMenu.getMenu();

        MenuInflater menuInflater = new MenuInflater(getContext());
        menuInflater.inflate(menuId, menu);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            addMenuItem(menuItem.getItemId(), menuItem.getTitle(), menuItem.getIcon());
        }

        // Selecting a default only happens here, so items added through addMenuItem alone start
        // with nothing selected.
        ensureSelectedItem();
    }

    public void setActiveItem(int id) {
        // -1 is the "no selection" value from getSelectedItemId, so restoring an empty selection
        // leaves the current one unchanged.
        if (id == -1) return;

        for (FABMenu.Item item : items) {
            // Every item is updated, so the previous selection is cleared. An id that matches no
            // item clears all of them and leaves the FAB image as it was.
            boolean active = item.view.getId() == id;
            item.label.setSelected(active);
            item.icon.setSelected(active);

            if (active) {
                fab.setImageDrawable(item.icon.getDrawable().mutate().getConstantState().newDrawable());
            }
        }
    }

    public void setTextColor(@ColorInt int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Unlike View's version, this does not change the layout's own background; it only tints the
     * item labels and icons.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        setBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;

        for (Item item : items) {
            item.label.setTextColor(color);
            item.icon.setImageTintList(color);
        }
    }

    /**
     * The FAB keeps the tint it got in the constructor; only existing and later items follow this
     * colour.
     */
    public void setBackgroundColor(ColorStateList color) {
        backgroundColor = color;

        for (Item item : items) {
            item.label.setBackgroundTintList(color);
            item.icon.setBackgroundTintList(color);
        }
    }

    public void addMenuItem(int id, CharSequence text, Drawable icon) {
        // Inflating with this as parent but without attaching gives the root view a parent to
        // resolve its layout attributes against; the params are replaced further down anyway.
        final Item item = new Item(LayoutInflater.from(getContext()).inflate(R.layout.item_fab_menu_entry, this, false));
        item.view.setId(id);
        item.view.setOnClickListener(view -> onItemSelected(id));
        item.icon.setImageDrawable(icon);
        item.label.setText(text);

        if (textColor != null) {
            item.label.setTextColor(textColor);
            item.icon.setImageTintList(textColor);
        }

        if (backgroundColor != null) {
            item.label.setBackgroundTintList(backgroundColor);
            item.icon.setBackgroundTintList(backgroundColor);
        }

        items.add(item);

        item.view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Inserting before the last child keeps the FAB last, so it draws on top of the collapsed
        // items hidden behind it.
        addView(item.view, getChildCount() - 1);
        // Measured here, before any layout, so the new width can be compared with currentItemWidth
        // and used for the centring margins.
        item.view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        // if we have a new "widest" item, resize all items to fit
        if (currentItemWidth < item.view.getMeasuredWidth()) {
            setItemWidth(item.view.getMeasuredWidth());
        }

        // initially hide items by moving them down into FAB (animate to show them later)
        item.setBottomMargin(fab.getMeasuredHeight() / 2 - item.icon.getMeasuredWidth() / 2);

        // move each item to the right edge and center vertically (relative to the FAB)
        item.setEndMargin(fab.getMeasuredWidth() / 2 - item.icon.getMeasuredHeight() / 2);

        // TODO: does this increase the overall width of the menu?
        item.label.setWidth(item.icon.getWidth());
    }

    /**
     * Returns the first selected item's id, or -1 when none is selected or there are no items.
     */
    public int getSelectedItemId() {
        for (FABMenu.Item item : items) {
            if (item.label.isSelected()) {
                return item.view.getId();
            }
        }

        return -1;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        // Only the selected id is saved; items are not saved and must be added again before the
        // state is restored.
        savedState.selectedItemId = getSelectedItemId();

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Selection is applied only to items that already exist when the state is restored. A
        // state of any other type is passed on to no one.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            setActiveItem(savedState.selectedItemId);
            super.onRestoreInstanceState(savedState.getSuperState());
        } else if (state instanceof AbsSavedState) {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Every item is given the same fixed width, so the labels line up at their start edge once
     * expanded.
     */
    private void setItemWidth(int width) {
        this.currentItemWidth = width;

        for (FABMenu.Item item : items) {
            ViewGroup.LayoutParams layoutParams = item.view.getLayoutParams();
            layoutParams.width = width;
            item.view.setLayoutParams(layoutParams);
        }
    }

    /**
     * An item that is already selected, for example after a restore, is kept; otherwise the first
     * item is selected.
     */
    private void ensureSelectedItem() {
        for (FABMenu.Item item : items) {
            if (item.label.isSelected()) return;
        }

        if (!items.isEmpty()) {
            setActiveItem(items.get(0).view.getId());
        }
    }

    private void onItemSelected(int id) {
        // With no listener set, every tap selects the item and collapses the menu.
        boolean select = itemSelectedListener == null || itemSelectedListener.onItemSelected(id);

        if (select) {
            setActiveItem(id);
            hide();
        }
    }

    /**
     * Wraps one inflated entry and its icon and label children; the margin accessors exist so
     * ObjectAnimator can animate the bottom margin by property name.
     */
    private static class Item {
        public final View view;
        public final ImageView icon;
        public final TextView label;

        public Item(View view) {
            this.view = view;
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.label);
        }

        public int getBottomMargin() {
            return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }

        public void setBottomMargin(int margin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = margin;
            view.setLayoutParams(params);
        }

        public void setEndMargin(int margin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginEnd(margin);
            view.setLayoutParams(params);
        }
    }

    /**
     * Parcels only the selected item id after the superclass state.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        int selectedItemId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The int is read after the superclass state, in the same order writeToParcel writes
            // it.
            this.selectedItemId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectedItemId);
        }
    }
}
