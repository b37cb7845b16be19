/*
 * Screen for moving loyalty points to another member id. onCreate checks the intent extras, shows
 * either the user's own id or the time until the next allowed transfer, then creates the presenter
 * and attaches itself as its view, restoring any saved presenter state. Text changes in the two
 * fields and taps on submit go to the presenter, which calls back through the View methods to set
 * errors, enable submit, show progress, an error or the success panel. The presenter's state is
 * saved and restored under one key, so an in-progress form survives recreation.
 */
package com.brivitro.android.loyalty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.tracking.OEWATracker;

import dagger.android.AndroidInjection;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.threeten.bp.Instant;

public class LoyaltyTransferActivity extends SimpleActivity implements LoyaltyTransferPresenter.View {
	public static final String ARG_LOYALTY_ID = "loyalty_id";
	public static final String ARG_TRANSFERABLE_POINTS = "transferable_points";
	public static final String ARG_NEXT_ALLOWED_TRANSFER = "next_allowed_transfer";

	private static final String STATE_PRESENTER = "presenter";

	@BindView(R.id.scroll_view) ScrollView scrollView;
	@BindView(R.id.back_button) Button backButton;
	@BindView(R.id.target_id) EditText targetId;
	@BindView(R.id.target_id_wrapper) TextInputLayout targetIdWrapper;
	@BindView(R.id.amount) EditText amount;
	@BindView(R.id.amount_wrapper) TextInputLayout amountWrapper;
	@BindView(R.id.amount_hint) TextView amountHint;
	@BindView(R.id.error) TextView error;
	@BindView(R.id.progress) View progress;
	@BindView(R.id.submit) Button submit;

	@BindView(R.id.form) View form;
	@BindView(R.id.explanation_wrapper) View explanationWrapper;
	@BindView(R.id.explanation) TextView explanation;

	@BindView(R.id.success) View success;
	@BindView(R.id.success_message) TextView successMessage;

	@BindView(R.id.loyalty_id) TextView loyaltyId;
	@BindView(R.id.loyalty_id_header) TextView loyaltyIdHeader;

	@Inject OEWATracker oewaTracker;

	@Inject LoyaltyTransferPresenterFactory presenterFactory;

	private LoyaltyTransferPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injects before super.onCreate, so presenterFactory and oewaTracker are set before
		// anything below reads them.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		String loyaltyId = getIntent().getStringExtra(ARG_LOYALTY_ID);
		if (loyaltyId == null) {
			throw new IllegalArgumentException("loyalty id must be given!");
		}

		// Needs a separate hasExtra check, since getIntExtra returns 0 both for a missing extra
		// and for a real balance of 0.
		if (!getIntent().hasExtra(ARG_TRANSFERABLE_POINTS)) {
			throw new IllegalArgumentException("available points must be given!");
		}
		int availablePoints = getIntent().getIntExtra(ARG_TRANSFERABLE_POINTS, 0);
		// A value of -1 marks a missing extra, and updateTransferInfo treats any negative
		// timestamp as "no waiting time".
		long nextTransferTimestamp = getIntent().getLongExtra(ARG_NEXT_ALLOWED_TRANSFER, -1);

		setContentView(R.layout.activity_loyalty_transfer);
		// Must follow setContentView, because the views to bind exist only after inflation.
		ButterKnife.bind(this);
		updateTransferInfo(loyaltyId, nextTransferTimestamp);

		setAmountHint(availablePoints);

		explanation.setText(Html.fromHtml(getString(R.string.loyalty_transfer_explanation)));
		backButton.setOnClickListener(view -> onBackPressed());

		// A new presenter is made on every onCreate; it gets the previous state bundle after
		// recreation and null on a fresh start.
		presenter = presenterFactory.create(loyaltyId, availablePoints);
		presenter.attachView(this, savedInstanceState != null
				? savedInstanceState.getBundle(STATE_PRESENTER)
				: null);

		// Each field reports its trimmed text, or null when empty, on every edit.
		listenToFieldChange(targetId, presenter::onTargetIdChange);
		listenToFieldChange(amount, presenter::onAmountChange);
		submit.setOnClickListener(view -> presenter.onSubmit());
	}

	@Override
	protected void onResume() {
		super.onResume();
		oewaTracker.trackView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same key in onCreate.
		outState.putBundle(STATE_PRESENTER, presenter.assembleState());
	}

	@Override
	public void setTargetIdError(@StringRes int errorResId) {
		targetIdWrapper.setError(getString(errorResId));
	}

	@Override
	public void clearTargetIdError() {
		targetIdWrapper.setError(null);
	}

	@Override
	public void setAmountHint(int pointsAvailable) {
		amountHint.setText(getResources().getQuantityString(
				R.plurals.loyalty_points_available,
				pointsAvailable,
				pointsAvailable));
	}

	@Override
	public void setAmountError(int pointsAvailable) {
		// The hint is hidden while the error is shown and brought back by clearAmountError.
		amountHint.setVisibility(View.GONE);
		amountWrapper.setError(getResources().getQuantityString(
				R.plurals.loyalty_max_points_available,
				pointsAvailable,
				pointsAvailable));
	}

	@Override
	public void clearAmountError() {
		amountHint.setVisibility(View.VISIBLE);
		amountWrapper.setError(null);
	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		submit.setEnabled(enabled);
		// The background is swapped together with the enabled flag so that a disabled button also
		// looks grey.
		submit.setBackgroundResource(enabled
				? R.drawable.background_button_ci_primary
				: R.drawable.background_button_ci_grey_dark);
	}

	@Override
	public void setInProgress(boolean inProgress) {
		// While in progress, the fields are locked and a progress view replaces submit. The error
		// text is hidden on start but not shown again on finish.
		targetIdWrapper.setEnabled(!inProgress);
		amountWrapper.setEnabled(!inProgress);

		progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
		submit.setVisibility(inProgress ? View.GONE : View.VISIBLE);

		if (inProgress) {
			error.setVisibility(View.GONE);
		}
	}

	@Override
	public void showError() {
		showError(getString(R.string.loyalty_transfer_error));
	}

	@Override
	public void showError(String message) {
		error.setVisibility(View.VISIBLE);
		error.setText(message);

		// Focus is taken off the inputs so the following call can scroll the error into view.
		targetId.clearFocus();
		amount.clearFocus();
		scrollView.requestChildFocus(error, error);
	}

	@Override
	public void showSuccess(String targetIdentifier, int points) {
		this.error.setVisibility(View.GONE);

		form.setVisibility(View.GONE);
		explanationWrapper.setVisibility(View.GONE);
		success.setVisibility(View.VISIBLE);
		successMessage.setText(
				getResources().getQuantityString(R.plurals.loyalty_points_transfered,
						points,
						points,
						targetIdentifier));
	}

	private void updateTransferInfo(String loyaltyId, long timestamp) {
		// Both values are epoch seconds. For example, 90000 s left gives 25 hours, so 1 day is
		// shown; 3000 s gives 0 hours, which is shown as 1 hour.
		long remainingTime = timestamp - Instant.now().getEpochSecond();

		int remainingHours;
		int remainingDays;
		// The header shows the user's own id when there is no timestamp or the allowed time has
		// already passed.
		if (timestamp < 0 || remainingTime <= 0) {
			this.loyaltyIdHeader.setText(R.string.loyalty_your_id);
			this.loyaltyId.setText(loyaltyId);
		} else {
			remainingHours = (int) (remainingTime / 3600L);
			remainingDays = remainingHours / 24;
			this.loyaltyIdHeader.setText(R.string.loyalty_next_possible_transfer);
			if (remainingDays > 0) {
				this.loyaltyId.setText(getResources().getQuantityString(R.plurals.days,
						remainingDays,
						remainingDays));
			} else {
				// Waits under one full hour are shown as 1 hour rather than 0.
				remainingHours = remainingHours > 0 ? remainingHours : 1;
				this.loyaltyId.setText(getResources().getQuantityString(R.plurals.hours,
						remainingHours,
						remainingHours));
			}
		}
	}

	private void listenToFieldChange(EditText field, Consumer<String> callback) {
		field.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// The emptiness check runs before trim, so whitespace-only input reaches the
					// presenter as "" rather than null.
					callback.accept(!TextUtils.isEmpty(s) ? s.toString().trim() : null);
				} catch (Exception e) {
					// Consumer.accept declares Exception. Runtime exceptions are rethrown
					// unchanged and checked ones are wrapped, because afterTextChanged cannot
					// throw checked exceptions.
					if (e instanceof RuntimeException) {
						throw (RuntimeException) e;
					} else {
						throw new RuntimeException(e);
					}
				}
			}
		});
	}
}
