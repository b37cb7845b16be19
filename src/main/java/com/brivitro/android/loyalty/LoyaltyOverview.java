/*
 * Holds the loyalty overview read from JSON: coin balance, transferable coins, transfer timing and
 * id, server epoch, and lists of achievement sections, weekly company challenges and rewards. The
 * @JsonField annotations give the JSON keys that the mapper classes use when they read and write
 * these public fields directly. The three nested types also implement Parcelable so single entries
 * can be passed through Android Parcels. Each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. getNewlyUnlockedAchievements gathers the achievements
 * flagged as newly unlocked from every section.
 */
package com.brivitro.android.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.entity.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonObject
public class LoyaltyOverview {
    /**
     * The JSON key "achievements" fills this list; it stays null when the key is absent or its
     * value is not an array.
     */
    @JsonField(name = "achievements")
    public List<AchievementSection> achievementSections;

    @JsonObject
    public static class AchievementSection implements Parcelable {
        @JsonField
        public String title;

        @JsonField
        public String description;

        @JsonField(name = "section_achievement")
        public LoyaltyAchievement sectionAchievement;

        @JsonField
        public List<LoyaltyAchievement> achievements;

        /**
         * The JSON mapper calls this no-argument constructor and then sets the fields one by one.
         */
        public AchievementSection() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: title, description, section
         * achievement, then the list; changing one order without the other would assign values to
         * the wrong fields.
         */
        protected AchievementSection(Parcel in) {
            title = in.readString();
            description = in.readString();
            sectionAchievement = in.readParcelable(LoyaltyAchievement.class.getClassLoader());
            // The class loader passed here is used to rebuild each element as a
            // LoyaltyAchievement.
            achievements = in.readArrayList(LoyaltyAchievement.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
            dest.writeParcelable(sectionAchievement, flags);
            dest.writeList(achievements);
        }

        public static final Creator<AchievementSection> CREATOR = new Creator<AchievementSection>() {
            @Override
            public AchievementSection createFromParcel(Parcel in) {
                return new AchievementSection(in);
            }

            @Override
            public AchievementSection[] newArray(int size) {
                return new AchievementSection[size];
            }
        };
    }

    @JsonField(name = "weekly_company_challenges")
    public List<Challenge> challenges;

    @JsonObject
    public static class Challenge implements Parcelable {
        @JsonField
        public int week;

        @JsonField
        public boolean completed;

        @JsonField(name = "company_name")
        public String companyName;

        @JsonField(name = "company_logo")
        public Image companyLogo;

        protected Challenge(Parcel in) {
            week = in.readInt();
            // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
            completed = in.readInt() == 1;
            companyName = in.readString();
            companyLogo = in.readParcelable(Image.class.getClassLoader());
        }

        public Challenge() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(week);
            dest.writeInt(completed ? 1 : 0);
            dest.writeString(companyName);
            dest.writeParcelable(companyLogo, flags);
        }

        @SuppressWarnings("unused")
        public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
            @Override
            public Challenge createFromParcel(Parcel in) {
                return new Challenge(in);
            }

            @Override
            public Challenge[] newArray(int size) {
                return new Challenge[size];
            }
        };
    }

    /**
     * A boxed Long so that a JSON null or missing key stays null instead of turning into 0.
     */
    @JsonField(name = "next_allowed_transfer_at")
    public Long nextAllowedTransfer;

    @JsonField(name = "coin_balance")
    public int points;

    @JsonField
    public List<Reward> rewards;

    @JsonObject
    public static class Reward implements Parcelable {
        @JsonField
        public int id;

        @JsonField
        public String name;

        @SuppressWarnings("WeakerAccess")
        @JsonField
        public String subtitle;

        @SuppressWarnings("WeakerAccess")
        @JsonField
        public String description;

        @JsonField
        public int cost;

        /**
         * Unlike the other fields this has no public modifier, so only code in this package, such
         * as the mapper, can read or set it.
         */
        @JsonField(name = "requires_address")
        boolean requiresAddress;

        @JsonField(name = "small_image")
        public Map<String, String> smallImage;

        @JsonField(name = "big_image")
        public Map<String, String> bigImage;

        public Reward() {
        }

        protected Reward(Parcel in) {
            id = in.readInt();
            name = in.readString();
            subtitle = in.readString();
            description = in.readString();
            cost = in.readInt();
            // The flag is stored as one byte, 1 or 0, and read back by comparing with 1.
            requiresAddress = in.readByte() == 1;
            // The maps are read small first and big second, the same order writeToParcel writes
            // them.
            smallImage = in.readHashMap(Map.class.getClassLoader());
            bigImage = in.readHashMap(Map.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(subtitle);
            dest.writeString(description);
            dest.writeInt(cost);
            dest.writeByte((byte) (requiresAddress ? 1 : 0));
            dest.writeMap(smallImage);
            dest.writeMap(bigImage);
        }

        public static final Creator<Reward> CREATOR = new Creator<Reward>() {
            @Override
            public Reward createFromParcel(Parcel in) {
                return new Reward(in);
            }

            @Override
            public Reward[] newArray(int size) {
                return new Reward[size];
            }
        };
    }

    /**
     * A primitive long, so it is 0 when the key is absent.
     */
    @JsonField(name = "server_epoch")
    public long serverEpoch;

    @JsonField(name = "transfer_id")
    public String transferId;

    @JsonField(name = "transferable_coins")
    public int transferablePoints;

    /**
     * Returns an empty unmodifiable list when there are no sections; otherwise it returns a new
     * list that walks the sections in order and adds each section's flagged entries before its own
     * section achievement. A section with achievements [a new, b not new] and a new section
     * achievement s gives [a, s].
     */
    public List<LoyaltyAchievement> getNewlyUnlockedAchievements() {
        if (achievementSections == null) {
            return Collections.emptyList();
        }
        List<LoyaltyAchievement> unlockedAchievements = new ArrayList<>();
        for (AchievementSection section : achievementSections) {
            for (LoyaltyAchievement achievement : section.achievements) {
                if (achievement.isNewlyUnlocked) {
                    unlockedAchievements.add(achievement);
                }
            }
            if (section.sectionAchievement.isNewlyUnlocked) {
                unlockedAchievements.add(section.sectionAchievement);
            }
        }
        return unlockedAchievements;
    }
}
