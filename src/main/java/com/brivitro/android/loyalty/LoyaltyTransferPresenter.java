/*
 * Drives a form for moving loyalty points from the user's own id to another id. Each text change
 * stores the input, re-validates it, shows or clears the field error, and recomputes whether
 * submit is enabled. onSubmit posts a LoyaltyTransferRequest through CimService on an IO thread
 * and handles the reply on the main thread. A success shows the result; an error body is parsed as
 * a LoyaltyTransferResponse, which updates the point limit and can flag a field. assembleState and
 * parseState carry the inputs, limit and success flag across recreation through a Bundle, and the
 * validators call getView(), so they need an attached view.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.CimService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

@AutoFactory
public class LoyaltyTransferPresenter extends Presenter<LoyaltyTransferPresenter.View> {
    /**
     * Bundle keys for the state that can change; loyaltyId is not stored because it comes from the
     * constructor.
     */
    private static final String STATE_TRANSFERABLE_POINTS = "transferable_points";
    private static final String STATE_TARGET_ID = "target_id";
    private static final String STATE_AMOUNT = "amount";
    private static final String STATE_SUBMITTED_SUCCESSFULLY = "submitted_successfully";

    private final CimService cimService;

    private final String loyaltyId;
    /**
     * Upper bound for a valid amount; an error reply from the server replaces it.
     */
    private int transferablePoints;

    private String targetId;
    private String amount;

    /**
     * Recomputed by the validators, but a server input error can force one to false until that
     * field is edited again.
     */
    private boolean targetIdValid = false;
    private boolean amountValid = false;

    private boolean submittedSuccessfully = false;

    public LoyaltyTransferPresenter(String loyaltyId, int transferablePoints, @Provided CimService cimService) {
        this.loyaltyId = loyaltyId;
        this.transferablePoints = transferablePoints;

        this.cimService = cimService;
    }

    @Override
    public Bundle assembleState() {
        final Bundle bundle = new Bundle();

        bundle.putInt(STATE_TRANSFERABLE_POINTS, transferablePoints);
        bundle.putString(STATE_TARGET_ID, targetId);
        bundle.putString(STATE_AMOUNT, amount);
        bundle.putBoolean(STATE_SUBMITTED_SUCCESSFULLY, submittedSuccessfully);

        return bundle;
    }

    @Override
    public void parseState(Bundle bundle) {
        // With no saved state, the constructor's values and the empty inputs stay in place; a
        // Bundle missing a key yields 0, null or false.
        if (bundle == null) return;

        transferablePoints = bundle.getInt(STATE_TRANSFERABLE_POINTS);
        targetId = bundle.getString(STATE_TARGET_ID);
        amount = bundle.getString(STATE_AMOUNT);
        submittedSuccessfully = bundle.getBoolean(STATE_SUBMITTED_SUCCESSFULLY);
    }

    @Override
    public void attachView(View view, Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);

        // Re-running validation marks restored input with its errors and sets the submit button to
        // match.
        validateAmount();
        validateTargetId();
        updateSubmitability();

        if (submittedSuccessfully) {
            // The flag is only set after a submit whose amount parsed, so the restored amount is
            // numeric here.
            getView().showSuccess(targetId, Integer.parseInt(amount));
        }
    }

    public void onTargetIdChange(String targetId) {
        this.targetId = targetId;
        validateTargetId();
        updateSubmitability();
    }

    public void onAmountChange(String amount) {
        this.amount = amount;
        validateAmount();
        updateSubmitability();
    }

    @SuppressLint("CheckResult")
    public void onSubmit() {
        // Guards against a submit that arrives while the button should be disabled.
        if (!targetIdValid || !amountValid) return;

        getView().setInProgress(true);

        final int amountInt = Integer.parseInt(amount);

        cimService.postLoyaltyTransfer(new LoyaltyTransferRequest(targetId, amountInt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply that arrives after the view detached is dropped, so the progress
                    // state is not reset on that view.
                    if (!hasViewAttached()) return;

                    if (response.isSuccessful()) {
                        submittedSuccessfully = true;

                        getView().showSuccess(targetId, amountInt);
                    } else if (response.errorBody() != null) {
                        try {
                            // The error body is read as the same response type that carries the
                            // server's current transferable limit.
                            final LoyaltyTransferResponse transferResponse = LoganSquare.mapperFor(LoyaltyTransferResponse.class).parse(response.errorBody().byteStream());

                            transferablePoints = transferResponse.transferablePoints;
                            getView().setAmountHint(transferablePoints);

                            if (transferResponse.isInputError()) {
                                // isInputError has just checked that invalidField is non-null, so
                                // the switch cannot fail on null; any other field name leaves only
                                // the updated hint.
                                switch (transferResponse.invalidField) {
                                    case "target_transfer_id":
                                        targetIdValid = false;

                                        getView().setTargetIdError(R.string.loyalty_transfer_invalid_id);
                                        break;
                                    case "amount":
                                        amountValid = false;
                                        getView().setAmountError(transferablePoints);
                                        break;
                                }
                            } else if (transferResponse.isErrorMessage()) {
                                getView().showError(transferResponse.errorMessage);
                            } else {
                                getView().showError();
                            }
                        } catch (IOException e) {
                            getView().showError();
                        }
                    } else {
                        getView().showError();
                    }

                    // For every non-success outcome, progress ends and submit is re-evaluated, so
                    // a field flagged by the server keeps submit disabled.
                    if (!response.isSuccessful()) {
                        getView().setInProgress(false);
                        updateSubmitability();
                    }
                }, throwable -> {
                    // Logged before the attach check, so failures are recorded even when no view
                    // is shown.
                    Utils.logThrowable(throwable, "Failed to transfer loyalty points");
                    if (!hasViewAttached()) return;
                    getView().showError();

                    getView().setInProgress(false);
                    // Flags are recomputed from the current input, undoing nothing the server sent
                    // because a network failure carries no reply.
                    validateTargetId();
                    validateAmount();
                    updateSubmitability();
                });
    }

    /**
     * Checks run in order and the first failure wins; for example, "a-b" reports length,
     * "abc-12345678" (12 chars) reports characters, and a 12-char alphanumeric id equal to the
     * user's own id, ignoring case, reports own id.
     */
    private void validateTargetId() {
        if (TextUtils.isEmpty(targetId)) {
            targetIdValid = false;

            getView().clearTargetIdError();
        } else if (targetId.length() != 12) {
            targetIdValid = false;

            getView().setTargetIdError(R.string.loyalty_transfer_invalid_id_length);
        } else if (targetId.matches(".*[^a-zA-Z0-9].*")) {
            targetIdValid = false;

            getView().setTargetIdError(R.string.loyalty_transfer_invalid_id_characters);
        } else if (targetId.equalsIgnoreCase(loyaltyId)) {
            targetIdValid = false;

            getView().setTargetIdError(R.string.loyalty_transfer_invalid_id_own);
        } else {
            targetIdValid = true;

            getView().clearTargetIdError();
        }
    }

    private void validateAmount() {
        // An empty amount is invalid but shows no error
        boolean valid = true;

        // An empty amount keeps valid true, so the error is cleared even though amountValid is
        // false.
        if (TextUtils.isEmpty(amount)) {
            amountValid = false;

            getView().clearAmountError();
        } else {
            try {
                // With a limit of 500, "500" passes, while "0", "501", "abc" and a value too large
                // for int all show the limit error.
                final int amountInt = Integer.parseInt(amount);

                valid = amountInt > 0 && amountInt <= transferablePoints;
                amountValid = valid;
            } catch (NumberFormatException e) {
                amountValid = false;
                valid = false;
            }
        }

        if (valid) {
            getView().clearAmountError();
        } else {
            getView().setAmountError(transferablePoints);
        }
    }

    private void updateSubmitability() {
        // Submit is enabled only when both fields pass.
        getView().setSubmitEnabled(targetIdValid && amountValid);
    }

    /**
     * Implemented by the screen; setAmountError and setAmountHint receive the point limit for
     * their text, and setTargetIdError receives a string resource id.
     */
    public interface View {
        void setSubmitEnabled(boolean enabled);
        void setInProgress(boolean inProgress);

        void setAmountError(int transferablePoints);
        void clearAmountError();

        void setTargetIdError(int resId);
        void clearTargetIdError();

        void setAmountHint(int transferablePoints);

        void showError();
        void showError(String message);
        void showSuccess(String targetId, int amount);
    }
}
