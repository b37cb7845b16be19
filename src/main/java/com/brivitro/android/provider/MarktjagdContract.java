/*
 * Holds the fixed strings and uris that clients use to reach favorite offers through a content
 * provider: the authority and root uri, and, in FavoriteOffer, the table uri, its MIME type and
 * its column names. There are no methods, and every value is set once when the class loads.
 */
package com.brivitro.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MarktjagdContract {
    public static final String AUTHORITY = "ch.belbelio.android.provider.MarktjagdProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final class FavoriteOffer implements BaseColumns {
        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(MarktjagdContract.CONTENT_URI, "favorite-offers");
        /**
         * The vnd.android.cursor.dir prefix is the Android convention for a type that covers a set
         * of rows, not a single item.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.de.marktjagd.android.app_data.favorite_offer";
        public static final String CONTENT_PATH = "favorite-offers";

        /**
         * The column name is "id", separate from the "_id" column that BaseColumns supplies as
         * _ID.
         */
        public static final String ID = "id";
        public static final String IMAGE_ID = "image_id";
        public static final String TITLE = "title";
        public static final String STORE_TITLE = "store_title";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE_TYPE = "image_type";
        public static final String IMAGE_WIDTH = "image_width";
        public static final String IMAGE_HEIGHT = "image_height";
        public static final String BROCHURE_PAGE = "brochure_page";

        /**
         * A fixed -1, paired by name with the brochure_page column.
         */
        public static final int BROCHURE_PAGE_UNSET = -1;
    }
}
