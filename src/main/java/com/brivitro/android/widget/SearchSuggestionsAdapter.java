/*
 * Supplies the rows for the search field's autocomplete dropdown. Each typed query goes through a
 * debounced RxJava pipeline that calls SuggestionsService with the last known location and
 * flattens the response into Entry rows: brochures first, then companies, then plain text
 * suggestions. The results replace the list on the main thread. ItemView renders one Entry. It
 * inflates one of two layouts depending on whether the row is a brochure, and it loads the logo
 * once the image view has been measured. Calling getFilter disposes the previous pipeline, so only
 * the newest Filter drives the list.
 */
package com.brivitro.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Suggestion;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.SuggestionsService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchSuggestionsAdapter extends BaseAdapter implements Filterable {
    private static final int ITEM_TYPE_SIMPLE = 0;
    private static final int ITEM_TYPE_BROCHURE = 1;

    private final SuggestionsService suggestionsService;
    private final LocationManager locationManager;
    private final RuntimeToggles runtimeToggles;
    private List<Entry> suggestions;
    private Disposable filterDisposable;

    public SearchSuggestionsAdapter(SuggestionsService suggestionsService,
                                    LocationManager locationManager, RuntimeToggles runtimeToggles) {

        this.suggestionsService = suggestionsService;
        this.locationManager = locationManager;
        this.runtimeToggles = runtimeToggles;
        this.suggestions = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal entries share an id, because Entry.hashCode is derived from all of its fields.
        return suggestions.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Brochure rows use their own layout. The list recycles views per type, so a convertView
        // handed back was inflated for the same layout.
        return suggestions.get(position).isBrochure() ? ITEM_TYPE_BROCHURE : ITEM_TYPE_SIMPLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entry item = suggestions.get(position);
        ItemView view;
        if (convertView == null || !(convertView instanceof ItemView)) {
            view = new ItemView(parent.getContext(), item.isBrochure() ? R.layout.search_suggestion_brochure : R.layout.search_suggestion_item);
        } else {
            view = (ItemView) convertView;
        }

        view.setup(item);

        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a fresh subject and subscription. Only the Filter returned last feeds
        // the list, because the previous subscription is disposed below.
        final BehaviorSubject<String> constraints = BehaviorSubject.create();

        if (filterDisposable != null) {
            filterDisposable.dispose();
        }

        // Queries typed within 300 ms collapse into one request. switchMapSingle drops an older
        // pending request when a newer query arrives. For an empty query or without a location no
        // request is made and the list stays as it is.
        filterDisposable = constraints.debounce(300, TimeUnit.MILLISECONDS).switchMapSingle(query -> {
            // A query such as "pizza" is fetched only when a location is known. An empty query
            // maps to a Single that never emits, which cancels any request still in flight.
            if (!query.isEmpty() && locationManager.hasLocation()) {
                return suggestionsService.getSuggestions(query, ApiUtils.getGeo(locationManager.getLastLocation()))
                        .onErrorResumeNext(error -> {
                            if (!(error instanceof InterruptedIOException) && !(error instanceof InterruptedException)) {
                                Utils.logThrowable(error, "Failed to fetch suggestions");
                            }
                            // Resuming with never keeps the stream alive after a failed request.
                            // No result is emitted, and the next query switches away from it.
                            // Interruptions come from cancelled requests, so they are not logged.
                            return Single.never();
                        });
            }
            return Single.never();
        }).map(response -> {
           // The capacity is the upper bound. Brochures from hidden companies are dropped in the
           // loop below.
           List<Entry> list = new ArrayList<>(response.suggestions.size() + response.brochures.size() + response.companies.size());

            for (Brochure brochure : response.brochures) {
                if (!runtimeToggles.getHiddenCompanies().contains(brochure.getCompany().id)) {
                    list.add(new Entry(brochure));
                }
            }

            for (Company company : response.companies) {
                list.add(new Entry(company));
            }

            for (Suggestion suggestion : response.suggestions) {
                list.add(new Entry(suggestion.title));
            }

            return list;
        }).retry(error -> {
            if (!(error instanceof InterruptedIOException) && !(error instanceof InterruptedException)) {
                Utils.logThrowable(error, "Failed to fetch suggestions");
            }
            return true;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // A result that arrives after the field was cleared is dropped, so the empty list set
            // in publishResults stays in place.
            if (TextUtils.isEmpty(constraints.getValue())) {
                return;
            }
            suggestions = list;
            notifyDataSetChanged();
        });

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // This runs on the Filter worker thread. Empty queries reach the pipeline too, so
                // late results for an older query are dropped.
                // The null result means publishResults gets no data.
                constraints.onNext(query == null ? "" : query.toString());
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty or null constraint clears the list at once, on the main thread. For
                // other text the list changes only when the pipeline delivers.
                if (TextUtils.isEmpty(constraint)) {
                    suggestions = Collections.emptyList();
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * One autocomplete row of one kind. A plain suggestion has only a title, a brochure has
     * brochureId and its first page image, and a company has companyId and its logo. isBrochure
     * and isCompany read the kind from whichever id is set.
     */
    public static class Entry {
        private final String title;
        private final Long companyId;
        private final Long brochureId;
        private final Image logo;

        public Entry(String title) {
            this.title = title;

            companyId = null;
            brochureId = null;
            logo = null;
        }

        public Entry(Brochure brochure) {
            title = brochure.getTitle();
            brochureId = brochure.getId();
            // The brochure must have at least one page, because get(0) is taken on the page list.
            logo = brochure.getPages().getList().get(0).getImage();

            companyId = null;
        }

        public Entry(Company company) {
            title = company.title;
            companyId = company.id;
            logo = company.logo;

            brochureId = null;
        }

        public boolean isBrochure() {
            return brochureId != null;
        }

        public boolean isCompany() {
            return companyId != null;
        }

        public String getTitle() {
            return title;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public Long getBrochureId() {
            return brochureId;
        }

        public Image getLogo() {
            return logo;
        }

        @Override
        public String toString() {
            return title;
        }

        /**
         * Compares all four fields. title is dereferenced, so it must be non-null here and in
         * hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Entry entry = (Entry) o;

            if (!title.equals(entry.title)) return false;
            if (brochureId != null ? !brochureId.equals(entry.brochureId) : entry.brochureId != null)
                return false;
            if (companyId != null ? !companyId.equals(entry.companyId) : entry.companyId != null)
                return false;
            return logo != null ? logo.equals(entry.logo) : entry.logo == null;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual factor of 31, matching equals. getItemId uses the
            // result as the row id.
            int result = title.hashCode();
            result = 31 * result + (brochureId != null ? brochureId.hashCode() : 0);
            result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
            result = 31 * result + (logo != null ? logo.hashCode() : 0);
            return result;
        }
    }

    /**
     * A horizontal row that inflates the given layout into itself. The layout must contain
     * R.id.title and R.id.image, because binding fails without them.
     */
    @SuppressLint("ViewConstructor")
    static class ItemView extends LinearLayout {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.image) SimpleDraweeView image;
        @BindColor(R.color.white) int white;

        private ViewTreeObserver.OnPreDrawListener listener;

        public ItemView(Context context, int layoutId) {
            super(context);

            inflate(context, layoutId, this);
            // Binding must follow inflate, so that title, image and white are set before
            // setBackgroundColor reads white.
            ButterKnife.bind(this);

            setBackgroundColor(white);
            setOrientation(LinearLayout.HORIZONTAL);
        }

        /**
         * A recycled row may still have a pre-draw listener from its previous item. Removing it
         * first keeps the old logo from loading into this row.
         */
        public void setup(final Entry item) {
            if (listener != null) {
                image.getViewTreeObserver().removeOnPreDrawListener(listener);
            }

            title.setText(item.getTitle());

            // If the entry has a logo, that logo wins. Otherwise a company gets the store icon and
            // a plain suggestion gets the search icon.
            if (item.getLogo() != null) {
                setupLogo(item.getLogo());
            } else if (item.isCompany()) {
                setCompanyIcon();
            } else {
                setSearchIcon();
            }
        }

        private void setCompanyIcon() {
            image.setImageResource(R.drawable.ic_store_disabled_24dp);
        }

        private void setSearchIcon() {
            image.setImageResource(R.drawable.ic_search_24dp);
        }

        /**
         * Waits for the pre-draw pass so that the image view has a measured width. It then
         * requests a square image of that size, for example getUrl(144, 144) for a width of 144
         * px.
         */
        private void setupLogo(final Image logo) {
            ViewTreeObserver vto = image.getViewTreeObserver();
            listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the logo is requested only once per setup.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);

                    int size = image.getMeasuredWidth();
                    image.setImageURI(logo.getUrl(size, size));
                    return true;
                }
            };
            vto.addOnPreDrawListener(listener);
        }
    }
}
