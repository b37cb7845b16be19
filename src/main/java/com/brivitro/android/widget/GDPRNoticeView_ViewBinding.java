/*
 * Looks up six text views of a GDPRNoticeView by resource id and stores them in the view's fields.
 * unbind sets the same six fields back to null and can succeed only once per binding.
 */
package com.brivitro.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class GDPRNoticeView_ViewBinding implements Unbinder {
  private GDPRNoticeView target;

  @UiThread
  public GDPRNoticeView_ViewBinding(GDPRNoticeView target) {
    // The notice view serves as its own root, so every id is searched among its descendants.
    this(target, target);
  }

  @UiThread
  public GDPRNoticeView_ViewBinding(GDPRNoticeView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view found is not a TextView; the
    // quoted field name goes into that error message.
    target.paragraph1_1 = Utils.findRequiredViewAsType(source, R.id.gdpr_paragraph_1_1, "field 'paragraph1_1'", TextView.class);
    target.paragraph1_2 = Utils.findRequiredViewAsType(source, R.id.gdpr_paragraph_1_2, "field 'paragraph1_2'", TextView.class);
    target.paragraph1_3 = Utils.findRequiredViewAsType(source, R.id.gdpr_paragraph_1_3, "field 'paragraph1_3'", TextView.class);
    target.paragraph3_1 = Utils.findRequiredViewAsType(source, R.id.gdpr_paragraph_3_1, "field 'paragraph3_1'", TextView.class);
    target.header4 = Utils.findRequiredViewAsType(source, R.id.gdpr_notice_header_4, "field 'header4'", TextView.class);
    target.paragraph4_1 = Utils.findRequiredViewAsType(source, R.id.gdpr_notice_paragraph_4_1, "field 'paragraph4_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDPRNoticeView target = this.target;
    // Once a binding is cleared, its target is null, so a second unbind throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paragraph1_1 = null;
    target.paragraph1_2 = null;
    target.paragraph1_3 = null;
    target.paragraph3_1 = null;
    target.header4 = null;
    target.paragraph4_1 = null;
  }
}
