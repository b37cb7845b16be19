/*
 * RecyclerView that serves as the presenter's view, laid out as a vertical list with dividers.
 * showCompanies installs a new adapter. A tap flows from the adapter to onClick, then
 * presenter.click, then showCompanyDetail, which opens DetailActivity with the company id.
 */
package com.brivitro.android.company;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.entity.Company;
import com.brivitro.android.feature.RuntimeToggles;

import java.util.List;

public class CompaniesView extends RecyclerView implements CompaniesAdapter.OnClickListener, CompaniesPresenter.View {
    private CompaniesPresenter presenter;

    public CompaniesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The divider takes its orientation from this layout manager, so the two always agree.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void showCompanies(List<Company> list, RuntimeToggles runtimeToggles) {
        // A new adapter per call replaces the previous list entirely. This view passes itself as
        // the click listener.
        setAdapter(new CompaniesAdapter(list, this, runtimeToggles));
    }

    @Override
    public void showCompanyDetail(Company company) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // DetailActivity receives the company under the "company_id" extra.
        intent.putExtra("company_id", company.id);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(Company company) {
        // presenter is set by setPresenter during attachView, before showCompanies creates any
        // rows.
        presenter.click(company);
    }

    @Override
    public void setPresenter(CompaniesPresenter presenter) {
        this.presenter = presenter;
    }
}
