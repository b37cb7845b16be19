/*
 * Finds the Searchbar's toolbar, frame, search field and dim view inside a source view, stores
 * them in its fields and resolves one color. unbind nulls the four view fields but leaves the
 * color, and it can run only once.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class Searchbar_ViewBinding implements Unbinder {
  private Searchbar target;

  @UiThread
  public Searchbar_ViewBinding(Searchbar target) {
    // Uses the Searchbar itself as the root in which the child views are looked up.
    this(target, target);
  }

  @UiThread
  public Searchbar_ViewBinding(Searchbar target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredView(source, R.id.toolbar_frame, "field 'frame'");
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'search'", AppCompatAutoCompleteTextView.class);
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    Context context = source.getContext();
    target.ciPrimary = ContextCompat.getColor(context, R.color.ci_primary);
  }

  @Override
  @CallSuper
  public void unbind() {
    Searchbar target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frame = null;
    target.search = null;
    target.dim = null;
  }
}
