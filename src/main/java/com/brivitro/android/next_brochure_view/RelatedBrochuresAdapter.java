/*
 * Adapter that shows each brochure of a fixed list as the image of its first page in a grid cell.
 * Clicks go back to the listener given at construction, together with the image URL. The first
 * bind of each brochure id records an impression through TrackingManager.
 */
package com.brivitro.android.next_brochure_view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.tracking.TrackingManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds RecyclerView items from data passed in constructor.
 */
class RelatedBrochuresAdapter extends RecyclerView.Adapter<RelatedBrochuresAdapter.ViewHolder> {
  private final List<Brochure> brochures;
  private final OnBrochureClickListener brochureClickListener;
  private final TrackingManager trackingManager;

  /**
   * Ids already tracked by this adapter instance; a new adapter, as RelatedBrochures builds on
   * every load, starts empty again.
   */
  private final Set<Long> triggeredImpressions = new HashSet<>();

  public RelatedBrochuresAdapter(List<Brochure> brochures,
                                 OnBrochureClickListener brochureClickListener,
                                 TrackingManager trackingManager) {
    this.brochures = brochures;
    this.brochureClickListener = brochureClickListener;
    this.trackingManager = trackingManager;
  }

  @Override
  public long getItemId(int position) {
    // Item ids are the brochure ids.
    return brochures.get(position).getId();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_brochure_page, parent, false),
        brochureClickListener
    );
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Brochure brochure = brochures.get(position);
    holder.setBrochure(brochure);

    // Rebinding a recycled row for the same brochure does not record a second impression, and
    // duplicate ids in the list also count once.
    if (!triggeredImpressions.contains(brochure.getId())) {
      trackingManager.trackImpression(brochure, brochure.getTitle(), brochure.getPages().getList().get(0));
      triggeredImpressions.add(brochure.getId());
    }
  }

  @Override
  public int getItemCount() {
    return brochures.size();
  }

  /**
   * ViewHolder for single brochure page.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private final OnBrochureClickListener brochureClickListener;
    private final SimpleDraweeView image;

    public ViewHolder(View itemView, OnBrochureClickListener brochureClickListener) {
      super(itemView);
      this.brochureClickListener = brochureClickListener;

      image = itemView.findViewById(R.id.image);
    }

    public void setBrochure(Brochure brochure) {
      // Requests the first page's image sized to the cell's layout params; a brochure with no
      // pages would make get(0) throw.
      String image = brochure.getPages().getList().get(0).getImage().getUrl(
          this.image.getLayoutParams().width, this.image.getLayoutParams().height
      );

      this.image.setImageURI(image);
      // The click passes along the same URL that was loaded into the cell.
      this.image.setOnClickListener(v -> brochureClickListener.onBrochureClick(brochure, image));
    }
  }

  /**
   * Called when a brochure was clicked.
   */
  public interface OnBrochureClickListener {
    void onBrochureClick(Brochure brochure, String previewImage);
  }
}
