/*
 * A language picker that acts as a radio group over rows in its layout. Each row is tagged with a
 * language code and holds a RadioButton. Binding wires every row and checks the one matching the
 * default locale's language. Tapping an unchecked row moves the check there and reports its code
 * to the listener, if one is set.
 */
package com.brivitro.android.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brivitro.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectPreference extends Preference {

    private OnLanguageSelectedListener languageSelectedListener;

    public LanguageSelectPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.language_preference);
    }

    public void setLanguageSelectedListener(OnLanguageSelectedListener listener) {
        languageSelectedListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ViewGroup list = (ViewGroup) holder.itemView;
        // Collected so any row's handler can uncheck every button; the list is rebuilt on each
        // bind.
        List<RadioButton> buttons = new ArrayList<>(list.getChildCount());

        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            String language = (String) row.getTag();
            RadioButton button = row.findViewById(R.id.button);

            /*
             * Let clicks on the button reach the row.
             */
            button.setClickable(false);

            buttons.add(button);

            row.setOnClickListener(v -> {
                // Tapping the row that is already checked neither re-checks it nor notifies the
                // listener.
                if (button.isChecked()) {
                    // Ignore.
                    return;
                }

                for (RadioButton otherButton : buttons) {
                    otherButton.setChecked(false);
                }
                button.setChecked(true);

                if (languageSelectedListener != null) {
                    languageSelectedListener.onLanguageSelected(language);
                }
            });

            // Matched against the default locale's language, e.g. a row tagged "en" starts checked
            // when the device reports en.
            if (language.equals(Locale.getDefault().getLanguage())) {
                button.setChecked(true);
            }
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String language);
    }
}
