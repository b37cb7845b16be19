/*
 * A RecyclerView adapter that shows each Image from the list as a square SimpleDraweeView of
 * imageSize pixels. onBindViewHolder asks each image for a URL at that exact size, and the
 * ViewHolder gives every cell a Fresco hierarchy with a fallback pattern for the placeholder and
 * failure states. The list is held by reference, so changes to it appear only after the adapter is
 * notified.
 */
package com.brivitro.android.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Image;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final List<Image> images;
    private final int imageSize;

    public GalleryAdapter(List<Image> images, int imageSize) {
        this.images = images;
        this.imageSize = imageSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        // Cells are fixed squares, which is also the size each image URL is requested at.
        view.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = images.get(position);
        // A null entry in the list binds a null URL instead of failing.
        String url = image != null ? image.getUrl(imageSize, imageSize) : null;
        holder.setImage(url);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(SimpleDraweeView view) {
            super(view);
            // Loaded images fit inside the square without cropping, while the placeholder and
            // failure pattern are cropped to fill it.
            view.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(view.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(R.drawable.background_fallback_pattern)
                    .setFailureImage(R.drawable.background_fallback_pattern)
                    .build());
        }

        public void setImage(String url) {
            ((SimpleDraweeView) itemView).setImageURI(url);
        }
    }
}
