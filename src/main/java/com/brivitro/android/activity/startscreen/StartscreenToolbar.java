/*
 * Collapsing app bar holding the start-screen search field, where focus on the field is the search
 * mode. Focusing swaps the field's icons, shows a dim overlay and notifies the mode listener;
 * losing focus restores the idle icons and hides the keyboard. Touches on the icons, the keyboard
 * search action and suggestion picks each lead either to clearing the field or to opening a
 * brochure, company or query screen. Tracking events are sent only when a tracker has been set.
 * runtimeToggles must be set before the field first gains focus, because the focus handler reads
 * it without a null check.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

public class StartscreenToolbar extends AppBarLayout {
    @BindView(R.id.frame) CollapsingToolbarLayout frame;
    @BindView(R.id.toolbar_search) AppCompatAutoCompleteTextView search;
    @BindView(R.id.toolbar_frame) View toolbarFrame;
    @BindView(R.id.dim) View dim;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.ci_grey) int grey;
    @BindColor(R.color.ci_grey_dark) int darkGrey;

    private OnSearchModeChangedListener searchModeListener;
    private OnSpeechInputClickListener speechInputClickListener;
    private Mixpanel mixpanel;
    private boolean noLocationMode = false;

    private RuntimeToggles runtimeToggles;

    /**
     * Left icon shown while unfocused; 0 means none, and it becomes the search icon only when the
     * tab bar is enabled.
     */
    private int startDrawableRes = 0;

    public StartscreenToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Binding has to follow inflation, so the bound fields exist before the listeners below
        // are attached to search.
        inflate(context, R.layout.startscreen_toolbar, this);
        ButterKnife.bind(this);

        search.setOnFocusChangeListener(this::onSearchFocusChange);
        search.setOnTouchListener(this::onSearchTouchListener);
        search.setOnItemClickListener(this::onSearchItemClick);
        search.setOnEditorActionListener(this::onSearchEditorAction);

        // The scrim appears once the visible height drops to the toolbar frame's bottom edge; for
        // example, a top margin of 24 px and a height of 56 px give a trigger of 80 px. The cast
        // assumes the frame sits in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarFrame.getLayoutParams();
        frame.setScrimVisibleHeightTrigger(params.topMargin + params.height);
    }

    public void setMixpanel(Mixpanel mixpanel) {
        this.mixpanel = mixpanel;
    }

    public void setRuntimeToggles(RuntimeToggles runtimeToggles) {
        this.runtimeToggles = runtimeToggles;

        if (runtimeToggles.hasTabbar()) {
            startDrawableRes = R.drawable.ic_search_24dp;
            // Re-running the focus handler applies the new start icon immediately; when the field
            // is unfocused, it also hides the keyboard and notifies the mode listener.
            onSearchFocusChange(search, search.isFocused()); //so that drawableLeft can get set
        }
    }

    public void setSettings(Settings settings) {
        //nothing to do.
    }

    public void setTitle(String title) {
        //nothing to do.
    }

    public void setTitle(int titleRes) {
        //nothing to do.
    }

    public void setSearchSuggestionsAdapter(SearchSuggestionsAdapter adapter) {
        search.setAdapter(adapter);
    }

    public void setNoLocationMode(boolean enabled) {
        // With no location, the field cannot take focus, so search mode cannot start, and touches
        // go to the snackbar branch of the touch listener instead. The right-hand icon is faded to
        // alpha 100 of 255.
        this.noLocationMode = enabled;
        search.setFocusable(!enabled);
        search.setFocusableInTouchMode(!enabled);

        Drawable speech = getIcon(2);
        if (speech != null) speech.setAlpha(enabled ? 100 : 255);
    }

    public void setSearchModeListener(OnSearchModeChangedListener listener) {
        this.searchModeListener = listener;
    }

    public void setSpeechInputClickListener(OnSpeechInputClickListener listener) {
        this.speechInputClickListener = listener;
    }

    public void setScanButtonClickListener(OnScanButtonClickListener listener) {
        //no scan button
    }

    public void startSearch(String query, String source) {
        // Null or empty queries are dropped silently, leaving search mode as it is.
        if (TextUtils.isEmpty(query)) return;

        startSearchActivity(query, source);
        closeSearchMode();
    }

    public boolean isInSearchMode() {
        return search.hasFocus();
    }

    public void closeSearchMode() {
        // Clearing focus after the text fires the focus handler with false, which restores the
        // idle icons, hides the keyboard and the dim overlay, and notifies the listener.
        search.setText(null);
        search.clearFocus();
    }

    private void onSearchFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (mixpanel != null) mixpanel.trackUserEvent("startscreen.mjsearch.focus");
            int drawableRes = 0;

            // Focused layout: a back arrow on the left only with the tab bar, and the clear icon
            // on the right.
            if (runtimeToggles.hasTabbar()) drawableRes = R.drawable.ic_arrow_back_24dp;

            search.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, R.drawable.ic_clear_24dp, 0);
        } else {
            search.setCompoundDrawablesWithIntrinsicBounds(startDrawableRes, 0,
                    R.drawable.ic_mic_24dp, 0);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //noinspection ConstantConditions
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }

        if (searchModeListener != null) {
            searchModeListener.onSearchModeChanged(hasFocus);
        }

        dim.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // Keeps the toolbar frame drawn above the dim overlay, so the field stays usable while the
        // rest is dimmed.
        toolbarFrame.bringToFront();
    }

    private void onSearchItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchSuggestionsAdapter.Entry suggestion = (SearchSuggestionsAdapter.Entry) adapterView.getItemAtPosition(position);

        // Only brochure and company picks record a recent query here; plain suggestions go through
        // startSearch, which closes search mode itself.
        if (suggestion.isBrochure() || suggestion.isCompany()) {
            closeSearchMode();

            SearchRecentSuggestions searchRecentSuggestions = new SearchRecentSuggestions(getContext(),
                    "ch.belbelio.android.provider.SearchSuggestionsProvider", 1);
            searchRecentSuggestions.saveRecentQuery(suggestion.getTitle(), null);
        }

        if (suggestion.isBrochure()) {
            if (mixpanel != null) mixpanel.impressions().setSourceElement("startscreen.searchautocomplete");

            // Without runtime toggles, or with the iteration toggle off, the
            // com.brivitro.android.brochure implementation is opened.
            Class<?> brochureImplementation = (runtimeToggles != null
                    && runtimeToggles.hasBrochureviewIteration())
                    ? BrochureActivity.class
                    : com.brivitro.android.brochure.BrochureActivity.class;

            Intent intent = new Intent(getContext(), brochureImplementation)
                    .putExtra("brochure_id", suggestion.getBrochureId());
            getContext().startActivity(intent);
        } else if (suggestion.isCompany()) {
            if (mixpanel != null) mixpanel.trackUserEvent("startscreen.mjsearch.submit",
                    "companyname", suggestion.getTitle());
            Intent intent = new Intent(getContext(), DetailActivity.class)
                    .putExtra("company_id", suggestion.getCompanyId());
            getContext().startActivity(intent);
        } else {
            startSearch(suggestion.getTitle(), "suggestion");
        }
    }

    private boolean onSearchTouchListener(View view, MotionEvent event) {
        // In no-location mode, every touch is consumed whatever its action. The snackbar's OK
        // action opens location selection with a flag to return to the start screen.
        if (noLocationMode) {
            Snackbar.make(this, R.string.search_no_location_hint, Snackbar.LENGTH_LONG)
                    .setAction(android.R.string.ok, v -> {
                        Intent intent = new Intent(getContext(), LocationActivity.class);
                        intent.putExtra("RETURN_TO_ACTIVITY", LocationActivity.RETURN_TO_STARTSCREEN);
                        getContext().startActivity(intent);
                    }).show();

            return true;
        }

        // Icon hits are checked on ACTION_DOWN only; returning true consumes the press, so the
        // field does not take focus from it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //left drawable
            Drawable icon = getIcon(0);
            if (icon != null) {
                // The left hit band runs from the left padding to the padding plus the icon width;
                // for example, padding 16 and icon 24 give x from 16 to 40. A hit outside search
                // mode is still consumed but does nothing.
                if (event.getX() >= search.getPaddingLeft() &&
                        event.getX() <= (search.getPaddingLeft() + icon.getBounds().width())) {
                    if (isInSearchMode()) {
                        closeSearchMode();
                    }

                    return true;
                }
            }

            //right drawable
            icon = getIcon(2);
            if (icon == null) return false; //no right drawable, nothing to do

            // The right hit band starts one icon width plus the right padding in from the right
            // edge; for example, width 300, icon 24 and padding 16 give x from 260 to 316. The
            // same icon clears the text while the field is focused and triggers speech input
            // otherwise.
            if (event.getX() >= (search.getWidth() - icon.getBounds().width() - search.getPaddingRight()) &&
                    event.getX() <= (search.getWidth() + search.getPaddingRight())) {
                if (search.hasFocus()) {
                    search.setText(null);
                } else if (speechInputClickListener != null) {
                    speechInputClickListener.onSpeechInputClick();
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Handles both the IME search action and a hardware Enter key; the key event may be null for
     * IME actions, hence the check. The text goes through startSearch, so empty input is ignored.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // search key or enter pressed
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            startSearch(v.getText().toString(), "text");
            return true;
        }

        return false;
    }

    private void startSearchActivity(String query, String via) {
        Preconditions.checkNotNull(query);

        // The source picks the tracking event; an unrecognised source is not tracked, but the
        // query screen still opens.
        if (mixpanel != null) {
            switch (via) {
                case "text":
                    mixpanel.trackUserEvent("startscreen.mjsearch.submit", "searchterm", query);
                    break;
                case "speech":
                    mixpanel.trackUserEvent("startscreen.mjsearch.speechinput", "searchterm", query);
                    break;
                case "suggestion":
                    mixpanel.trackUserEvent("startscreen.mjsearch.submit", "suggestion", query);
                    break;
            }
        }

        Intent intent = new Intent(getContext(), DetailActivity.class)
                .putExtra("query", query);
        getContext().startActivity(intent);
    }

    /**
     * Index 0 is the left slot and 2 the right. When the absolute slot is empty, the relative
     * start/end slot at the same index is used, so icons set either way are found.
     */
    private Drawable getIcon(int index) {
        Drawable icon;

        // compound drawables scheme
        Drawable[] compoundDrawables = search.getCompoundDrawables();
        icon = compoundDrawables[index];

        // relative compound drawables scheme
        if (icon == null) icon = search.getCompoundDrawablesRelative()[index];

        return icon;
    }

    public interface OnSearchModeChangedListener {
        void onSearchModeChanged(boolean searchMode);
    }

    public interface OnSpeechInputClickListener {
        void onSpeechInputClick();
    }

    /**
     * Kept so callers can pass a listener, which setScanButtonClickListener discards.
     */
    public interface OnScanButtonClickListener {
        void onScanButtonClick();
    }
}
