/*
 * Binds a list of companies to rows of the company_item layout. Each row shows a logo, a title and
 * an offers badge, and forwards taps to an optional listener. The list is kept by reference, so
 * item count and bindings follow whatever the list holds at bind time.
 */
package com.brivitro.android.company;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.widget.BadgeView;

import java.util.List;

public class CompaniesAdapter extends RecyclerView.Adapter<CompaniesAdapter.ViewHolder> {
    private final List<Company> companies;
    private final OnClickListener clickListener;
    private final RuntimeToggles runtimeToggles;

    public interface OnClickListener {
        void onClick(Company company);
    }

    /**
     * clickListener may be null, in which case rows get no click handler.
     */
    public CompaniesAdapter(List<Company> companies, OnClickListener clickListener, RuntimeToggles runtimeToggles) {
        this.companies = companies;
        this.clickListener = clickListener;
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.company_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Company company = companies.get(position);
        holder.setCompany(companies.get(position), runtimeToggles);

        if (clickListener != null) {
            // The lambda captures the company bound at this position. Rebinding a recycled holder
            // replaces the listener with one for the new company.
            holder.itemView.setOnClickListener(v -> clickListener.onClick(company));
        }
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.company_logo)
        SimpleDraweeView companyLogo;
        @BindView(R.id.company_title)
        TextView companyTitle;
        @BindView(R.id.company_badge)
        BadgeView companyBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setCompany(Company company, RuntimeToggles runtimeToggles) {
            // The badge shows only when the company has offers and its id is not in the hidden
            // set. Example: has_offers true but id listed as hidden gives GONE. GONE rather than
            // INVISIBLE, so the badge takes no space.
            if (!runtimeToggles.getHiddenCompanies().contains(company.id) && company.has_offers) {
                companyBadge.setVisibility(View.VISIBLE);
            } else {
                companyBadge.setVisibility(View.GONE);
            }
            setCompanyLogo(company.logo, companyLogo.getContext());
            companyTitle.setText(company.title);
        }

        private void setCompanyLogo(Image logoUrl, Context context) {
            if (logoUrl != null) {
                companyLogo.setImageURI(logoUrl.toString());
            } else {
                // The cast picks the String overload. It clears any logo left over from the row's
                // previous use when this company has none.
                companyLogo.setImageURI((String) null);
            }
        }
    }
}
