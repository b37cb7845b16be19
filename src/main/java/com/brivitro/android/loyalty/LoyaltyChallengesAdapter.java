/*
 * Shows a list of loyalty challenges below a single header row in a RecyclerView. Position 0 is
 * the header, and each later position p shows challenge p − 1. getItemCount, getItemId,
 * getItemViewType and onBindViewHolder all apply that same one-row offset. The view type is the
 * layout resource id itself, so onCreateViewHolder can inflate it directly and then pick the
 * holder class from it. ChallengeHolder fills the company name, remaining weeks, five stars and
 * logo for one challenge.
 */
package com.brivitro.android.loyalty;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

import java.util.List;

public class LoyaltyChallengesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given and read again on every count, id and bind call.
     */
    private final List<LoyaltyOverview.Challenge> challenges;

    public LoyaltyChallengesAdapter(List<LoyaltyOverview.Challenge> challenges) {
        this.challenges = challenges;
        // Stable ids let RecyclerView keep rows matched to items across data changes; the ids come
        // from getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields 1 item.
        return 1 + challenges.size();
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // The header has the fixed id 1, while challenge ids depend only on the company name.
            return 1;
        } else {
            // companyName must be non-null here, or hashCode throws.
            return challenges.get(position - 1).companyName.hashCode();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType. It is inflated without attaching to the
        // parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.item_loyalty_challenges_header:
                return new HeaderHolder(view);
            case R.layout.item_loyalty_challenge:
                return new ChallengeHolder(view);
            default:
                // Reached only if getItemViewType returns a layout not handled here.
                throw new RuntimeException("Missing view type handler");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind. For challenge rows, position 1 maps to
        // challenges.get(0).
        if (holder instanceof ChallengeHolder) {
            ((ChallengeHolder) holder).setChallenge(challenges.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_loyalty_challenges_header;
        }

        return R.layout.item_loyalty_challenge;
    }

    /**
     * Holds one challenge row's views. The annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    static class ChallengeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_logo)
        SimpleDraweeView logo;
        @BindView(R.id.company_title)
        TextView title;
        @BindView(R.id.remaining_time)
        TextView remainingTime;
        @BindView(R.id.star_1)
        ImageView star1;
        @BindView(R.id.star_2)
        ImageView star2;
        @BindView(R.id.star_3)
        ImageView star3;
        @BindView(R.id.star_4)
        ImageView star4;
        @BindView(R.id.star_5)
        ImageView star5;

        private final ImageView[] stars;

        public ChallengeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Built after binding, because before bind the star fields are still null and the
            // array would hold nulls.
            stars = new ImageView[] {star1, star2, star3, star4, star5};
        }

        public void setChallenge(LoyaltyOverview.Challenge c) {
            // Clears the previous image first, so a recycled row keeps no earlier logo when this
            // challenge has none.
            logo.setImageURI((String)null);
            title.setText(c.companyName);

            // Example: with LOYALTY_SERIES_WEEKS of 5 and week 2, remainingWeeks is 3, which both
            // picks the plural form and fills the number.
            int remainingWeeks = LoyaltyBackend.LOYALTY_SERIES_WEEKS - c.week;
            remainingTime.setText(remainingTime.getResources().getQuantityString(R.plurals.loyalty_remaining_weeks,
                    remainingWeeks, remainingWeeks));
            // Completed challenges hide the remaining-time text.
            remainingTime.setVisibility(c.completed ? View.GONE : View.VISIBLE);

            for (int i = 0; i < stars.length; ++i) {
                // The first c.week stars are full and the rest empty, so week 2 gives full, full,
                // empty, empty, empty. Any week of 5 or more fills all five.
                stars[i].setImageResource(i < c.week ? R.drawable.ic_star_full_16dp : R.drawable.ic_star_empty_16dp);
            }

            if (c.companyLogo != null) {
                // The URL is requested at the layout-param size, so the logo needs fixed pixel
                // dimensions; match_parent or wrap_content would pass -1 or -2.
                logo.setImageURI(c.companyLogo.getUrl(logo.getLayoutParams().width, logo.getLayoutParams().height));
            }
        }
    }

    /**
     * The header row has no data to bind and is shown as inflated.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
