package ch.belbelio.android.base.dagger;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.annotation.Generated;

import kotlin.Pair;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory implements Factory<Pair<Integer, Integer>> {
  /** Width and height of the default display in pixels. */
  @Override
  public Pair<Integer, Integer> get() {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
  }

  public static final class InstanceHolder {
    public static final BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory INSTANCE = new BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory();
  }
}
