package com.brivitro.android.industry;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivitro.android.R;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.entity.Industry;

import java.util.List;

/**
 * RecyclerView that acts both as the presenter's view and as the adapter's click listener. The
 * presenter registers itself here and then pushes the list. A row tap comes back through onClick
 * to the presenter, which calls showCompanies to open CompaniesActivity for that industry.
 */
public class IndustriesView extends RecyclerView implements IndustriesAdapter.OnClickListener, IndustriesPresenter.IndustryView {

    private IndustriesPresenter presenter;

    public IndustriesView(Context context) {
        super(context, null);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        // The divider follows the layout manager's vertical orientation and draws the app's
        // divider drawable instead of the default one.
        final DividerItemDecoration divider = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        addItemDecoration(divider);
    }

    @Override
    public void showIndustries(List<Industry> industries) {
        // Each call replaces the whole adapter with a new one instead of updating the existing
        // one.
        setAdapter(new IndustriesAdapter(industries, this));
    }

    @Override
    public void setPresenter(IndustriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCompanies(Industry industry) {
        final Intent i = new Intent(getContext(), CompaniesActivity.class);
        // The industry is sent under the key "industry"; any reader of this intent has to use that
        // same key.
        i.putExtra("industry", industry);
        getContext().startActivity(i);
    }

    @Override
    public void onClick(Industry industry) {
        // The presenter is set before any adapter exists, so a click cannot arrive while it is
        // still null.
        presenter.industryClick(industry);
    }
}
