/*
 * Image view that shows the start-screen ad for AdPresenter. It forwards taps to the presenter,
 * shows the image it is given, and opens click URIs through the app's URI matcher. A URI the
 * matcher rejects falls back to a plain ACTION_VIEW intent.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListener;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;

public class AdView extends AppCompatImageView implements View.OnClickListener, AdPresenter.View {
    private AdPresenter presenter;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view listens to its own clicks so that every tap reaches onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before setPresenter has been called are ignored.
        if (this.presenter != null) {
            this.presenter.onClick();
        }
    }

    @Override
    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void displayAd(Drawable image) {
        this.setImageDrawable(image);
        // Visibility is only set here, after the image has been applied.
        this.setVisibility(VISIBLE);
    }

    @Override
    public void openUrl(ActivityNavigationUriMatcherListenerFactory factory, Uri url, AppUriMatcher uriMatcher) {
        ActivityNavigationUriMatcherListener listener = factory.create(
                this.getContext(), url, false
        );
        // Registered before parse, so a URI the matcher cannot route is handed to any app that
        // handles ACTION_VIEW.
        listener.setInvalidUriCallback(uri -> this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url)));
        uriMatcher.parse(url, listener);
    }
}
