/*
 * Single-line text field for entering a location: every text change feeds the optional Filter and
 * swaps the right-hand icon between a clear icon and a flag, and pressing Done or Enter passes
 * non-empty text to the accept listener. A touch on the right icon area runs a clear action, which
 * exists only while the field has text.
 */
package com.brivitro.android.location;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.TextView;

import com.brivitro.android.R;

public class LocationSearchView extends AppCompatEditText implements TextView.OnEditorActionListener {
    /**
     * Receives every text change; while it is null, typing triggers no filtering.
     */
    @Nullable private Filter filter;
    @Nullable private OnClearIconClickListener clearIconClickListener;
    @Nullable private OnAcceptSuggestionListener acceptSuggestionListener;

    public LocationSearchView(final Context context, final AttributeSet attrs) {
        // Defaults to the platform's auto-complete text view style.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public LocationSearchView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        updateIcons();

        setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.text_view_icon_padding));
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Focusing selects the current text, so typing replaces it.
        setSelectAllOnFocus(true);
        setMaxLines(1);
        setHorizontallyScrolling(true);
        setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        setHint(R.string.enter_location);
        setHintTextColor(getResources().getColor(R.color.hint_text_color, null));

        setOnEditorActionListener(this);
    }

    public void setFilter(@Nullable final Filter filter) {
        this.filter = filter;
    }

    public void setAcceptSuggestionListener(@Nullable final OnAcceptSuggestionListener acceptSuggestionListener) {
        this.acceptSuggestionListener = acceptSuggestionListener;
    }

    // == SUPER ==

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Hit test for the right compound drawable, which updateIcons always sets; with a width of
        // 400, an icon of 48 and right padding of 16, any down event from x=336 counts. The event
        // still goes to super, so focus and cursor handling continue.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width() - getPaddingRight())
                && event.getX() <= (getWidth() + getPaddingRight()))
        {
            if (clearIconClickListener != null) clearIconClickListener.onClick();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Accepts on the Done IME action or an Enter key event; event can be null for IME actions,
        // hence the check.
        if (acceptSuggestionListener != null
                && (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

            final String address = v.getText().toString();
            if (!TextUtils.isEmpty(address)) acceptSuggestionListener.onAcceptSuggestion(address);
        }

        // Returning true marks every editor action as handled, including ones that were not
        // accepted.
        return true;
    }

    @Override
    protected void onTextChanged(final CharSequence text,
                                    final int start,
                                    final int lengthBefore,
                                    final int lengthAfter) {
        // Runs for each edit, including a clear through the icon, so suggestions follow the text.
        if (filter != null) filter.filter(text);
        updateIcons();
    }

    // == HELPER METHODS ==

    private void updateIcons() {
        // Non-empty text gets the clear icon and a listener that empties the field; empty text
        // shows the flag and removes the listener, so tapping the flag does nothing.
        if (!TextUtils.isEmpty(getText().toString())) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24dp, 0, R.drawable.ic_clear_grey_24dp, 0);
            setClearIconClickListener(() -> setText(""));
        } else {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24dp, 0, R.drawable.flag_24dp, 0);
            setClearIconClickListener(null);
        }
    }

    private void setClearIconClickListener(@Nullable final OnClearIconClickListener clearIconClickListener) {
        this.clearIconClickListener = clearIconClickListener;
    }

    // == PUBLIC INTERFACES ==

    public interface OnAcceptSuggestionListener {
        void onAcceptSuggestion(String suggestion);
    }

    private interface OnClearIconClickListener {
        void onClick();
    }
}
