/*
 * Wires the loyalty transfer screen's views to the fields of a LoyaltyTransferActivity, then
 * clears them on unbind. The constructor looks up each view by resource id under a root view and
 * assigns it to the matching activity field. The one-argument constructor uses the window's decor
 * view as that root, so the layout must already be set when it runs. Each lookup is required: a
 * missing id fails at once with the quoted field description, rather than leaving a null field.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.brivitro.android.loyalty;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyTransferActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; nulled by unbind so that a second unbind call can be
   * detected.
   */
  private LoyaltyTransferActivity target;

  public LoyaltyTransferActivity_ViewBinding(LoyaltyTransferActivity target) {
    // Uses the whole window as the search root, which covers every view set through the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyTransferActivity_ViewBinding(LoyaltyTransferActivity target, View source) {
    this.target = target;

    // Lookups with a class argument also cast the view to that type, while plain findRequiredView
    // lookups (form, progress, explanationWrapper, success) keep the base View type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.form = Utils.findRequiredView(source, R.id.form, "field 'form'");
    target.loyaltyIdHeader = Utils.findRequiredViewAsType(source, R.id.loyalty_id_header, "field 'loyaltyIdHeader'", TextView.class);
    target.loyaltyId = Utils.findRequiredViewAsType(source, R.id.loyalty_id, "field 'loyaltyId'", TextView.class);
    target.targetIdWrapper = Utils.findRequiredViewAsType(source, R.id.target_id_wrapper, "field 'targetIdWrapper'", TextInputLayout.class);
    target.targetId = Utils.findRequiredViewAsType(source, R.id.target_id, "field 'targetId'", EditText.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.amount_wrapper, "field 'amountWrapper'", TextInputLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amountHint = Utils.findRequiredViewAsType(source, R.id.amount_hint, "field 'amountHint'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.explanationWrapper = Utils.findRequiredView(source, R.id.explanation_wrapper, "field 'explanationWrapper'");
    target.explanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'explanation'", TextView.class);
    target.success = Utils.findRequiredView(source, R.id.success, "field 'success'");
    target.successMessage = Utils.findRequiredViewAsType(source, R.id.success_message, "field 'successMessage'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoyaltyTransferActivity target = this.target;
    // Detects a repeated unbind, since the reference is cleared below before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference stops the activity from holding its views after it is
    // unbound.
    target.scrollView = null;
    target.error = null;
    target.form = null;
    target.loyaltyIdHeader = null;
    target.loyaltyId = null;
    target.targetIdWrapper = null;
    target.targetId = null;
    target.amountWrapper = null;
    target.amount = null;
    target.amountHint = null;
    target.submit = null;
    target.progress = null;
    target.explanationWrapper = null;
    target.explanation = null;
    target.success = null;
    target.successMessage = null;
    target.backButton = null;
  }
}
