/*
 * Binds a fixed list of Industry entities to rows of the industry_item layout. Each row shows the
 * industry's title and an icon chosen from its id. A tapped row's Industry is reported to an
 * optional listener. The adapter only reads the list; it never adds, removes or reorders entries.
 */
package com.brivitro.android.industry;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.misc.Preconditions;

import java.util.List;

public class IndustriesAdapter extends RecyclerView.Adapter<IndustriesAdapter.ViewHolder> {

    private final List<Industry> industries;

    @Nullable
    private final OnClickListener clickListener;

    /**
     * The list goes through Preconditions.checkNotNull. A null listener is allowed and leaves rows
     * without a click handler.
     */
    public IndustriesAdapter(List<Industry> industries, @Nullable OnClickListener clickListener) {
        this.industries = Preconditions.checkNotNull(industries);
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are generated for it.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.industry_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return industries.size();
    }

    public interface OnClickListener {
        void onClick(Industry industry);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Industry industry = industries.get(position);
        holder.setIndustry(industry);

        if (clickListener != null) {
            // The lambda captures the Industry for this position at bind time. A recycled row gets
            // a new listener on each rebind, so a tap always reports the industry the row
            // currently shows.
            holder.itemView.setOnClickListener(v -> clickListener.onClick(industry));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.industry_title) TextView industryTitle;
        @BindView(R.id.industry_icon) ImageView industryIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the two @BindView fields from the row's views. setIndustry would
            // dereference null fields if this binding were skipped.
            ButterKnife.bind(this, itemView);
        }

        public void setIndustry(Industry industry) {
            industryTitle.setText(industry.getTitle());
            industryIcon.setImageResource(getIndustryImageResId(industry.getId()));
        }

        /**
         * The id is cast to int and matched against known ids, each with its own 40dp icon. For
         * example, 27 gives the restaurant icon, while an id with no case, such as 1 or 2, gets
         * the fallback icon.
         */
        public int getIndustryImageResId(long industryId) {
            switch ((int)industryId) {
                case 3:
                    return R.drawable.ic_drink_40_dp;
                case 4:
                    return R.drawable.ic_drug_store_40_dp;
                case 5:
                    return R.drawable.ic_electrical_40_dp;
                case 6:
                    return R.drawable.ic_build_garden_40_dp;
                case 9:
                    return R.drawable.ic_lifestyle_40_dp;
                case 11:
                    return R.drawable.ic_percentage_40_dp;
                case 13:
                    return R.drawable.ic_free_time_40_dp;
                case 15:
                    return R.drawable.ic_car_refuel_40_dp;
                case 21:
                    return R.drawable.ic_office_40_dp;
                case 23:
                    return R.drawable.ic_service_40_dp;
                case 27:
                    return R.drawable.ic_restaurant_40_dp;
                default:
                    return R.drawable.ic_industry_fallback_40_dp;
            }
        }
    }
}
