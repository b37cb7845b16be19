// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
    public static final int TYPE_FILTER_GEOCODE = 1007;

    final int typeFilter;
    final String country;

    AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    public static class Builder {
        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
