package ch.belbelio.android.offers.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The favourites screen has its own Toolbar rather than a shared app bar binding.
 */
public final class FragmentBelbelioFavouritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavourites;

  /**
   * The refresh container is a separate field from rootView; refresh state is set here, not on the
   * root.
   */
  @NonNull
  public final SwipeRefreshLayout swlFavourites;

  @NonNull
  public final Toolbar toolbar;

  public FragmentBelbelioFavouritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFavourites, @NonNull SwipeRefreshLayout swlFavourites,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvFavourites = rvFavourites;
    this.swlFavourites = swlFavourites;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
