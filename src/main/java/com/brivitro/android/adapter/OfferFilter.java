/*
 * Tab filters for offer lists; each constant returns the element name sent to Mixpanel for its
 * tab. ListTabAdapter passes a constant's name() to its tab fragment under ARG_FILTER, so renaming
 * a constant changes that argument value.
 */
package com.brivitro.android.adapter;

public enum  OfferFilter {
    PRODUCTS {
        @Override
        public String getMixpanelElement() {
            return "popularsingleoffertab";
        }
    },
    ALL_OFFERS {
        @Override
        public String getMixpanelElement() {
            return "alloffertab";
        }
    },
    NEWEST_OFFERS {
        @Override
        public String getMixpanelElement() {
            return "newoffertab";
        }
    },
    BROCHURES {
        @Override
        public String getMixpanelElement() {
            return "popularbrochuretab";
        }
    },
    BROCHURES_NEW {
        @Override
        public String getMixpanelElement() {
            return "newbrochuretab";
        }
    },
    QUERY_PRODUCTS_PRICE_DESC {
        @Override
        public String getMixpanelElement() {
            return "pricedesctab";
        }
    }, QUERY_PRODUCTS_PRICE_ASC {
        @Override
        public String getMixpanelElement() {
            return "priceasctab";
        }
    }, QUERY_PRODUCTS {
        @Override
        public String getMixpanelElement() {
            return "onlysingleoffertab";
        }
    }, QUERY_BEST_HITS {
        @Override
        public String getMixpanelElement() {
            return "bestresultstab";
        }
    }, QUERY_BROCHURES {
        @Override
        public String getMixpanelElement() {
            return "onlybrochuretab";
        }
    };

    /**
     * @return feature-string, ready to be used in the Mixpanel-API.
     */
    public abstract String getMixpanelElement();
}
