/*
 * Shows an order form for one loyalty reward and hands the user's input to a presenter. onCreate
 * reads the reward and its availability from the launching intent, then fills the header and hides
 * the address fields when the reward needs no address. It then creates the presenter, wires every
 * field's focus loss to a presenter callback and attaches itself as the presenter's view. The
 * presenter responds through the View methods: it sets field values and errors, enables or
 * disables the form, and shows success or a network alert. The presenter's state is saved under
 * STATE_PRESENTER and passed back to attachView when the activity is recreated.
 */
package com.brivitro.android.loyalty;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.PrivacyActivity;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.loyalty.LoyaltyOverview.Reward;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.tracking.OEWATracker;

import dagger.android.AndroidInjection;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LoyaltyRewardOrderActivity extends SimpleActivity implements LoyaltyRewardOrderPresenter.View {

    /**
     * Intent extra keys. Both extras are required, and onCreate throws IllegalArgumentException if
     * either is missing.
     */
    public static final String ARG_REWARD = "reward";
    public static final String ARG_AVAILABLE = "available";
    /**
     * Key under which the presenter's own state bundle is nested inside the activity's saved
     * state.
     */
    private static final String STATE_PRESENTER = "presenter";

    @Inject LoyaltyRewardOrderPresenterFactory presenterFactory;
    @Inject OEWATracker oewaTracker;

    @BindView(R.id.back_button) Button backButton;

    @BindView(R.id.form) View form;
    @BindView(R.id.retailer_logo) SimpleDraweeView logo;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.description) TextView description;

    @BindView(R.id.email) EditText email;
    @BindView(R.id.email_confirmation) EditText emailConfirmation;
    @BindView(R.id.forename) EditText forename;
    @BindView(R.id.surname) EditText surname;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.address_additional) EditText addressAdditional;
    @BindView(R.id.zipcode) EditText zipcode;
    @BindView(R.id.city) EditText city;

    @BindView(R.id.email_wrapper) TextInputLayout emailWrapper;
    @BindView(R.id.email_confirmation_wrapper) TextInputLayout emailConfirmationWrapper;
    @BindView(R.id.forename_wrapper) TextInputLayout forenameWrapper;
    @BindView(R.id.surname_wrapper) TextInputLayout surnameWrapper;
    @BindView(R.id.address_wrapper) TextInputLayout addressWrapper;
    @BindView(R.id.address_additional_wrapper) TextInputLayout addressAdditionalWrapper;
    @BindView(R.id.zipcode_wrapper) TextInputLayout zipcodeWrapper;
    @BindView(R.id.city_wrapper) TextInputLayout cityWrapper;

    @BindView(R.id.tos_confirmation) CheckBox tosConfirmation;
    @BindView(R.id.not_enough_points_hint) TextView notEnoughPointsHint;

    @BindView(R.id.submit) Button submit;
    @BindView(R.id.success_message) View successMessage;
    @BindView(R.id.order_confirmation) TextView orderConfirmation;

    /**
     * Created once in onCreate from the injected factory. Every field listener, the checkbox, the
     * submit button and onSaveInstanceState call into this one instance.
     */
    private LoyaltyRewardOrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first, so presenterFactory and oewaTracker are set before onCreate uses
        // them below.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        final Reward reward = getIntent().getParcelableExtra(ARG_REWARD);
        if (reward == null) throw new IllegalArgumentException("Reward must be given!");

        // The hasExtra check is needed because getBooleanExtra returns the default false for a
        // missing key, which would look the same as "not available".
        if (!getIntent().hasExtra(ARG_AVAILABLE)) throw new IllegalArgumentException("Available must be given!");
        final boolean available = getIntent().getBooleanExtra(ARG_AVAILABLE, false);

        setContentView(R.layout.activity_loyalty_reward_order);
        // Binding must happen after setContentView and before any @BindView field is touched.
        ButterKnife.bind(this);

        //noinspection ConstantConditions
        logo.setImageURI(reward.bigImage != null ? reward.bigImage.get(Utils.getDensity(getResources())) : null);
        name.setText(reward.name);
        description.setText(reward.description);

        // Without an address the surname is the last visible field, so the keyboard offers Done
        // instead of Next.
        surname.setImeOptions(reward.requiresAddress ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        // GONE removes the address wrappers from the layout, but their focus listeners are still
        // attached below.
        addressWrapper.setVisibility(reward.requiresAddress ? View.VISIBLE : View.GONE);
        addressAdditionalWrapper.setVisibility(reward.requiresAddress ? View.VISIBLE : View.GONE);
        zipcodeWrapper.setVisibility(reward.requiresAddress ? View.VISIBLE : View.GONE);
        cityWrapper.setVisibility(reward.requiresAddress ? View.VISIBLE : View.GONE);

        // The hint depends only on the intent flag, not on presenter state.
        updateNotEnoughPointsHint(reward, available);

        // The presenter must exist before these lines, because each method reference such as
        // presenter::onEmailChange is bound to this instance.
        presenter = presenterFactory.create(reward, available);
        listenToFieldChange(email, emailWrapper, presenter::onEmailChange);
        listenToFieldChange(emailConfirmation, emailConfirmationWrapper, presenter::onEmailConfirmationChange);
        listenToFieldChange(forename, forenameWrapper, presenter::onForenameChange);
        listenToFieldChange(surname, surnameWrapper, presenter::onSurnameChange);
        listenToFieldChange(address, addressWrapper, presenter::onAddressChange);
        listenToFieldChange(addressAdditional, addressAdditionalWrapper, presenter::onAddressAdditionalChange);
        listenToFieldChange(zipcode, zipcodeWrapper, presenter::onZipcodeChange);
        listenToFieldChange(city, cityWrapper, presenter::onCityChange);

        setTosConfirmationText();
        setSubmitButtonText(reward.cost);

        backButton.setOnClickListener(v -> LoyaltyRewardOrderActivity.this.onBackPressed());

        // attachView runs last, after the listeners, texts and button are ready. It receives null
        // on a fresh start and the bundle saved by onSaveInstanceState on recreation.
        presenter.attachView(this, savedInstanceState != null ? savedInstanceState.getBundle(STATE_PRESENTER) : null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracks a view on every resume, including when the user returns from the terms or privacy
        // screen opened from the checkbox text.
        oewaTracker.trackView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The presenter's bundle is nested under its own key inside the activity's saved state.
        outState.putBundle(STATE_PRESENTER, presenter.assembleState());
    }

    @Override
    public void setEmail(String email) {
        // Both the email and confirmation fields get the same value, so a prefilled address
        // already matches its confirmation.
        this.email.setText(email);
        emailConfirmation.setText(email);
    }

    @Override
    public void setEmailError(@StringRes int errorRes) {
        // Resource-id overload. It resolves the string here, while the other overload takes ready
        // text.
        this.emailWrapper.setError(getString(errorRes));
    }

    @Override
    public void setEmailError(String error) {
        this.emailWrapper.setError(error);
    }

    @Override
    public void clearEmailError() {
        // Passing null to setError removes the error text. The other clear methods work the same
        // way.
        this.emailWrapper.setError(null);
    }

    @Override
    public void setForename(String forename) {
        this.forename.setText(forename);
    }

    @Override
    public void setForenameError(String error) {
        this.forenameWrapper.setError(error);
    }

    @Override
    public void clearForenameError() {
        this.forenameWrapper.setError(null);
    }

    @Override
    public void setSurname(String surname) {
        this.surname.setText(surname);
    }

    @Override
    public void setSurnameError(String error) {
        this.surnameWrapper.setError(error);
    }

    @Override
    public void clearSurnameError() {
        this.surnameWrapper.setError(null);
    }

    @Override
    public void setAddress(String address) {
        this.address.setText(address);
    }

    @Override
    public void setAddressError(String error) {
        this.addressWrapper.setError(error);
    }

    @Override
    public void clearAddressError() {
        this.addressWrapper.setError(null);
    }

    @Override
    public void setAddressAdditional(String addressAdditional) {
        this.addressAdditional.setText(addressAdditional);
    }

    @Override
    public void setAddressAdditionalError(String error) {
        this.addressAdditionalWrapper.setError(error);
    }

    @Override
    public void clearAddressAdditionalError() {
        this.addressAdditionalWrapper.setError(null);
    }

    @Override
    public void setZipcode(String zipcode) {
        this.zipcode.setText(zipcode);
    }

    @Override
    public void setZipcodeError(String error) {
        this.zipcodeWrapper.setError(error);
    }

    @Override
    public void clearZipcodeError() {
        this.zipcodeWrapper.setError(null);
    }

    @Override
    public void setCity(String city) {
        this.city.setText(city);
    }

    @Override
    public void setCityError(String error) {
        this.cityWrapper.setError(error);
    }

    @Override
    public void clearCityError() {
        this.cityWrapper.setError(null);
    }

    @Override
    public void setAllEnabled(boolean enabled, boolean submitEnabled) {
        // Each wrapper and the checkbox follow enabled. Submit is enabled only when both flags are
        // true: for example, (true, false) leaves submit disabled and grey.
        emailWrapper.setEnabled(enabled);
        emailConfirmationWrapper.setEnabled(enabled);
        forenameWrapper.setEnabled(enabled);
        surnameWrapper.setEnabled(enabled);
        addressWrapper.setEnabled(enabled);
        addressAdditionalWrapper.setEnabled(enabled);
        zipcodeWrapper.setEnabled(enabled);
        cityWrapper.setEnabled(enabled);
        tosConfirmation.setEnabled(enabled);
        setSubmitEnabled(enabled && submitEnabled);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
        // The background is swapped together with the enabled flag, giving primary styling when
        // enabled and dark grey when not.
        submit.setBackgroundResource(enabled ? R.drawable.background_button_ci_primary
                        : R.drawable.background_button_ci_grey_dark);
    }

    @Override
    public void showSuccess(String email) {
        // The confirmation text formats the given email into the loyalty_reward_order_confirmation
        // string.
        orderConfirmation.setText(getString(R.string.loyalty_reward_order_confirmation, email));
        // The whole form is hidden and replaced by the success view. Nothing in this class shows
        // the form again.
        form.setVisibility(View.GONE);
        successMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkErrorAlert() {
        // show error dialog on failures
        new AlertDialog.Builder(LoyaltyRewardOrderActivity.this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setMessage(R.string.loyalty_reward_order_failure)
                .show();
    }

    /**
     * When the reward is not available, the hint is shown with the plural points text for
     * reward.cost in bold. For example, cost 5 formats the plural for quantity 5 into the message
     * and bolds that substring. Otherwise the hint is hidden.
     */
    private void updateNotEnoughPointsHint(Reward reward, boolean available) {
        if (!available) {
            notEnoughPointsHint.setVisibility(View.VISIBLE);

            String pointsHint = getResources().getQuantityString(R.plurals.points, reward.cost, reward.cost);
            String message = getString(R.string.loyalty_order_not_enough_points, pointsHint);
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(message);
            // The bold span covers the first occurrence of the points text within the formatted
            // message.
            int start = message.indexOf(pointsHint);
            int end = start + pointsHint.length();

            spanText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            notEnoughPointsHint.setText(spanText);
        } else {
            notEnoughPointsHint.setVisibility(View.GONE);
        }
    }

    /**
     * Gaining focus clears the wrapper's error. Losing focus sends the trimmed text (for example "
     * Anna " becomes "Anna") to onChange, so the presenter sees each value only when the user
     * leaves a field.
     */
    private void listenToFieldChange(EditText editText, TextInputLayout wrapper, Consumer<String> onChange) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                wrapper.setError(null);
            } else {
                // Consumer.accept declares a checked Exception, so the call is wrapped. Runtime
                // exceptions are rethrown unchanged and checked ones are wrapped in
                // RuntimeException.
                try {
                    onChange.accept(editText.getText().toString().trim());
                } catch (Exception e) {
                    if (e instanceof RuntimeException) {
                        throw (RuntimeException) e;
                    }
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Builds the checkbox text with two links, one to the terms screen and one to the privacy
     * screen. For each title, the clickable span starts two characters after the title's start.
     * The first two characters get only link colour and an underline. For example, a title at
     * index 10 with length 8 is styled-only at 10–11 and clickable at 12–17.
     */
    private void setTosConfirmationText() {
        String tosTitle = getString(R.string.loyalty_order_tos_link);
        String ppTitle = getString(R.string.loyalty_order_pp_link);
        String tosText = getString(R.string.loyalty_order_tos, tosTitle, ppTitle);

        Spannable tosSpan = Spannable.Factory.getInstance().newSpannable(tosText);
        // Each title is located with indexOf, so its first occurrence in the formatted text is
        // used.
        int start = tosText.indexOf(tosTitle);
        int end = start + tosTitle.length();

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoyaltyRewardOrderActivity.this, TermsActivity.class);
                startActivity(intent);
            }
        };
        tosSpan.setSpan(termsClick, start + 2, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Draws the two unclickable leading characters like the clickable part, so the whole title
        // looks like one link.
        CharacterStyle styleUnderline = new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(tp.linkColor);
                tp.setUnderlineText(true);
            }
        };
        tosSpan.setSpan(styleUnderline, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same split is repeated for the privacy title, reusing start and end.
        start = tosText.indexOf(ppTitle);
        end = start + ppTitle.length();
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoyaltyRewardOrderActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }
        };
        tosSpan.setSpan(privacyClick, start + 2, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // A new instance is needed because calling setSpan again with an object already in the
        // Spannable moves that span instead of adding a second one.
        styleUnderline = new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(tp.linkColor);
                tp.setUnderlineText(true);
            }
        };
        tosSpan.setSpan(styleUnderline, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tosConfirmation.setText(tosSpan);
        // LinkMovementMethod is what delivers touches to the ClickableSpans. Without it the links
        // do not react.
        tosConfirmation.setMovementMethod(LinkMovementMethod.getInstance());
        // Toggling the checkbox first fires the focused field's focus listener with hasFocus
        // false, so its current value reaches the presenter before the TOS state does. Focus
        // itself does not move.
        tosConfirmation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            View focusedView = LoyaltyRewardOrderActivity.this.getCurrentFocus();
            if (focusedView instanceof EditText) {
                ((EditText) focusedView).getOnFocusChangeListener().onFocusChange(focusedView, false);
            }

            presenter.onTosConfirmationSet(isChecked);
        });
    }

    /**
     * The submit label is upper-cased, with the points part in bold. Both strings are upper-cased,
     * so indexOf finds the points text inside the label.
     */
    private void setSubmitButtonText(int cost) {
        String pointsHint = getResources().getQuantityString(R.plurals.points, cost, cost).toUpperCase();
        String orderNow = getResources().getString(R.string.loyalty_reward_order_now, pointsHint).toUpperCase();

        Spannable spanText = Spannable.Factory.getInstance().newSpannable(orderNow);
        int start = orderNow.indexOf(pointsHint);
        int end = start + pointsHint.length();
        spanText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        submit.setText(spanText);
        submit.setOnClickListener(v -> {
            // The focused field is flushed to the presenter before submitting, just as the
            // checkbox does, because otherwise a value typed but not yet left would be missed.
            View focusedView = LoyaltyRewardOrderActivity.this.getCurrentFocus();
            if (focusedView instanceof EditText) {
                ((EditText) focusedView).getOnFocusChangeListener().onFocusChange(focusedView, false);
            }

            // The enabled state is read after the flush, so a change the presenter makes to it
            // while handling that value decides whether onSubmit runs.
            if (LoyaltyRewardOrderActivity.this.submit.isEnabled()) {
                presenter.onSubmit();
            }
        });
    }
}
