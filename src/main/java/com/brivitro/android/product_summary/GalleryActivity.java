/*
 * Shows a gallery of product images: onCreate takes the list of ProductSummary.Image passed under
 * ARG_IMAGES, as Header.openImageGallery does, and hands it to the bound GalleryView, while the
 * action bar shows neither title nor up button.
 */
package com.brivitro.android.product_summary;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;

import java.util.ArrayList;

public class GalleryActivity extends SimpleActivity {
    public static final String ARG_IMAGES = "IMAGES";

    @BindView(R.id.gallery)
    GalleryView gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_summary_gallery);
        ButterKnife.bind(this);

        // A missing extra ends creation with a RuntimeException instead of showing an empty
        // gallery.
        ArrayList<ProductSummary.Image> images = getIntent().getParcelableArrayListExtra(ARG_IMAGES);
        if (images == null) {
            throw new RuntimeException("No or wrong IMAGES in intent extras!");
        }
        gallery.setImages(images);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // getSupportActionBar can return null, so it is checked before changing it.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
