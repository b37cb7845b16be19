/*
 * Shows the reward list in a RecyclerView, one item_loyalty_reward row per reward, with stable ids
 * taken from each reward's id. Each ViewHolder receives the click listener when it is created.
 * setReward fills the name, subtitle, bold cost and density-specific logo, and wires a row tap to
 * pass that reward back through the listener.
 */
package com.brivitro.android.loyalty;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.loyalty.LoyaltyOverview.Reward;
import com.brivitro.android.misc.Utils;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class LoyaltyRewardsAdapter extends RecyclerView.Adapter<LoyaltyRewardsAdapter.ViewHolder> {
	private final List<Reward> rewards;
	private final OnRewardClickListener rewardClickListener;

	public interface OnRewardClickListener {
		void onRewardClick(Reward reward);
	}

	public LoyaltyRewardsAdapter(List<Reward> rewards, OnRewardClickListener rewardClickListener) {
		this.rewards = rewards;
		this.rewardClickListener = rewardClickListener;

		// Stable ids rely on getItemId returning a distinct id for each reward; duplicate reward
		// ids would confuse item animations and recycling.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return rewards.get(position).id;
	}

	@Override
	public int getItemCount() {
		return rewards.size();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_reward, parent, false);
		return new ViewHolder(view, rewardClickListener);
	}

	@Override
	public void onBindViewHolder(@NonNull LoyaltyRewardsAdapter.ViewHolder holder, int position) {
		Reward reward = rewards.get(position);
		holder.setReward(reward);
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		private final OnRewardClickListener rewardClickListener;
		@BindView(R.id.retailer_logo) SimpleDraweeView logo;
		@BindView(R.id.name) TextView name;
		@BindView(R.id.subtitle) TextView subtitle;
		@BindView(R.id.cost) TextView cost;

		public ViewHolder(View itemView, OnRewardClickListener rewardClickListener) {
			super(itemView);
			this.rewardClickListener = rewardClickListener;
			// Fills the @BindView fields from itemView, so the fields are usable in setReward.
			ButterKnife.bind(this, itemView);
		}

		public void setReward(Reward reward) {
			// Clears the logo first so that a recycled row never keeps the previous reward's image
			// while the new one loads, or when smallImage is null.
			logo.setImageURI((String) null); // Clear previous image
			name.setText(reward.name);
			subtitle.setText(reward.subtitle);
			// The plural form is chosen by the cost and formatted with it.
			Spannable costText = Spannable.Factory.getInstance().newSpannable(cost.getResources().getQuantityString(
					R.plurals.points, reward.cost, reward.cost));
			// The bold span covers as many leading characters as the cost has digits, e.g. 4 for
			// 1200. It lands on the number only when the plural text starts with it.
			costText.setSpan(new StyleSpan(Typeface.BOLD), 0,
					String.valueOf(reward.cost).length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			cost.setText(costText);
			// smallImage is looked up by the screen density key; a missing map leaves the logo
			// cleared.
			logo.setImageURI(reward.smallImage != null ? reward.smallImage.get(Utils.getDensity(logo.getResources())) : null);

			// The listener is set again on every bind, so a recycled row reports its current
			// reward, not an earlier one.
			itemView.setOnClickListener(view -> rewardClickListener.onRewardClick(reward));
		}
	}
}
