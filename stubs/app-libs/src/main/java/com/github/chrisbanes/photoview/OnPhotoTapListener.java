/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes:PhotoView, served only by JitPack): the members
 * the app calls, written from its callers. Called when a tap lands on the shown image.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param view the image view
     * @param x    where the tap landed, as a fraction (0..1) of the image width
     * @param y    where the tap landed, as a fraction (0..1) of the image height
     */
    void onPhotoTap(ImageView view, float x, float y);
}
