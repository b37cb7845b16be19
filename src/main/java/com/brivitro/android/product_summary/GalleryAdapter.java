/*
 * Feeds a ViewPager with product images. setImages replaces the list and triggers a refresh. Each
 * page is a newly created image view that loads its image at screen size, and it is removed again
 * when the pager discards it.
 */
package com.brivitro.android.product_summary;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the product image gallery: one full-size image each, fitted into the page.
 */
class GalleryAdapter extends PagerAdapter {
    private final List<ProductSummary.Image> images = new ArrayList<>();

    void setImages(List<ProductSummary.Image> newImages) {
        images.clear();
        // The images are copied into this adapter's own list, so later changes to the caller's
        // list do not reach the pager. A null argument throws after the old images have already
        // been cleared.
        images.addAll(newImages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a plain identity check is
        // the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(container.getContext());
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        image.getHierarchy().setFailureImage(new ProductFallbackImage(container.getContext()));
        DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        // The requested size is the whole display, for example 1080 by 1920 pixels on a screen of
        // that size; FIT_CENTER above then shows the entire image inside the page.
        image.setImageURI(images.get(position).getUrl(metrics.widthPixels, metrics.heightPixels));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page after notifyDataSetChanged,
        // so no page keeps an image from the previous list.
        return POSITION_NONE;
    }
}
