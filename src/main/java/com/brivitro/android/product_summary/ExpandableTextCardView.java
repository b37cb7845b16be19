/*
 * Card that shows text clipped to a fixed collapsed height under a fade-out overlay, with a toggle
 * that animates the text to its full height and back. updateExpandable runs on construction and on
 * each setText. It decides whether the text is taller than the collapsed height and resets the
 * card to collapsed. expand and collapse cancel any running animation, then run HeightAnimation
 * and swap the icon and fade-out in the animation's end callback.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.widget.HeightAnimation;

public class ExpandableTextCardView extends CardView {
    private static final int COLLAPSED_TEXT_HEIGHT_DP = 124;
    private final int collapsedTextHeight;
    private final int expandableTextPadding;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.fade_out)
    View fadeOut;
    @BindView(R.id.toggle)
    ImageView toggle;

    private boolean collapsed = true;
    private boolean expandable = false;
    private Animation currentAnimation;

    public ExpandableTextCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.expandable_text_card_view, this);
        ButterKnife.bind(this);

        toggle.setOnClickListener(v -> toggle());

        // The dp value is converted to pixels for the current density and truncated; at density
        // 2.0, 124 dp gives 248 px.
        collapsedTextHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLLAPSED_TEXT_HEIGHT_DP, getResources().getDisplayMetrics());
        // Captured before updateExpandable runs, because that method may set the bottom padding to
        // 0 and the layout's value would be lost.
        expandableTextPadding = content.getPaddingBottom();

        updateExpandable();
    }

    public void setText(CharSequence text) {
        content.setText(text);

        updateExpandable();
    }

    public void toggle() {
        if (collapsed) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * collapsed flips as soon as the animation starts rather than when it ends, so a second toggle
     * during the animation reverses it.
     */
    public void expand() {
        if (!expandable || !collapsed) {
            return;
        }

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        int fullTextHeight = HeightAnimation.getFullTextHeight(content);
        currentAnimation = HeightAnimation.animate(content, collapsedTextHeight, fullTextHeight - collapsedTextHeight, ViewGroup.LayoutParams.WRAP_CONTENT, false, () -> {
            toggle.setImageResource(R.drawable.ic_expand_less_grey600_24dp);
            fadeOut.setVisibility(GONE);
        });

        collapsed = false;
    }

    public void collapse() {
        if (!expandable || collapsed) {
            return;
        }

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        // Uses the current measured height instead of recomputing the full text height the way
        // expand does.
        int fullTextHeight = content.getMeasuredHeight();
        currentAnimation = HeightAnimation.animate(content, collapsedTextHeight, fullTextHeight - collapsedTextHeight, collapsedTextHeight, true, () -> {
            toggle.setImageResource(R.drawable.ic_expand_more_grey600_24dp);
            fadeOut.setVisibility(VISIBLE);
        });

        collapsed = true;
    }

    /**
     * With a collapsed height of 248 px, text measuring 300 px becomes expandable: its height is
     * fixed at 248, the fade-out and toggle are shown, and the bottom padding is kept. Text of 248
     * px or less stays unclipped with wrap_content, zero bottom padding and no toggle.
     */
    private void updateExpandable() {
        collapsed = true;

        int fullTextHeight = HeightAnimation.getFullTextHeight(content);
        expandable = fullTextHeight > collapsedTextHeight;

        fadeOut.setVisibility(expandable ? VISIBLE : GONE);
        toggle.setVisibility(expandable ? VISIBLE : GONE);
        toggle.setImageResource(R.drawable.ic_expand_more_grey600_24dp);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                expandable ? expandableTextPadding : 0);

        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height = expandable ? collapsedTextHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(layoutParams);
    }
}
