/*
 * Vertical layout with a header row and an HTML body that expands and collapses when tapped.
 * Clicks call toggle, which runs expand or collapse; each animates the body's height through
 * HeightAnimation, and only its completion callback flips the expanded flag and refreshes the
 * header text, typeface and end-side arrow icon. While collapsed the header shows collapsedHeader
 * if one is set, otherwise expandedHeader. The programmatic constructor also turns links whose
 * scheme the app URI matcher accepts into spans that navigate inside the app.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class ExpandableHeadedTextView extends LinearLayout {
    private boolean expanded = false;

    private String expandedHeader;
    private String collapsedHeader;

    private final Typeface normalHeaderTypeface;
    private final Typeface mediumTypeface;

    private final Drawable moreIcon;
    private final Drawable lessIcon;

    @BindView(R.id.header) TextView header;
    @BindView(R.id.text) TextView text;

    private Animation currentAnimation;

    public ExpandableHeadedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        inflate(context, R.layout.expandable_headed_text_view, this);
        ButterKnife.bind(this);

        mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        moreIcon = ContextCompat.getDrawable(context, R.drawable.ic_expand_more_grey600_24dp);
        lessIcon = ContextCompat.getDrawable(context, R.drawable.ic_expand_less_grey600_24dp);

        // The platform text and lineSpacingExtra attributes are read in their own TypedArray;
        // indexes 0 and 1 follow the order of this int array.
        TypedArray androidStyledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.lineSpacingExtra});
        String androidText = androidStyledAttributes.getString(0);
        // -1 marks an absent attribute, so the check below applies spacing only when it was set.
        float androidLineSpacing = androidStyledAttributes.getDimension(1, -1f);
        androidStyledAttributes.recycle();

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableHeadedTextView);

        String headerText = styledAttributes.getString(R.styleable.ExpandableHeadedTextView_eht_title);
        String collapsedHeaderText = styledAttributes.getString(R.styleable.ExpandableHeadedTextView_eht_collapsedHeaderText);
        // -1 stands for no resource, which the >= 0 checks below use to skip unset appearances.
        int headerAppearance = styledAttributes.getResourceId(R.styleable.ExpandableHeadedTextView_eht_headerAppearance, -1);
        int textAppearance = styledAttributes.getResourceId(R.styleable.ExpandableHeadedTextView_eht_textAppearance, -1);

        int iconTint = styledAttributes.getColor(R.styleable.ExpandableHeadedTextView_eht_iconTint, -1);
        Drawable icon = styledAttributes.getDrawable(R.styleable.ExpandableHeadedTextView_eht_icon);

        styledAttributes.recycle();

        if (headerText != null) {
            setHeader(headerText);
        }

        if (collapsedHeaderText != null) {
            setCollapsedHeader(collapsedHeaderText);
        }

        if (headerAppearance >= 0) {
            TextViewCompat.setTextAppearance(header, headerAppearance);
        }
        // Captured after the header appearance is applied, so collapsing restores the appearance's
        // typeface rather than the medium one.
        normalHeaderTypeface = header.getTypeface();

        if (androidText != null) {
            setText(androidText);
        }

        if (textAppearance >= 0) {
            TextViewCompat.setTextAppearance(text, textAppearance);
        }

        if (androidLineSpacing >= 0) {
            text.setLineSpacing(androidLineSpacing, 1f);
        }

        // Without a movement method the clickable and URL spans in the body would not respond to
        // taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        if (icon != null) {
            icon.setTint(iconTint);
            setIcon(icon);
        }

        // Tapping the layout switches between the expanded and collapsed states.
        this.setOnClickListener((View v) -> toggle());
    }

    public ExpandableHeadedTextView(Context context, String header, String htmlText, AppUriMatcher appUriMatcher, ActivityNavigationUriMatcherListenerFactory appUriListenerFactory) {
        // Passing null attributes leaves every styled attribute at its default, so only the header
        // and text set here apply.
        this(context, null);
        setHeader(header);
        setText(fromHTMLWithDeeplinks(htmlText, context, appUriMatcher, appUriListenerFactory));
    }

    public void setHeader(String header) {
        this.expandedHeader = header;

        updateHeader();
    }

    public void setCollapsedHeader(String collapsedHeader) {
        this.collapsedHeader = collapsedHeader;

        updateHeader();
    }

    public void setText(String value) {
        // A null value clears the body instead of being parsed.
        if (value != null) {
            HtmlSpanner htmlSpanner = new HtmlSpanner(getContext());
            setText(htmlSpanner.fromHtml(value));
        } else {
            setText((Spanned) null);
        }
    }

    public void setText(Spanned value) {
        text.setText(value);
    }

    public void setIcon(Drawable icon) {
        Drawable[] drawables = header.getCompoundDrawablesRelative();
        // Only the start drawable is replaced; top, end (the expand arrow) and bottom are kept.
        header.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3]);

        if (icon != null) {
            // Indents the body so it lines up with the header text after the icon; for example a
            // 48 px icon, 8 px drawable padding and 16 px start padding give 72 px.
            int leftOffset = icon.getIntrinsicWidth() + header.getCompoundDrawablePadding() + header.getPaddingStart();
            text.setPaddingRelative(leftOffset, text.getPaddingTop(), text.getPaddingEnd(), text.getCompoundPaddingBottom());
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // Since the flag changes only when the animation ends, a tap during an expand animation
        // reaches past this check again, cancels the running animation and starts a new one.
        if (expanded) {
            return;
        }

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        // Animates from 0 up to the body's full text height; the flag, header and indicator switch
        // only once it finishes.
        int fullTextHeight = HeightAnimation.getFullTextHeight(text);
        currentAnimation = HeightAnimation.animate(text, 0, fullTextHeight, fullTextHeight, false, () -> {
            expanded = true;
            updateIndicator();
            updateHeader();
            header.setTypeface(mediumTypeface);
        });
    }

    public void collapse() {
        if (!expanded) {
            return;
        }

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        int endHeight = 0;
        // Collapses from the height the body currently measures down to zero.
        int currentHeight = text.getMeasuredHeight();
        currentAnimation = HeightAnimation.animate(text, endHeight, currentHeight, 0, true, () -> {
            expanded = false;
            updateIndicator();
            updateHeader();
            header.setTypeface(normalHeaderTypeface);
        });
    }

    private static Spanned fromHTMLWithDeeplinks(String html, Context context, AppUriMatcher appUriMatcher, ActivityNavigationUriMatcherListenerFactory appUriListenerFactory) {
        HtmlSpanner htmlSpanner = new HtmlSpanner(context);
        htmlSpanner.setStripExtraWhiteSpace(true);
        // Copied into a SpannableStringBuilder so link spans can be swapped in place.
        SpannableStringBuilder span = new SpannableStringBuilder(htmlSpanner.fromHtml(html));

        int length = span.length();
        URLSpan[] links = span.getSpans(0, length, URLSpan.class);
        for (URLSpan link : links) {
            Uri uri = Uri.parse(link.getURL());
            // Links with other schemes keep their URLSpan and its default handling.
            if (appUriMatcher.hasValidScheme(uri)) {
                AppUriLink appUriLink = new AppUriLink(uri, context, appUriMatcher, appUriListenerFactory);
                // The replacement keeps the link's range and flags, so the clickable region is
                // unchanged.
                span.setSpan(appUriLink, span.getSpanStart(link), span.getSpanEnd(link), span.getSpanFlags(link));
                span.removeSpan(link);
            }
        }

        return span;
    }

    /**
     * Click target for in-app links: hands its URI and a listener built by the factory for this
     * context to the matcher.
     */
    private static class AppUriLink extends ClickableSpan {
        private final Uri uri;
        private final Context context;
        private final AppUriMatcher appUriMatcher;
        private final ActivityNavigationUriMatcherListenerFactory appUriListenerFactory;

        public AppUriLink(Uri uri, Context context, AppUriMatcher appUriMatcher, ActivityNavigationUriMatcherListenerFactory appUriListenerFactory) {
            this.uri = uri;
            this.context = context;
            this.appUriMatcher = appUriMatcher;
            this.appUriListenerFactory = appUriListenerFactory;
        }

        @Override
        public void onClick(View widget) {
            appUriMatcher.parse(uri, appUriListenerFactory.create(context, uri, false));
        }
    }

    private void updateIndicator() {
        Drawable[] drawables = header.getCompoundDrawablesRelative();
        // Shows the less icon when expanded and the more icon when collapsed at the end position,
        // keeping the other drawables.
        header.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], expanded ? lessIcon : moreIcon, drawables[3]);
    }

    private void updateHeader() {
        header.setTypeface(expanded ? mediumTypeface : normalHeaderTypeface);

        // Example: collapsed with collapsedHeader "Show details" shows that text; expanded, or
        // with collapsedHeader null, shows expandedHeader.
        String headerText = expanded || collapsedHeader == null ? expandedHeader : collapsedHeader;
        header.setText(headerText);
    }
}
