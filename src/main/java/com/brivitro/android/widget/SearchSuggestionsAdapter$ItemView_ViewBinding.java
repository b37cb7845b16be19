/*
 * Binds a SearchSuggestionsAdapter.ItemView to its layout: it looks up the required title and
 * image views under a source view and resolves the white color into the target. The one-argument
 * constructor uses the target as its own source. unbind clears the two view fields, and a second
 * call throws because the target reference is already null.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class SearchSuggestionsAdapter$ItemView_ViewBinding implements Unbinder {
  private SearchSuggestionsAdapter.ItemView target;

  public SearchSuggestionsAdapter$ItemView_ViewBinding(SearchSuggestionsAdapter.ItemView target) {
    this(target, target);
  }

  public SearchSuggestionsAdapter$ItemView_ViewBinding(SearchSuggestionsAdapter.ItemView target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    SearchSuggestionsAdapter.ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
