/*
 * Wires the header and text views of an ExpandableHeadedTextView into its fields by resource id,
 * and unbind clears them again. After the first unbind, any further call throws.
 */
package com.brivitro.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class ExpandableHeadedTextView_ViewBinding implements Unbinder {
  private ExpandableHeadedTextView target;

  @UiThread
  public ExpandableHeadedTextView_ViewBinding(ExpandableHeadedTextView target) {
    // The view is both the object whose fields are set and the root searched for the two ids.
    this(target, target);
  }

  @UiThread
  public ExpandableHeadedTextView_ViewBinding(ExpandableHeadedTextView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableHeadedTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind hit the check above.
    this.target = null;

    target.header = null;
    target.text = null;
  }
}
