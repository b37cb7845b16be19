/*
 * Shows an HTML text with tappable links inside the view group with id content, and records a view
 * with the tracker on each resume.
 */
package com.brivitro.android.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.misc.TagHandler;
import com.brivitro.android.tracking.OEWATracker;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public final class ImprintActivity extends SimpleActivity {
    @Inject OEWATracker oewaTracker;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so oewaTracker is set before anything else runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        ViewGroup parent = findViewById(R.id.content);
        // Passing the parent attaches the inflated layout to it, so the text view can be found
        // straight after.
        getLayoutInflater().inflate(R.layout.activity_imprint, parent);

        TextView t = findViewById(R.id.text_imprint);
        // fromHtml gets no image getter and a TagHandler for tags it doesn't handle itself; the
        // LinkMovementMethod on the next line makes the links respond to taps.
        t.setText(Html.fromHtml(getString(R.string.html_text_imprint), null, new TagHandler()));
        t.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override protected void onResume() {
        super.onResume();
        oewaTracker.trackView();
    }
}
