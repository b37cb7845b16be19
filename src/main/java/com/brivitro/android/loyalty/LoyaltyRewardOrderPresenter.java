/*
 * Drives the reward order form: it keeps the typed values, decides when submission is allowed,
 * posts the order and maps the outcome back onto a passive View. Each on…Change call stores a
 * value, clears that field's error and reruns updateSubmitability(). That check enables submit
 * only when the reward is available, the required fields are filled, the terms are accepted and
 * the two e-mails agree. Field values and the submitted flag survive recreation through
 * assembleState()/parseState(), and after a successful order they are also saved in Settings so
 * setFromRememberedValues() can prefill later forms.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.CimService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

@AutoFactory
public class LoyaltyRewardOrderPresenter extends Presenter<LoyaltyRewardOrderPresenter.View> {
    /**
     * Bundle keys shared by assembleState() and parseState(); a value survives recreation only if
     * both use the same key.
     */
    private static final String STATE_EMAIL = "email";
    private static final String STATE_EMAIL_CONFIRMATION = "email_confirmation";
    private static final String STATE_FORENAME = "forename";
    private static final String STATE_SURNAME = "surname";
    private static final String STATE_ADDRESS = "address";
    private static final String STATE_ADDRESS_ADDITIONAL = "address_additional";
    private static final String STATE_ZIPCODE = "zipcode";
    private static final String STATE_CITY = "city";
    private static final String STATE_TOS_ACCEPTED = "tos_accepted";
    private static final String STATE_SUBMITTED = "submitted";

    private final Settings settings;
    private final CimService cimService;
    /**
     * requiresAddress on this reward decides whether address, zip code and city are required, sent
     * and remembered.
     */
    private final LoyaltyOverview.Reward reward;
    /**
     * When false the form can never be submitted, because submitable is ANDed with it.
     */
    private final boolean available;

    private String email;
    private String emailConfirmation;
    private String forename;
    private String surname;
    private String address;
    private String addressAdditional;
    private String zipcode;
    private String city;
    private boolean tosAccepted;
    /**
     * Result of the last updateSubmitability() run; onSubmit() relies on it instead of checking
     * again.
     */
    private boolean submitable = false;
    /**
     * Set only after a successful post and kept in saved state, so a recreated screen shows the
     * success state again.
     */
    private boolean submitted = false;

    public LoyaltyRewardOrderPresenter(LoyaltyOverview.Reward reward, boolean available,
                                       @Provided Settings settings, @Provided CimService cimService) {
        this.reward = reward;
        this.available = available;
        this.settings = settings;
        this.cimService = cimService;
    }

    @Override
    public Bundle assembleState() {
        Bundle bundle = new Bundle();
        bundle.putString(STATE_EMAIL, email);
        bundle.putString(STATE_EMAIL_CONFIRMATION, emailConfirmation);
        bundle.putString(STATE_FORENAME, forename);
        bundle.putString(STATE_SURNAME, surname);
        bundle.putString(STATE_ADDRESS, address);
        bundle.putString(STATE_ADDRESS_ADDITIONAL, addressAdditional);
        bundle.putString(STATE_ZIPCODE, zipcode);
        bundle.putString(STATE_CITY, city);
        bundle.putBoolean(STATE_TOS_ACCEPTED, tosAccepted);
        bundle.putBoolean(STATE_SUBMITTED, submitted);

        return bundle;
    }

    @Override
    public void parseState(Bundle state) {
        // A null bundle, as on a first launch, leaves the fields null and false so remembered
        // values can fill them.
        if (state == null) {
            return;
        }

        // A missing key gives null, which lets setFromRememberedValues() fill that field later.
        email = state.getString(STATE_EMAIL);
        emailConfirmation = state.getString(STATE_EMAIL_CONFIRMATION);
        forename = state.getString(STATE_FORENAME);
        surname = state.getString(STATE_SURNAME);
        address = state.getString(STATE_ADDRESS);
        addressAdditional = state.getString(STATE_ADDRESS_ADDITIONAL);
        zipcode = state.getString(STATE_ZIPCODE);
        city = state.getString(STATE_CITY);
        tosAccepted = state.getBoolean(STATE_TOS_ACCEPTED);
        submitted = state.getBoolean(STATE_SUBMITTED);
    }

    @Override
    public void attachView(View view, Bundle state) {
        super.attachView(view, state);

        // Runs after the base attach so getView() is usable, and before the submit check so
        // prefilled values count toward it. Fields restored from state are non-null and so are not
        // overwritten by remembered ones.
        setFromRememberedValues();
        updateSubmitability();

        // available disables the entire form, while submitable governs only the button.
        getView().setAllEnabled(available, submitable);

        // After recreation of a completed order, the success state is shown again for the stored
        // e-mail.
        if (submitted) {
            getView().showSuccess(email);
        }
    }

    public void onEmailChange(String email) {
        this.email = email;
        // Both e-mail inputs share one error, so clearing it here and letting
        // updateSubmitability() set it again keeps the message current; for example, typing the
        // missing "@" removes the invalid-address error.
        getView().clearEmailError();
        updateSubmitability();
    }

    public void onEmailConfirmationChange(String emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
        getView().clearEmailError();
        updateSubmitability();
    }

    public void onForenameChange(String forename) {
        this.forename = forename;
        getView().clearForenameError();
        updateSubmitability();
    }

    public void onSurnameChange(String surname) {
        this.surname = surname;
        getView().clearSurnameError();
        updateSubmitability();
    }

    public void onAddressChange(String address) {
        this.address = address;
        getView().clearAddressError();
        updateSubmitability();
    }

    public void onAddressAdditionalChange(String addressAdditional) {
        this.addressAdditional = addressAdditional;
        getView().clearAddressAdditionalError();
        updateSubmitability();
    }

    public void onZipcodeChange(String zipcode) {
        this.zipcode = zipcode;
        getView().clearZipcodeError();
        updateSubmitability();
    }

    public void onCityChange(String city) {
        this.city = city;
        getView().clearCityError();
        updateSubmitability();
    }

    /**
     * The terms checkbox has no error of its own, so only the submit state is recalculated.
     */
    public void onTosConfirmationSet(boolean tosAccepted) {
        this.tosAccepted = tosAccepted;
        updateSubmitability();
    }

    @SuppressLint("CheckResult")
    public void onSubmit() {
        // Ignores taps that come while the form is incomplete or the reward is unavailable.
        if (!submitable) {
            return;
        }

        // Locks every input and the button while the request is in flight, so the values cannot
        // change before they are saved on success.
        getView().setAllEnabled(false, false);

        LoyaltyRewardOrder order;
        // Without an address requirement the order carries only the reward id, e-mail and names;
        // any address typed or remembered is not sent.
        if (reward.requiresAddress) {
            order = new LoyaltyRewardOrder(reward.id, email, forename, surname, address, addressAdditional, zipcode,
                city);
        } else {
            order = new LoyaltyRewardOrder(reward.id, email, forename, surname);
        }

        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // the view may be touched.
        cimService.postLoyaltyRewardOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Values are remembered only after the server accepted the order, and address
                    // keys only when they were part of it, so an address-free order leaves earlier
                    // address values in place.
                    settings.setString("LOYALTY_REWARD_ORDER_EMAIL", email);
                    settings.setString("LOYALTY_REWARD_ORDER_FORENAME", forename);
                    settings.setString("LOYALTY_REWARD_ORDER_SURNAME", surname);
                    if (reward.requiresAddress) {
                        settings.setString("LOYALTY_REWARD_ORDER_ADDRESS", address);
                        settings.setString("LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL", addressAdditional);
                        settings.setString("LOYALTY_REWARD_ORDER_ZIPCODE", zipcode);
                        settings.setString("LOYALTY_REWARD_ORDER_CITY", city);
                    }

                    getView().showSuccess(email);
                    // assembleState() saves this flag, so the success state persists across
                    // recreation.
                    submitted = true;
                }, e -> {
                    // Re-enables everything first, so every failure path below leaves the form
                    // editable.
                    getView().setAllEnabled(true, true);

                    if (e instanceof HttpException) {
                        Response<?> response = ((HttpException) e).response();
                        // Only a 4xx response with a body is read as field errors; for example, a
                        // body of {"email":"..."} puts that message on the e-mail field. A 5xx, or
                        // a body with no known field set, ends up in the generic alert.
                        if (response.code() >= 400 && response.code() < 500 && response.errorBody() != null) {
                            try {
                                LoyaltyRewardOrderError orderError =
                                        LoganSquare.mapperFor(LoyaltyRewardOrderError.class).parse(response.errorBody().byteStream());
                                // An error object with no field set falls through to the generic
                                // alert below.
                                if (orderError.hasError()) {
                                    updateErrors(orderError);
                                    // Submit stays off until the user edits a field, because each
                                    // change handler reruns updateSubmitability().
                                    getView().setSubmitEnabled(false);
                                    return;
                                }
                            } catch (IOException e1) {
                                // A body that cannot be parsed is logged and then handled as a
                                // generic failure.
                                Timber.d(e1, "Failed to parse loyalty reward order response");
                            }
                        }
                    }

                    // Reached for non-HTTP errors such as an IOException, for other status codes,
                    // and for 4xx bodies without usable field errors.
                    Utils.logThrowable(e, "Failed to submit loyalty reward order");
                    getView().showNetworkErrorAlert();
                });
    }

    /**
     * Server messages are shown as plain strings; a field the server left null keeps whatever
     * error it already had.
     */
    private void updateErrors(LoyaltyRewardOrderError orderError) {
        if (orderError.email != null) {
            getView().setEmailError(orderError.email);
        }

        if (orderError.firstName != null) {
            getView().setForenameError(orderError.firstName);
        }

        if (orderError.lastName != null) {
            getView().setSurnameError(orderError.lastName);
        }

        if (orderError.address != null) {
            getView().setAddressError(orderError.address);
        }

        if (orderError.addressAdditional != null) {
            getView().setAddressAdditionalError(orderError.addressAdditional);
        }

        if (orderError.zipCode != null) {
            getView().setZipcodeError(orderError.zipCode);
        }

        if (orderError.city != null) {
            getView().setCityError(orderError.city);
        }
    }

    /**
     * Fills only fields that are still null, so values from saved state win over those remembered
     * in Settings; each value found is also pushed into its view input.
     */
    private void setFromRememberedValues() {
        if (email == null) {
            email = settings.getString("LOYALTY_REWARD_ORDER_EMAIL");
            if (email != null) {
                // A remembered e-mail also fills the confirmation, so both e-mail checks pass
                // without retyping it.
                emailConfirmation = email;
                getView().setEmail(email);
            }
        }

        if (forename == null) {
            forename = settings.getString("LOYALTY_REWARD_ORDER_FORENAME");
            if (forename != null) {
                getView().setForename(forename);
            }
        }

        if (surname == null) {
            surname = settings.getString("LOYALTY_REWARD_ORDER_SURNAME");
            if (surname != null) {
                getView().setSurname(surname);
            }
        }

        // Address values are loaded even when the reward needs none; they are then shown but
        // neither required nor sent.
        if (address == null) {
            address = settings.getString("LOYALTY_REWARD_ORDER_ADDRESS");
            if (address != null) {
                getView().setAddress(address);
            }
        }

        if (addressAdditional == null) {
            addressAdditional = settings.getString("LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL");
            if (addressAdditional != null) {
                getView().setAddressAdditional(addressAdditional);
            }
        }

        if (zipcode == null) {
            zipcode = settings.getString("LOYALTY_REWARD_ORDER_ZIPCODE");
            if (zipcode != null) {
                getView().setZipcode(zipcode);
            }
        }

        if (city == null) {
            city = settings.getString("LOYALTY_REWARD_ORDER_CITY");
            if (city != null) {
                getView().setCity(city);
            }
        }
    }

    /**
     * Recomputes submitable from the current values and pushes it to the button; this is the only
     * place submitable changes after construction.
     */
    private void updateSubmitability() {
        // TextUtils.isEmpty treats null and "" alike, so untouched and cleared fields both count
        // as missing.
        boolean allFilled = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(emailConfirmation) &&
                !TextUtils.isEmpty(forename) && !TextUtils.isEmpty(surname) && tosAccepted;

        // The additional address line is never required, even for rewards that need an address.
        if (reward.requiresAddress) {
            allFilled = allFilled && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(zipcode) &&
                    !TextUtils.isEmpty(city);
        }

        // An invalid or mismatching e-mail blocks submission
        if (!TextUtils.isEmpty(email)) {
            if (!email.contains("@") || !email.contains(".")) {
                getView().setEmailError(R.string.email_invalid);
                allFilled = false;
            } else if (!TextUtils.isEmpty(emailConfirmation) && !email.equalsIgnoreCase(emailConfirmation.toLowerCase())) {
                getView().setEmailError(R.string.email_confirmation_error);
                allFilled = false;
            }
        }

        // With available false the button stays off whatever was typed.
        submitable = available && allFilled;
        getView().setSubmitEnabled(submitable);
    }

    /**
     * The screen's side of the contract: setters prefill inputs, error setters take either a
     * string resource id or a server message, and showSuccess/showNetworkErrorAlert report how an
     * order ended.
     */
    public interface View {
        void setAllEnabled(boolean enabled, boolean submitEnabled);
        void setSubmitEnabled(boolean enabled);

        void setEmail(String email);
        void setEmailError(int msgId);
        void setEmailError(String msg);
        void clearEmailError();
        void setForename(String forename);
        void setForenameError(String msg);
        void clearForenameError();
        void setSurname(String surname);
        void setSurnameError(String msg);
        void clearSurnameError();
        void setAddress(String address);
        void setAddressError(String msg);
        void clearAddressError();
        void setAddressAdditional(String addressAdditional);
        void setAddressAdditionalError(String msg);
        void clearAddressAdditionalError();
        void setZipcode(String zipcode);
        void setZipcodeError(String msg);
        void clearZipcodeError();
        void setCity(String city);
        void setCityError(String msg);
        void clearCityError();

        void showSuccess(String email);
        void showNetworkErrorAlert();
    }
}
