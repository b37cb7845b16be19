/*
 * Feeds a grid RecyclerView with loyalty achievements grouped in sections. AchievementList
 * flattens the sections into typed entries: per section, one description row, one section
 * achievement, the section's achievements and enough placeholders to complete the last row. The
 * adapter reads view types, span sizes and bound data from that list by position. Each view type
 * maps to a layout and a holder class whose constructor applies fixed styling, while
 * setAchievement fills the per-item text, points, progress, image and click handling on every
 * bind. The entry list is built once in the constructor and is not changed afterwards.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.misc.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyAchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Receives taps on achievement items; it is handed to every achievement holder on each bind.
     */
    private final OnAchievementClickListener achievementClickListener;
    private final AchievementList achievementList;
    /**
     * Grid column count, used both to pad each section's last row and as the full-row span for
     * headers and section achievements.
     */
    private final int spanCount;

    /**
     * The flattened list is built here, so sections added to the list later do not appear. A
     * spanCount of zero makes the padding step throw ArithmeticException as soon as one section
     * exists.
     */
    LoyaltyAchievementsAdapter(List<LoyaltyOverview.AchievementSection> sections, int spanCount,
            OnAchievementClickListener achievementClickListener) {
        this.spanCount = spanCount;
        this.achievementList = new AchievementList(sections, spanCount);
        this.achievementClickListener = achievementClickListener;
    }

    @Override
    public int getItemCount() {
        return achievementList.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout and holder are chosen by two separate checks on viewType, which must cover the
        // same set of types.
        View view = inflateView(parent, viewType);
        return createViewHolder(viewType, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders match neither branch and receive no data. Section achievement
        // holders also extend AbstractAchievementViewHolder, so they are bound through the second
        // branch.
        if (holder instanceof SectionAchievementsDescriptionViewHolder) {
            String sectionTitle = achievementList.getSectionTitle(position);
            String sectionDescription = achievementList.getSectionDescription(position);
            ((SectionAchievementsDescriptionViewHolder) holder).setTitleAndDescription(sectionTitle, sectionDescription);
        } else if (holder instanceof AbstractAchievementViewHolder) {
            LoyaltyAchievement achievement = achievementList.getAchievement(position);
            ((AbstractAchievementViewHolder) holder).setAchievement(achievement, achievementClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return achievementList.getViewType(position);
    }

    /**
     * Section descriptions and section achievements fill a whole row; every other entry,
     * placeholders included, takes one column. E.g. with spanCount 3, a section of 4 achievements
     * lays out as a description row, a section achievement row, then 3 achievements and finally 1
     * achievement plus 2 placeholders.
     */
    public int getSpanSize(int position) {
        if (achievementList.isSectionAchievement(position) || achievementList.isSectionAchievementsDescription(position)) {
            return spanCount;
        }
        return 1;
    }

    /**
     * Returns -1 when the achievement is not in the list.
     */
    public int getItemPosition(LoyaltyAchievement achievement) {
        return achievementList.getPosition(achievement);
    }

    /**
     * Three layouts are shared by several view types; the holder created for each type then
     * restyles its layout.
     */
    private View inflateView(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == AchievementList.SECTION_DESCRIPTION) {
            layoutId = R.layout.loyalty_achievements_section_description;
        } else if (viewType == AchievementList.LOCKED_SECTION_ACHIEVEMENT
                || viewType == AchievementList.UNLOCKED_SECTION_ACHIEVEMENT) {
            layoutId = R.layout.loyalty_section_achievement;
        } else if (viewType == AchievementList.LOCKED_VISIBLE_ACHIEVEMENT
                || viewType == AchievementList.UNLOCKED_VISIBLE_ACHIEVEMENT
                || viewType == AchievementList.LOCKED_HIDDEN_ACHIEVEMENT
                || viewType == AchievementList.UNLOCKED_HIDDEN_ACHIEVEMENT) {
            layoutId = R.layout.loyalty_achievement;
        }  else if (viewType == AchievementList.ACHIEVEMENT_PLACEHOLDER) {
            layoutId = R.layout.grid_item_empty;
        } else {
            // Only reachable if getItemViewType yields a value outside the eight AchievementList
            // constants.
            throw new RuntimeException("ViewType not defined: " + viewType);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private RecyclerView.ViewHolder createViewHolder(int viewType, View view) {
        if (viewType == AchievementList.SECTION_DESCRIPTION) {
            return new SectionAchievementsDescriptionViewHolder(view);
        } else if (viewType == AchievementList.LOCKED_SECTION_ACHIEVEMENT) {
            return new LockedSectionAchievementViewHolder(view);
        } else if (viewType == AchievementList.UNLOCKED_SECTION_ACHIEVEMENT) {
            return new UnlockedSectionAchievementViewHolder(view);
        } else if (viewType == AchievementList.LOCKED_VISIBLE_ACHIEVEMENT) {
            return new LockedVisibleAchievementViewHolder(view);
        } else if (viewType == AchievementList.UNLOCKED_VISIBLE_ACHIEVEMENT) {
            return new UnlockedVisibleAchievementViewHolder(view);
        } else if (viewType == AchievementList.LOCKED_HIDDEN_ACHIEVEMENT) {
            return new LockedHiddenAchievementViewHolder(view);
        } else if (viewType == AchievementList.UNLOCKED_HIDDEN_ACHIEVEMENT) {
            return new UnlockedHiddenAchievementViewHolder(view);
        } else if (viewType == AchievementList.ACHIEVEMENT_PLACEHOLDER) {
            return new StubViewHolder(view);
        } else {
            throw new RuntimeException("ViewType not defined: " + viewType);
        }
    }

    /**
     * Gets the tapped achievement and the item's bounds in screen coordinates, measured at tap
     * time.
     */
    public interface OnAchievementClickListener {
        void onAchievementClick(LoyaltyAchievement achievement, Rect itemViewBounds);
    }

    /**
     * Position-indexed flattening of the sections. Every adapter query by position is answered
     * from its entry list.
     */
    static class AchievementList {
        /**
         * View type ids returned by getItemViewType; inflateView and createViewHolder must each
         * handle every one of them.
         */
        static final int SECTION_DESCRIPTION = 0;
        static final int LOCKED_SECTION_ACHIEVEMENT = 1;
        static final int UNLOCKED_SECTION_ACHIEVEMENT = 2;
        static final int LOCKED_VISIBLE_ACHIEVEMENT = 3;
        static final int UNLOCKED_VISIBLE_ACHIEVEMENT = 4;
        static final int LOCKED_HIDDEN_ACHIEVEMENT = 5;
        static final int UNLOCKED_HIDDEN_ACHIEVEMENT = 6;
        static final int ACHIEVEMENT_PLACEHOLDER = 7;

        /**
         * One entry per adapter position, in display order.
         */
        private List<Entry> entries = new ArrayList<>();

        AchievementList(List<LoyaltyOverview.AchievementSection> sections, int spanCount) {
            for (LoyaltyOverview.AchievementSection section : sections) {
                entries.add(new Entry(section.title, section.description));

                // The section achievement's type depends on its unlock state alone; its hidden
                // flag is not consulted.
                int sectionAchievementType = section.sectionAchievement.isUnlocked() ? UNLOCKED_SECTION_ACHIEVEMENT : LOCKED_SECTION_ACHIEVEMENT;
                entries.add(new Entry(sectionAchievementType, section.sectionAchievement));

                for (LoyaltyAchievement achievement : section.achievements) {
                    // Each regular achievement gets one of four types, from the combination of
                    // hidden and unlocked.
                    if (achievement.hidden) {
                        if (achievement.isUnlocked()) {
                            entries.add(new Entry(UNLOCKED_HIDDEN_ACHIEVEMENT, achievement));
                        } else {
                            entries.add(new Entry(LOCKED_HIDDEN_ACHIEVEMENT, achievement));
                        }
                    } else {
                        if (achievement.isUnlocked()) {
                            entries.add(new Entry(UNLOCKED_VISIBLE_ACHIEVEMENT, achievement));
                        } else {
                            entries.add(new Entry(LOCKED_VISIBLE_ACHIEVEMENT, achievement));
                        }
                    }
                }
                // Pads the section so that its achievement count becomes a multiple of spanCount.
                // E.g. spanCount 3 with 7 achievements gives 7 % 3 = 1, so 2 placeholders make 9
                // cells, three full rows; with 6 achievements the remainder is 0 and nothing is
                // added. Only achievements are counted, since the description and section
                // achievement each take a full row.
                int countOverflowEntries = section.achievements.size() % spanCount;
                if (countOverflowEntries != 0) {
                    // fill up the last row of the section
                    for (int i = 0; i < spanCount - countOverflowEntries; i++) {
                        entries.add(new Entry(ACHIEVEMENT_PLACEHOLDER));
                    }
                }
            }
        }

        int getViewType(int position) {
            return entries.get(position).type;
        }

        boolean isSectionAchievement(int position) {
            return (entries.get(position).type == LOCKED_SECTION_ACHIEVEMENT
                    || entries.get(position).type == UNLOCKED_SECTION_ACHIEVEMENT);
        }

        boolean isSectionAchievementsDescription(int position) {
            return entries.get(position).type == SECTION_DESCRIPTION;
        }

        int getCount() {
            return entries.size();
        }

        /**
         * Throws for entries without a title, which covers every non-description entry and also a
         * description entry whose section title is null.
         */
        String getSectionTitle(int position) {
            Entry entry = entries.get(position);
            if (entry.sectionTitle == null) {
                throw new IllegalStateException(position + " is not a section description entry!");
            }
            return entry.sectionTitle;
        }

        /**
         * Same rule as getSectionTitle: a null description is rejected even on a description
         * entry.
         */
        String getSectionDescription(int position) {
            Entry entry = entries.get(position);
            if (entry.sectionDescription == null) {
                throw new IllegalStateException(position + " is not a section description entry!");
            }
            return entry.sectionDescription;
        }

        /**
         * Description and placeholder entries hold no achievement and are rejected here.
         */
        LoyaltyAchievement getAchievement(int position) {
            Entry entry = entries.get(position);
            if (entry.achievement == null) {
                throw new IllegalStateException(position + " is not an achievement entry!");
            }
            return entry.achievement;
        }

        /**
         * Linear scan with equals that returns the first match. Section achievements are found
         * too, since their entries also hold an achievement. A null argument throws
         * NullPointerException on the first comparison.
         */
        public int getPosition(LoyaltyAchievement achievement) {
            for (int i = 0; i < entries.size(); i++) {
                if (achievement.equals(entries.get(i).achievement)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Immutable row record. Which fields are non-null depends on the constructor used, and the
         * getters above rely on that to reject mismatched positions.
         */
        static class Entry {
            public final int type;
            public final LoyaltyAchievement achievement;
            public final String sectionTitle;
            public final String sectionDescription;

            Entry(int type, LoyaltyAchievement achievement) {
                this.type = type;
                this.achievement = achievement;
                this.sectionTitle = null;
                this.sectionDescription = null;
            }

            Entry(String sectionTitle, String sectionDescription) {
                this.type = SECTION_DESCRIPTION;
                this.achievement = null;
                this.sectionTitle = sectionTitle;
                this.sectionDescription = sectionDescription;
            }

            /**
             * Takes the type directly and leaves every content field null; the shown code only
             * calls it with ACHIEVEMENT_PLACEHOLDER.
             */
            Entry(int placeholder) {
                this.type = placeholder;
                this.achievement = null;
                this.sectionTitle = null;
                this.sectionDescription = null;
            }
        }
    }

    static class SectionAchievementsDescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.description) TextView description;

        SectionAchievementsDescriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setTitleAndDescription(String title, String description) {
            this.title.setText(title);
            this.description.setText(description);
        }
    }

    /**
     * Base holder for all six achievement view types. Subclass constructors apply styling that
     * stays fixed for the holder's lifetime. This works because RecyclerView reuses a holder only
     * for positions of the same view type. setAchievement resets and fills the per-item parts on
     * each bind.
     */
    abstract static class AbstractAchievementViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.summary) TextView summary;
        @BindView(R.id.points) TextView points;
        @BindView(R.id.progress) ProgressBar progressBar;
        @BindView(R.id.achievement_image) SimpleDraweeView achievementImage;
        @BindView(R.id.question_mark) TextView questionMark;
        @BindView(R.id.achievement_image_holder) View achievementImageHolder;

        /**
         * Binding runs here, before any subclass constructor body, so subclasses can use the bound
         * fields right after super.
         */
        AbstractAchievementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setAchievement(LoyaltyAchievement achievement, OnAchievementClickListener achievementClickListener) {
            // Clears any image left from a previously bound achievement, so an achievement with no
            // usable image shows none.
            achievementImage.setImageURI((String) null);
            // The lambda captures this bind's achievement, and rebinding replaces the listener.
            // Bounds are read only when the item is tapped, so they reflect the current scroll
            // position.
            itemView.setOnClickListener(v -> {
                Rect bounds = getItemViewBounds();
                achievementClickListener.onAchievementClick(achievement, bounds);
            });
            if (this.title != null) {
                this.title.setText(achievement.title);
            }

            if (this.summary != null) {
                this.summary.setText(achievement.summary);
            }

            // A null progress leaves the bar at whatever value it already had.
            if (achievement.progress != null) {
                progressBar.setProgress(achievement.progress);
            }

            if (achievement.reward != null) {
                // Unlocked rewards get the primary color and locked ones grey; subclasses may
                // override this after the call.
                setPointsBackgroundColor(achievement.isUnlocked() ? R.color.ci_primary : R.color.ci_grey);

                // reward selects the plural form and is also the format argument. The bold span
                // covers as many leading characters as reward has digits, e.g. reward 150 bolds
                // characters 0 to 2, which marks the number only when the string starts with it.
                SpannableStringBuilder points = new SpannableStringBuilder(itemView.getResources().getQuantityString(R.plurals.points, achievement.reward, achievement.reward));
                points.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(achievement.reward).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.points.setText(points);
            } else {
                // With no reward, the text is emptied and the background made transparent,
                // resetting what a recycled holder showed.
                this.points.setText(null);
                setPointsBackgroundColor(android.R.color.transparent);
            }

            // An unlocked achievement without unlockedImage falls back to lockedImage. If neither
            // applies, the image stays cleared from the start of this method.
            if (achievement.isUnlocked() && achievement.unlockedImage != null) {
                achievementImage.setImageURI(achievement.unlockedImage.get(Utils.getDensity(itemView.getResources())));
            } else if (achievement.lockedImage != null) {
                achievementImage.setImageURI(achievement.lockedImage.get(Utils.getDensity(itemView.getResources())));
            }
        }

        /**
         * Screen coordinates of the whole item, e.g. an item at (40, 300) sized 200x250 gives
         * Rect(40, 300, 240, 550).
         */
        Rect getItemViewBounds() {
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + itemView.getWidth();
            int bottom = top + itemView.getHeight();
            return new Rect(left, top, right, bottom);
        }

        /**
         * The image holder's background must be a GradientDrawable, otherwise the cast throws
         * ClassCastException; setColor replaces its fill.
         */
        void setImageBackgroundColor(@ColorRes int color) {
            GradientDrawable bg = (GradientDrawable) achievementImageHolder.getBackground();
            bg.setColor(ContextCompat.getColor(itemView.getContext(), color));
        }

        /**
         * Tints only the progress layer of the bar's LayerDrawable; SRC_IN keeps that layer's
         * shape and replaces its color.
         */
        void setProgressBarColor(@ColorRes int color) {
            LayerDrawable progressBarDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            Drawable drawable = progressBarDrawable.findDrawableByLayerId(android.R.id.progress);
            drawable.setColorFilter(ContextCompat.getColor(itemView.getContext(), color), PorterDuff.Mode.SRC_IN);
        }

        /**
         * Used by the hidden holders, which show no progress or points. With those views GONE, the
         * item gets a fixed 196dp height, and title and summary move to fixed top margins of 112dp
         * and 132dp. applyDimension converts dp to pixels by display density, e.g. density 2.0
         * gives 392, 224 and 264 px, and the int cast drops fractions.
         */
        void hideProgressAndPoints() {
            progressBar.setVisibility(View.GONE);
            points.setVisibility(View.GONE);

            //adjust layout
            DisplayMetrics metrics = itemView.getResources().getDisplayMetrics();
            // The item's and the text views' layout params must be MarginLayoutParams, or these
            // casts throw.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 196, metrics);
            itemView.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            titleParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, metrics);
            title.setLayoutParams(titleParams);

            ViewGroup.MarginLayoutParams summaryParams = (ViewGroup.MarginLayoutParams) summary.getLayoutParams();
            summaryParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132, metrics);
            summary.setLayoutParams(summaryParams);
        }

        /**
         * Recolors the track (background layer) of the progress drawable, which must be a
         * GradientDrawable.
         */
        void setProgressBarBackgroundColor(@ColorRes int color) {
            LayerDrawable progressBarDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable bg = (GradientDrawable) progressBarDrawable.findDrawableByLayerId(android.R.id.background);
            bg.setColor(ContextCompat.getColor(itemView.getContext(), color));
        }

        /**
         * The points view background must be a GradientDrawable; both branches of setAchievement
         * pass through here.
         */
        void setPointsBackgroundColor(@ColorRes int color) {
            GradientDrawable bg = (GradientDrawable) points.getBackground();
            bg.setColor(ContextCompat.getColor(itemView.getContext(), color));
        }
    }

    /**
     * Locked section achievement: primary-colored progress on a white track, with the image shown
     * and the question mark hidden.
     */
    static class LockedSectionAchievementViewHolder extends AbstractAchievementViewHolder {

        LockedSectionAchievementViewHolder(View itemView) {
            super(itemView);
            setProgressBarColor(R.color.ci_primary);
            setProgressBarBackgroundColor(R.color.white);
            progressBar.setVisibility(View.VISIBLE);
            achievementImage.setVisibility(View.VISIBLE);
            questionMark.setVisibility(View.GONE);
            setImageBackgroundColor(R.color.ci_grey_background);
        }
    }

    /**
     * Unlocked section achievement: gradient item background with white title and summary.
     */
    static class UnlockedSectionAchievementViewHolder extends AbstractAchievementViewHolder {

        UnlockedSectionAchievementViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            setProgressBarColor(R.color.marktjagd_ci_orange);
            itemView.setBackgroundResource(R.drawable.background_loyalty_section_achievement_gradient);
            this.title.setTextColor(ContextCompat.getColor(context, R.color.white));
            this.summary.setTextColor(ContextCompat.getColor(context, R.color.white));

            achievementImage.setVisibility(View.VISIBLE);
            questionMark.setVisibility(View.GONE);
        }

        /**
         * Runs after the parent, so the orange background replaces the primary color chosen there;
         * locked or rewardless items keep the parent's choice.
         */
        @Override
        void setAchievement(LoyaltyAchievement achievement, OnAchievementClickListener achievementClickListener) {
            super.setAchievement(achievement, achievementClickListener);
            if (achievement.reward != null && achievement.isUnlocked()) {
                setPointsBackgroundColor(R.color.marktjagd_ci_orange);
            }
        }
    }

    /**
     * Locked visible achievement: light grey header and progress track, with the image shown.
     */
    static class LockedVisibleAchievementViewHolder extends AbstractAchievementViewHolder {
        @BindView(R.id.header) View header;

        LockedVisibleAchievementViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            this.header.setBackgroundColor(ContextCompat.getColor(context, R.color.ci_grey_light));
            setProgressBarBackgroundColor(R.color.ci_grey_light);

            setImageBackgroundColor(R.color.ci_grey_background);
            achievementImage.setVisibility(View.VISIBLE);
            questionMark.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocked visible achievement: primary-colored header and progress, with the image shown.
     */
    static class UnlockedVisibleAchievementViewHolder extends AbstractAchievementViewHolder {
        @BindView(R.id.header) View header;

        UnlockedVisibleAchievementViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            setProgressBarColor(R.color.ci_primary);
            this.header.setBackgroundColor(ContextCompat.getColor(context, R.color.ci_primary));

            setImageBackgroundColor(R.color.ci_grey_background);
            achievementImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locked hidden achievement: a dotted border and a question mark in place of the image, with
     * no header, progress or points.
     */
    static class LockedHiddenAchievementViewHolder extends AbstractAchievementViewHolder {
        @BindView(R.id.header) View header;

        LockedHiddenAchievementViewHolder(View itemView) {
            super(itemView);
            hideProgressAndPoints();
            itemView.setBackgroundResource(R.drawable.dotted_border);

            setImageBackgroundColor(R.color.ci_grey_light);
            this.header.setVisibility(View.GONE);
            this.questionMark.setVisibility(View.VISIBLE);

            achievementImage.setVisibility(View.GONE);
        }

        /**
         * Removes the click listener the parent just installed, so locked hidden items do not
         * react to taps. It must run after super.setAchievement.
         */
        @Override
        void setAchievement(LoyaltyAchievement achievement, OnAchievementClickListener achievementClickListener) {
            super.setAchievement(achievement, achievementClickListener);
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Unlocked hidden achievement: the image is shown with a primary header, but without progress
     * or points.
     */
    static class UnlockedHiddenAchievementViewHolder extends AbstractAchievementViewHolder {
        @BindView(R.id.header) View header;

        UnlockedHiddenAchievementViewHolder(View itemView) {
            super(itemView);
            hideProgressAndPoints();

            setImageBackgroundColor(R.color.ci_grey_background);
            this.header.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.ci_primary));
            questionMark.setVisibility(View.GONE);
            achievementImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for placeholder cells. It sets 8dp margins on all sides, using the layout params the
     * inflater produced from the parent, which must be MarginLayoutParams.
     */
    private static class StubViewHolder extends RecyclerView.ViewHolder {
        StubViewHolder(View itemView) {
            super(itemView);
            DisplayMetrics metrics = itemView.getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
            layoutParams.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(layoutParams);
        }
    }
}
