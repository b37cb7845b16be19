/*
 * A card listing text items, each marked with a thumbs-up, info or thumbs-down icon; items are
 * appended in call order until clear removes them all.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

public class RedactionalContentView extends CardView {
    @BindView(R.id.items)
    ViewGroup items;

    public RedactionalContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.redactional_content_view, this);
        ButterKnife.bind(this);
    }

    public void clear() {
        items.removeAllViews();
    }

    public void addPositive(String text) {
        add(text, R.drawable.ic_thumb_up_24dp);
    }

    public void addSpecial(String text) {
        add(text, R.drawable.ic_info_blue_24dp);
    }

    public void addNegative(String text) {
        add(text, R.drawable.ic_thumb_down_24dp);
    }

    private void add(String text, @DrawableRes int icon) {
        // Inflating with items as the parent attaches the new row and returns the parent, so the
        // row is fetched as the last child; the item layout's root must be a TextView or the cast
        // fails.
        inflate(getContext(), R.layout.item_redactional_content, items);
        TextView textView = (TextView) items.getChildAt(items.getChildCount() - 1);
        textView.setText(text);
        // Puts the icon on the left; the zeros leave the other three sides without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
