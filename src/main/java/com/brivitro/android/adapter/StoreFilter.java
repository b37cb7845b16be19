/*
 * Names the store-list tabs, each mapping to the element string sent with tracking events, and
 * builds the day-and-time window string used for the "now open" filter.
 */
package com.brivitro.android.adapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Query and non-query variants share strings; for example, NEAR_BY and QUERY_NEAR_BY both give
 * "nearbytab", so the string alone does not tell them apart.
 */
public enum StoreFilter {
    WITH_OFFERS {
        public String getMixpanelElement() {
            return "withofferstab";
        }
    },
    POPULAR {
        public String getMixpanelElement() {
            return "populartab";
        }
    },
    NEAR_BY {
        public String getMixpanelElement() {
            return "nearbytab";
        }
    },
    NOW_OPEN {
        public String getMixpanelElement() {
            return "opentab";
        }
    },
    QUERY_WITH_OFFERS {
        public String getMixpanelElement() {
            return "withofferstab";
        }
    },
    QUERY_BEST_HITS {
        public String getMixpanelElement() {
            return "bestresultstab";
        }
    },
    QUERY_NEAR_BY {
        public String getMixpanelElement() {
            return "nearbytab";
        }
    },
    QUERY_NOW_OPEN {
        public String getMixpanelElement() {
            return "opentab";
        }
    };

    public abstract String getMixpanelElement();


    /**
     * Length of the window in minutes.
     */
    private static final int HOURS_PERIOD = 15;

    public static String getHoursPeriod() {
        Calendar calendar = Calendar.getInstance();
        int day = (calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7; // day of week with Sunday = 0 ... Saturday = 6
        String hours = String.format(Locale.ENGLISH, "%02d:%02d,", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // Calendar.add rolls the hour and day over. For example, Tuesday 23:50 gives day (3+6)%7=2
        // and the result "2,23:50,00:05". The day number stays that of the start time.
        calendar.add(Calendar.MINUTE, HOURS_PERIOD);
        String hoursPlusPeriod = String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        return day + "," + hours + hoursPlusPeriod;
    }
}
