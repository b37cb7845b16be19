/*
 * A toolbar search bar built around an autocomplete field that is in search mode while the field
 * has focus. Gaining focus shows the clear icon and the dim views. Losing focus restores the
 * microphone icon and hides the keyboard. Touches on the start icon go back or close search mode.
 * Touches on the end icon clear the text or start speech input. Picking a suggestion opens a
 * brochure or company screen directly, while typed queries and plain suggestions go through
 * startSearch. startSearch tracks the event, asks the search listener and then opens
 * DetailActivity.
 */
package com.brivitro.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.SearchRecentSuggestions;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.SearchSuggestionsProvider;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.tracking.Mixpanel;

@SuppressLint("ViewConstructor")
public class Searchbar extends FrameLayout {

    public interface OnSearchListener {
        boolean onSearch(String query);
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnSpeechInputClickListener {
        void onSpeechInputClick();
    }

    @BindColor(R.color.ci_primary) int ciPrimary;

    @BindView(R.id.toolbar_frame) View frame;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_search) AppCompatAutoCompleteTextView search;
    @BindView(R.id.dim) View dim;

    /**
     * May be null. When set, it dims the content behind the bar and closes search mode when
     * tapped.
     */
    private final View contentDim;
    private final Mixpanel mixpanel;
    private final RuntimeToggles runtimeToggles;
    /**
     * While this is null, trackMixpanelEvent sends nothing.
     */
    private String mixpanelFeature;
    /**
     * The text written back into the field whenever search mode is closed.
     */
    private String preset;

    private OnSpeechInputClickListener speechInputClickListener;
    private OnSearchListener searchListener;
    private OnBackListener backListener;

    public Searchbar(Context context, SearchSuggestionsAdapter adapter, View contentDim, Mixpanel mixpanel, RuntimeToggles runtimeToggles) {
        super(context);

        this.contentDim = contentDim;
        this.mixpanel = mixpanel;
        this.runtimeToggles = runtimeToggles;

        inflate(context, R.layout.searchbar_view, this);
        ButterKnife.bind(this);

        // ciPrimary holds its value only after ButterKnife.bind, so this must follow the bind
        // call.
        setBackgroundColor(ciPrimary);

        search.setAdapter(adapter);

        search.setOnFocusChangeListener(this::onSearchFocusChange);
        search.setOnTouchListener(this::onSearchTouchListener);
        search.setOnItemClickListener(this::onSearchItemClick);
        search.setOnEditorActionListener(this::onSearchEditorAction);

        if (contentDim != null) {
            contentDim.setOnClickListener((view) -> closeSearchMode());
        }

        // The minimum height covers the toolbar frame including its vertical margins.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) frame.getLayoutParams();
        setMinimumHeight(lp.height + lp.topMargin + lp.bottomMargin);

        // Converts 3 dp to pixels, for example 6 px at a density of 2.0.
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setMixpanelFeature(String mixpanelFeature) {
        this.mixpanelFeature = mixpanelFeature;
    }

    public void setSpeechInputClickListener(OnSpeechInputClickListener listener) {
        this.speechInputClickListener = listener;
    }

    public void setBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public void setSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    /**
     * Sets the current query, which is restored whenever search mode is closed.
     */
    public void setQuery(String query) {
        this.preset = query;
        search.setText(query);
    }

    /**
     * Null or empty queries are ignored. After the search is launched, the field goes back to the
     * preset text.
     */
    public void startSearch(String query, String trackingMethod) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        startSearchActivity(query, trackingMethod);

        closeSearchMode();
    }

    /**
     * Search mode is defined purely by the field's focus, so any code that moves focus enters or
     * leaves it.
     */
    public boolean isInSearchMode() {
        return search.hasFocus();
    }

    public void closeSearchMode() {
        search.setText(preset);
        // Focus leaves the field through this call, which triggers onSearchFocusChange(false) and
        // so hides the dims and the keyboard.
        frame.requestFocus();
    }

    private void onSearchFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            trackMixpanelEvent("mjsearch.focus");
            search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_24dp, 0, R.drawable.ic_clear_24dp, 0);
        } else {
            search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_24dp, 0, R.drawable.ic_mic_24dp, 0);

            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }

        if (contentDim != null) {
            contentDim.setVisibility(hasFocus ? VISIBLE : GONE);
            // The content dim is raised first and the frame afterwards, so the frame ends up above
            // the dim.
            contentDim.bringToFront();
        }

        dim.setVisibility(hasFocus ? VISIBLE : GONE);
        frame.bringToFront();
    }

    private void onSearchItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchSuggestionsAdapter.Entry item = (SearchSuggestionsAdapter.Entry) parent.getItemAtPosition(position);

        // Brochure and company picks are saved as recent queries. Plain suggestions go through
        // startSearch instead, which closes search mode on its own.
        if (item.isBrochure() || item.isCompany()) {
            closeSearchMode();

            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                    getContext(), SearchSuggestionsProvider.AUTHORITY, SearchSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(item.getTitle(), null);
        }

        if (item.isBrochure()) {
            if (mixpanelFeature != null) {
                mixpanel.impressions().setSourceElement(mixpanelFeature+".searchautocomplete");
            }

            // The runtime toggle picks which of the two BrochureActivity classes opens the
            // brochure.
            Class<?> activityClass
                    = runtimeToggles.hasBrochureviewIteration() ? BrochureActivity.class : com.brivitro.android.brochure.BrochureActivity.class;
            Intent intent = new Intent(getContext(), activityClass)
                    .putExtra("brochure_id", item.getBrochureId());
            getContext().startActivity(intent);
        } else if (item.isCompany()) {
            trackMixpanelEvent("mjsearch.submit", "companyname", item.getTitle());

            Intent intent = new Intent(getContext(), DetailActivity.class)
                    .putExtra("company_id", item.getCompanyId());
            getContext().startActivity(intent);
        } else {
            startSearch(item.getTitle(), "suggestion");
        }
    }

    private boolean onSearchTouchListener(View view, MotionEvent event) {
        // The start icon's hit area runs from paddingLeft to paddingLeft plus the icon width. With
        // a padding of 16 and an icon of 24, that is x from 16 to 40.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Compound drawable index 0 is the left/start icon, index 2 the right/end icon.
            final Drawable leftDrawable = getIcon(0);

            if (leftDrawable != null && (event.getX() >= search.getPaddingLeft())
                    && (event.getX() <= (search.getPaddingLeft() + leftDrawable.getBounds().width()))) {
                if (isInSearchMode()) {
                    closeSearchMode();
                } else {
                    if (backListener != null) {
                        backListener.onBack();
                    }
                }

                // Returning true consumes the down event, so the field does not also handle the
                // tap.
                return true;
            }

            final Drawable rightDrawable = getIcon(2);

            if (rightDrawable == null) {
                return false;
            }

            // With a width of 400, an icon of 24 and a right padding of 16, a tap counts when x is
            // at least 360 and at most 416.
            if (event.getX()
                    >= (search.getWidth() - rightDrawable.getBounds().width() - search.getPaddingRight())
                    && (event.getX() <= (search.getWidth() + search.getPaddingRight()))) {

                if (search.hasFocus()) {
                    search.setText(null);
                } else {
                    if (speechInputClickListener != null) {
                        speechInputClickListener.onSpeechInputClick();
                    }
                }

                return true;
            }
        }

        return false;
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the keyboard's search action or an Enter key event submits the typed text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            startSearch(v.getText().toString(), "text");

            return true;
        }
        return false;
    }

    private void startSearchActivity(String query, String trackingMethod) {
        Preconditions.checkNotNull(query);

        if (mixpanel != null) {
            // Each tracking method sends its own event and property. Any other value sends no
            // event.
            switch (trackingMethod) {
                case "text":
                    trackMixpanelEvent("mjsearch.submit", "searchterm", query);
                    break;
                case "suggestion":
                    trackMixpanelEvent("mjsearch.submit", "suggestion", query);
                    break;
                case "speech":
                    trackMixpanelEvent("mjsearch.speechinput", "searchterm", query);
                    break;
            }
        }

        // A missing listener, or a listener that returns true, lets DetailActivity open with the
        // query. A listener that returns false handles the search itself.
        if (searchListener == null || searchListener.onSearch(query)) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("query", query);

            getContext().startActivity(intent);
        }
    }

    private void trackMixpanelEvent(String event, Object... props) {
        if (mixpanelFeature != null) {
            mixpanel.trackUserEvent(mixpanelFeature + "." + event, props);
        }
    }

    /**
     * Index 0 is the start slot and index 2 the end slot. If the absolute left or right slot is
     * empty, the relative start or end drawable is used instead.
     */
    private Drawable getIcon(int position) {
        Drawable drawable = search.getCompoundDrawables()[position];
        if (drawable == null) {
            drawable = search.getCompoundDrawablesRelative()[position];
        }
        return drawable;
    }

}
