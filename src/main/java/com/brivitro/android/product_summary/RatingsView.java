/*
 * A card that shows a rating as stars with an average and a count, plus an optional comment, and
 * forwards taps on its details button to a listener.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

import java.util.Locale;

public class RatingsView extends CardView {
    @BindView(R.id.bar)
    RatingBar ratingBar;

    @BindView(R.id.rating_detail)
    TextView ratingDetail;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.ratings_show_details_button)
    TextView showDetailsButton;

    private OnDetailClickListener detailClickListener;

    public RatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this card before binding, because the bound views come from
        // that layout.
        inflate(context, R.layout.ratings_view, this);
        ButterKnife.bind(this);

        // Reads the listener field at click time, so a listener set or cleared later takes effect,
        // and a tap with no listener does nothing.
        showDetailsButton.setOnClickListener(view -> {
            if (detailClickListener != null) {
                detailClickListener.onDetailClick();
            }
        });
    }

    public void setDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setData(ProductSummary.Entity.Product.Rating ratings) {
        ratingBar.setRating(ratings.rounded);
        // Hidden when there are no ratings, though its text is still set.
        ratingDetail.setVisibility(ratings.count > 0 ? VISIBLE : GONE);
        // Locale.GERMAN gives a decimal comma: a rawAverage of 3.75 with a count of 12 shows "3,8
        // (12)".
        ratingDetail.setText(String.format(Locale.GERMAN, "%.1f (%d)", ratings.rawAverage, ratings.count));
    }

    public void setComment(String text) {
        comment.setText(text);
        // Also shows the comment again after hideComment.
        comment.setVisibility(VISIBLE);
    }

    public void hideComment() {
        comment.setVisibility(GONE);
    }

    public void setDetailButtonText(@StringRes int string) {
        showDetailsButton.setText(string);
    }

    interface OnDetailClickListener {
        void onDetailClick();
    }
}
