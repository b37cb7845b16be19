/*
 * Connects the views of a LoyaltyRewardOrderActivity layout to that activity's fields using Butter
 * Knife, and later releases them. One constructor searches under the window's decor view, the
 * other under any root view given to it. Each lookup assigns a field on the target directly, so
 * those fields must not be private. unbind() nulls the same fields and clears its own reference,
 * so it can succeed only once per binding.
 */
package com.brivitro.android.loyalty;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class LoyaltyRewardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); it is null afterwards, which is how a second
   * unbind() is detected.
   */
  private LoyaltyRewardOrderActivity target;

  /**
   * Searches the activity's whole window, so it must run after the content view is set, or the
   * required lookups below fail.
   */
  public LoyaltyRewardOrderActivity_ViewBinding(LoyaltyRewardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyRewardOrderActivity_ViewBinding(LoyaltyRewardOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a class other than the one named, fails
    // at bind time, and the quoted text names the field in that failure message. Each field added
    // here needs a matching null-out in unbind().
    target.notEnoughPointsHint = Utils.findRequiredViewAsType(source, R.id.not_enough_points_hint, "field 'notEnoughPointsHint'", TextView.class);
    // form and successMessage are bound as plain View with no cast, so any view class in the
    // layout satisfies them.
    target.form = Utils.findRequiredView(source, R.id.form, "field 'form'");
    // The retailer_logo id feeds the logo field; layout ids and field names need not match.
    target.logo = Utils.findRequiredViewAsType(source, R.id.retailer_logo, "field 'logo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.email_wrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.emailConfirmationWrapper = Utils.findRequiredViewAsType(source, R.id.email_confirmation_wrapper, "field 'emailConfirmationWrapper'", TextInputLayout.class);
    target.emailConfirmation = Utils.findRequiredViewAsType(source, R.id.email_confirmation, "field 'emailConfirmation'", EditText.class);
    target.forenameWrapper = Utils.findRequiredViewAsType(source, R.id.forename_wrapper, "field 'forenameWrapper'", TextInputLayout.class);
    target.forename = Utils.findRequiredViewAsType(source, R.id.forename, "field 'forename'", EditText.class);
    target.surnameWrapper = Utils.findRequiredViewAsType(source, R.id.surname_wrapper, "field 'surnameWrapper'", TextInputLayout.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", EditText.class);
    target.addressWrapper = Utils.findRequiredViewAsType(source, R.id.address_wrapper, "field 'addressWrapper'", TextInputLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.addressAdditionalWrapper = Utils.findRequiredViewAsType(source, R.id.address_additional_wrapper, "field 'addressAdditionalWrapper'", TextInputLayout.class);
    target.addressAdditional = Utils.findRequiredViewAsType(source, R.id.address_additional, "field 'addressAdditional'", EditText.class);
    target.zipcodeWrapper = Utils.findRequiredViewAsType(source, R.id.zipcode_wrapper, "field 'zipcodeWrapper'", TextInputLayout.class);
    target.zipcode = Utils.findRequiredViewAsType(source, R.id.zipcode, "field 'zipcode'", EditText.class);
    target.cityWrapper = Utils.findRequiredViewAsType(source, R.id.city_wrapper, "field 'cityWrapper'", TextInputLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.tosConfirmation = Utils.findRequiredViewAsType(source, R.id.tos_confirmation, "field 'tosConfirmation'", CheckBox.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.successMessage = Utils.findRequiredView(source, R.id.success_message, "field 'successMessage'");
    target.orderConfirmation = Utils.findRequiredViewAsType(source, R.id.order_confirmation, "field 'orderConfirmation'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Taken into a local so the member can be cleared before the target's fields are released.
    LoyaltyRewardOrderActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be garbage-collected even while the activity
    // object is still referenced. This list must mirror the assignments in the constructor.
    target.notEnoughPointsHint = null;
    target.form = null;
    target.logo = null;
    target.name = null;
    target.description = null;
    target.emailWrapper = null;
    target.email = null;
    target.emailConfirmationWrapper = null;
    target.emailConfirmation = null;
    target.forenameWrapper = null;
    target.forename = null;
    target.surnameWrapper = null;
    target.surname = null;
    target.addressWrapper = null;
    target.address = null;
    target.addressAdditionalWrapper = null;
    target.addressAdditional = null;
    target.zipcodeWrapper = null;
    target.zipcode = null;
    target.cityWrapper = null;
    target.city = null;
    target.tosConfirmation = null;
    target.submit = null;
    target.successMessage = null;
    target.orderConfirmation = null;
    target.backButton = null;
  }
}
