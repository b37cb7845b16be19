/*
 * Names the favorite_offer table, its columns and its indexes, and models one saved offer as an
 * immutable value. Identity is the pair of offer ID and brochure page, the same pair the unique
 * index covers, so equals() and hashCode() ignore the titles and the image.
 */
package com.brivitro.android.storage;

import android.provider.BaseColumns;

import com.brivitro.android.misc.Preconditions;

public final class FavoriteOffer implements BaseColumns {
	public static final String TABLE = "favorite_offer";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_STORE_TITLE = "store_title";
	public static final String COLUMN_IMAGE_URL = "image_url";
	public static final String COLUMN_IMAGE_ID = "image_id";
	public static final String COLUMN_IMAGE_WIDTH = "image_width";
	public static final String COLUMN_IMAGE_HEIGHT = "image_height";
	public static final String COLUMN_IMAGE_TYPE = "image_type";
	public static final String COLUMN_BROCHURE_PAGE = "brochure_page";

	public static final String INDEX_ID = "id_index";
	public static final String INDEX_ID_BROCHURE_PAGE = "id_brochure_page_index";

	/**
	 * Newest rows first, since the AUTOINCREMENT _ID grows with each insert.
	 */
	public static final String SORT_ORDER_DEFAULT = FavoriteOffer._ID + " DESC";

	public static final int BROCHURE_PAGE_UNSET = -1;

	private final long mId;
	private final String mTitle;
	private final String mStoreTitle;
	private final Image mImage;
	private final int mBrochurePage;

	public FavoriteOffer(long id, String title, String storeTitle, Image image, Integer brochurePageOrNull) {
		mId = id;
		mTitle = title;
		mStoreTitle = storeTitle;
		mImage = image;
		// A null page becomes -1, matching the column default.
		mBrochurePage = brochurePageOrNull != null ? brochurePageOrNull : BROCHURE_PAGE_UNSET;
	}

	public long getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getStoreTitle() {
		return mStoreTitle;
	}

	public Image getImage() {
		return mImage;
	}

	public int getBrochurePage() {
		return mBrochurePage;
	}

	/**
	 * Page 0 counts as set; only -1 means no page.
	 */
	public boolean hasBrochurePage() {
		return mBrochurePage != BROCHURE_PAGE_UNSET;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof FavoriteOffer)) {
			return false;
		}

		FavoriteOffer o = (FavoriteOffer) obj;

		// Two offers with the same id and page are equal even if their titles or images differ.
		return o.getId() == mId && o.getBrochurePage() == mBrochurePage;
	}

	@Override
	public int hashCode() {
		int result = 17;

		// Folds the long into an int by XORing its two halves; e.g. id 5 and page -1 give 31*17+5
		// = 532, then 31*532-1 = 16491.
		result = 31 * result + ((int) (mId ^ (mId >>> 32)));
		result = 31 * result + mBrochurePage;

		return result;
	}

	public static class Image {
		public final String mUrl;
		public final long mId;
		public final int mWidth;
		public final int mHeight;
		public final String mType;

		/**
		 * url and type pass through Preconditions.checkNotNull; id, width and height are stored as
		 * given.
		 */
		public Image(String url, long id, int width, int height, String type) {
			mUrl = Preconditions.checkNotNull(url);
			mId = id;
			mWidth = width;
			mHeight = height;
			mType = Preconditions.checkNotNull(type);
		}
	}
}
