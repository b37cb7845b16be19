/*
 * Replaces the offer preview area of a list item with a poll card that names a company or store,
 * then flips the card to a confirmation side when its button is tapped. initOffersPoll hides the
 * preview's button, progress bar, hint and grid, inflates the poll layout into the preview frame
 * and fills in its text. The button's click listener runs crossFadeToBackside, which fades the
 * back text in and the front text out over the platform's short animation time. The poll layout
 * may or may not contain a header, and that decides whether the button turns grey and unclickable
 * or fades away.
 */
package com.brivitro.android.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Store;

public final class OfferPollHelper {
    /**
     * Company or store title inserted between the two poll strings and highlighted with a grey
     * text style.
     */
    private final String mTitle;
    private final Context mContext;
    /**
     * Duration in milliseconds shared by every fade started in crossFadeToBackside.
     */
    private final int mShortAnimTime;

    /**
     * The company id is passed on as its decimal string.
     */
    public OfferPollHelper(Context context, Company company) {
        this(context, company.title, String.valueOf(company.id));
    }

    /**
     * The id is built as company id, a colon and store id, so company 7 with store 42 gives
     * "7:42".
     */
    public OfferPollHelper(Context context, Store store) {
        this(context, store.getTitle(), store.getCompany().id + ":" + store.getId());
    }

    private OfferPollHelper(Context context, String title, String id) {
        this.mContext = context;
        this.mTitle = title;

        // Read once here so each click does not have to query resources again.
        mShortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Expects itemView to hold the preview views looked up by OffersPreviewViewHolder; the poll is
     * added to the frame each time this runs.
     */
    public void initOffersPoll(View itemView) {
        OffersPreviewViewHolder viewHolder = new OffersPreviewViewHolder(itemView);

        // Only the frame stays visible, so the poll takes the place of the normal preview content.
        viewHolder.button.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.hint.setVisibility(View.GONE);
        viewHolder.grid.setVisibility(View.GONE);
        viewHolder.header.setText(mContext.getString(R.string.offers));

        // With attachToRoot set to true, inflate returns the frame itself, so the poll holder
        // searches the frame for its views.
        View pollView = LayoutInflater.from(mContext).inflate(R.layout.list_preview_offers_poll, viewHolder.frame, true);
        OffersPollViewHolder pollViewHolder = new OffersPollViewHolder(pollView);

        String text1 = mContext.getString(R.string.poll_text1);
        String text2 = mContext.getString(R.string.poll_text2);

        // The title sits between the two strings, so the highlighted span must start where text1
        // ends.
        Spannable spannable = new SpannableString(text1 + mTitle + text2);

        // For example, text1 "Tell " (5 chars) and title "Shop" (4 chars) give a span from 5 to 9,
        // covering exactly "Shop".
        final int indexStart1 = text1.length();
        final int indexEnd1 = indexStart1 + mTitle.length();

        // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to characters added at either edge of
        // the title.
        spannable.setSpan(new TextAppearanceSpan(mContext, R.style.Text_Regular_Grey), indexStart1, indexEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pollViewHolder.text.setText(spannable);

        // The header is optional in the poll layout; without one the header text and the greyed
        // button state are skipped.
        if (pollViewHolder.header != null) {
            pollViewHolder.header.setText(R.string.your_vote_counts);
        }

        // The lambda captures the poll holder, so the fade acts on the views from this call's
        // inflation.
        pollViewHolder.button.setOnClickListener(v -> crossFadeToBackside(pollViewHolder));
    }

    /**
     * Starts up to three fades at once, all lasting mShortAnimTime; the back text appears, the
     * front text disappears and, in layouts without a header, the button disappears as well.
     */
    private void crossFadeToBackside(OffersPollViewHolder viewHolder) {
        // Alpha is set to 0 before making the view visible so it does not flash at full opacity
        // before the fade starts.
        viewHolder.textBackside.setAlpha(0f);
        viewHolder.textBackside.setVisibility(View.VISIBLE);
        viewHolder.textBackside.animate()
                .alpha(1f)
                .setDuration(mShortAnimTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The button stays in place but is restyled and made unclickable, so a
                        // second tap cannot start the fade again.
                        if (viewHolder.header != null) {
                            viewHolder.header.setText(R.string.sent);
                            viewHolder.button.setText(R.string.message_sent);
                            viewHolder.button.setBackgroundResource(R.drawable.background_border_button_grey);
                            viewHolder.button.setTextColor(ContextCompat.getColor(viewHolder.button.getContext(), R.color.ci_grey_dark));
                            viewHolder.button.setClickable(false);
                        }
                    }
                });

        // Runs in parallel with the back text fade, which gives the cross-fade effect.
        viewHolder.text.animate()
                .alpha(0f)
                .setDuration(mShortAnimTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE rather than GONE keeps the text's space in the layout, so the
                        // card does not change size once the fade ends.
                        viewHolder.text.setVisibility(View.INVISIBLE);
                    }
                });

        // Without a header there is no "sent" state to show on the button, so the button fades out
        // instead of being restyled.
        if (viewHolder.header == null) {
            viewHolder.button.animate()
                    .alpha(0f)
                    .setDuration(mShortAnimTime)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewHolder.button.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Views of the poll layout; header is null when the layout has no view with the header id.
     */
    private static class OffersPollViewHolder {
        public final TextView textBackside;
        public final TextView text;
        public final Button button;
        public final TextView header;

        public OffersPollViewHolder(View itemView) {
            textBackside = itemView.findViewById(R.id.text_backside);
            text = itemView.findViewById(R.id.text);
            button = itemView.findViewById(R.id.button);
            View header = itemView.findViewById(R.id.header);
            // The cast to TextView happens only when a view was found.
            this.header = header != null ? (TextView) header : null;
        }
    }

    /**
     * Views of the offers preview section; every field is found by id in the item view given to
     * the constructor.
     */
    private static class OffersPreviewViewHolder {
        public final TextView header;
        public final Button button;
        public final ProgressBar progress;
        public final View hint;
        public final FrameLayout frame;
        public final RecyclerView grid;

        public OffersPreviewViewHolder(View itemView) {
            this.header = itemView.findViewById(R.id.header_offers);
            this.button = itemView.findViewById(R.id.button_all_offers);
            this.progress = itemView.findViewById(R.id.progress_offers);
            this.hint = itemView.findViewById(R.id.hint_no_offers);
            this.frame = itemView.findViewById(R.id.frame_offers);
            this.grid = itemView.findViewById(R.id.preview_offers_grid);
        }
    }
}
