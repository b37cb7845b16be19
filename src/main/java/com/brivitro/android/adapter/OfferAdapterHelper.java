/*
 * Static helpers that set up the badges on offer cells. initBadge shows a sale badge with the
 * discount percent for products that have one; otherwise it shows a days badge about when the
 * offer starts or ends. showNewBadge subscribes to a brochure's "new" check and marks the badge
 * when it is new.
 */
package com.brivitro.android.adapter;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class OfferAdapterHelper {
    public static void initBadge(BadgeView badgeView, SaleBadge saleBadge, Offer offer) {

        // The sale badge is used only when its view exists and the offer is a Product with a
        // non-null special price percent; the other badge is hidden in each case.
        if (saleBadge != null && offer instanceof Product) {
            Product product = (Product) offer;
            Integer discount = product.getSpecialPricePercent();

            if (discount != null) {
                initSaleBadge(saleBadge, discount);
                badgeView.setVisibility(View.GONE);
            } else {
                initDaysBadge(badgeView, offer);
                saleBadge.setVisibility(View.GONE);
            }
        } else {
            initDaysBadge(badgeView, offer);
            if (saleBadge != null)
                saleBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever shows the badge; a false result leaves it unchanged, so the caller must reset it
     * and keep the returned Disposable.
     */
    public static Disposable showNewBadge(Brochure brochure, DatabaseHelper db, BadgeView badgeView) {
        return brochure.isNew(db).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNew -> {
                    if (isNew) {
                        badgeView.setText(R.string.badge_new);
                        badgeView.setBadgeColor(ContextCompat.getColor(badgeView.getContext(),
                                R.color.background_sale_badge) );
                        badgeView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private static void initSaleBadge(SaleBadge badge, Integer percent) {
        badge.setText(badge.getResources().getString(R.string.badge_special_price_percent, percent));
        badge.setVisibility(View.VISIBLE);
    }

    private static void initDaysBadge(BadgeView badge, Offer offer) {
        Resources r = badge.getResources();
        badge.setBadgeColor(ContextCompat.getColor(badge.getContext(), R.color.background_time_badge));

        // Checks run in order, so an offer starting today gets that text even if it also ends
        // today.
        if (offer.isStartingToday()) {
            badge.setText(r.getString(R.string.badge_valid_from_today));
            badge.setVisibility(View.VISIBLE);
        } else if (offer.isStartingAfterToday()) {
            badge.setText(r.getString(R.string.badge_valid_from_soon));
            badge.setVisibility(View.VISIBLE);
        } else if (offer.isEndingToday()) {
            badge.setText(r.getString(R.string.badge_valid_to_today));
            badge.setVisibility(View.VISIBLE);
        } else
            badge.setVisibility(View.GONE);
    }
}
