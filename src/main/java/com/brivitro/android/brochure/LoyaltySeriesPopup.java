/*
 * Shows a full-screen popup about a customer's weekly loyalty streak for one company, in an
 * ongoing or a completed form. getInstance inflates the layout, and the private constructor binds
 * the views, fills the texts and the star image from the streak, and wires the buttons. The
 * constructor also reads the duration of the popup style's enter animation. show then displays the
 * window once and, for a completed series, starts confetti shortly after that animation. A tap on
 * the background or on the confirm button closes the popup.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.widget.ConfettiRain;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LoyaltySeriesPopup extends PopupWindow {

	@BindView(R.id.progress) TextView progress;
	@BindView(R.id.stars) ImageView stars;

	@BindView(R.id.header) TextView header;
	@BindView(R.id.headline) TextView headline;
	@BindView(R.id.description) TextView description;
	@BindView(R.id.reward_container) View rewardContainer;
	@BindView(R.id.reward) TextView reward;
	@BindView(R.id.confirm) Button confirm;
	@BindView(R.id.dismiss) Button dismiss;

	private final View view;

	/**
	 * Equals completed; show uses it to decide whether the confetti runs.
	 */
	private final boolean showAnimation;
	private final ConfettiRain confetti;
	/**
	 * Duration of the style's enter animation in milliseconds; show uses it to start the confetti
	 * after the popup has slid in.
	 */
	private final long windowEnterAnimationDuration;

	/**
	 * Pass completed = true together with the rewardPoints to create a completed loyalty popup,
	 * otherwise an ongoing loyalty popup is created and rewardPoints is not used.
	 */
	public static LoyaltySeriesPopup getInstance(Context context, Company company, int streak, boolean completed, Integer rewardPoints) {
		// Inflated without a parent because the PopupWindow sets the MATCH_PARENT size in the
		// constructor.
		View anchor = LayoutInflater.from(context).inflate(R.layout.popup_loyaly_program_series, null);
		return new LoyaltySeriesPopup(anchor, company, streak, completed, rewardPoints);
	}

	private LoyaltySeriesPopup(View view, Company company, int streak, boolean completed, Integer rewardPoints) {
		super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.view = view;
		this.showAnimation = completed;
		confetti = new ConfettiRain(view.findViewById(R.id.popup_lpt_background));

		ButterKnife.bind(this, view);

		setAnimationStyle(R.style.AnimationPopup);

		Resources res = view.getResources();
		header.setText(res.getString(R.string.loyalty_series_header, company.title));
		// getStarsImage throws for a streak outside 1 to 5, so construction fails for any such
		// value.
		stars.setImageResource(getStarsImage(streak));

		if (completed) {
			headline.setText(R.string.loyalty_series_headline_completed);
			description.setText(res.getString(R.string.loyalty_series_description_completed, company.title));
			progress.setVisibility(View.GONE);
			// rewardPoints is unboxed here, so it must be non-null whenever completed is true; it
			// picks the plural form and also fills in the number.
			reward.setText(res.getQuantityString(R.plurals.loyalty_points, rewardPoints, rewardPoints));
			rewardContainer.setVisibility(View.VISIBLE);
			dismiss.setVisibility(View.VISIBLE);
			// In the completed form the dismiss button opens the loyalty onboarding screen instead
			// of closing the popup.
			dismiss.setText(R.string.loyalty_series_redeem);
			dismiss.setOnClickListener(v -> launchLoyaltyWebview());
			confirm.setText(R.string.thanks);
		} else {
			// Weeks still needed to finish the series; it picks the plural form of the description
			// and is its second format argument, after the company title.
			int toGo = LoyaltyBackend.LOYALTY_SERIES_WEEKS - streak;
			headline.setText(R.string.loyalty_series_headline);
			description.setText(Html.fromHtml(res.getQuantityString(R.plurals.loyalty_series_description, toGo, company.title, toGo)));
			progress.setText(res.getQuantityString(R.plurals.loyalty_series_progress, streak, streak));
		}

		confirm.setOnClickListener(v -> dismiss());
		// A tap anywhere on the root view closes the popup, the same as the confirm button.
		view.setOnClickListener(v -> dismiss());

		// R.style.AnimationPopup must define windowEnterAnimation; otherwise the -1 fallback id
		// makes the animation lookups below throw.
		TypedArray styledAttributes = view.getContext().getTheme().obtainStyledAttributes(R.style.AnimationPopup, new int[]{android.R.attr.windowEnterAnimation});
		int windowEnterAnimation = styledAttributes.getResourceId(0, -1);

		// The enter animation's duration is read by loading the animation referenced in the popup style.
		view.getResources().getAnimation(windowEnterAnimation).close();
		windowEnterAnimationDuration = AnimationUtils.loadAnimation(view.getContext(), windowEnterAnimation).getDuration();
		styledAttributes.recycle();
	}

	public void show() {
		// Returns early so a second showAtLocation is not made on a window that is already
		// visible.
		if(isShowing()) return;

		// NO_GRAVITY at 0,0 together with the MATCH_PARENT size makes the popup cover the anchor's
		// whole window.
		showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

		if(showAnimation) {
			// The timer emits on a background scheduler, so observeOn moves the confetti start
			// onto the main thread; the extra 100 ms lets the enter animation finish first, so a
			// 300 ms animation gives a 400 ms delay.
			Completable.timer(windowEnterAnimationDuration + 100, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(confetti::show);
		}
	}

	private void launchLoyaltyWebview() {
		view.getContext().startActivity(new Intent(view.getContext(), LoyaltyOnboardingActivity.class));
	}

	/**
	 * Maps a streak from 1 to 5 to its star drawable; any other value, including 0, throws
	 * IllegalArgumentException.
	 */
	private static int getStarsImage(int streak) {
		switch (streak) {
			case 1:
				return R.drawable.loyalty_series_stars_one_star_328dp_x_106dp;
			case 2:
				return R.drawable.loyalty_streak_stars_two_star_328dp_x_106dp;
			case 3:
				return R.drawable.loyalty_streak_stars_three_star_328dp_x_106dp;
			case 4:
				return R.drawable.loyalty_streak_stars_four_star_328dp_x_106dp;
			case 5:
				return R.drawable.loyalty_streak_stars_five_star_328dp_x_106dp;
			default:
				throw new IllegalArgumentException("week must be between 1 and 5!");
		}
	}
}
