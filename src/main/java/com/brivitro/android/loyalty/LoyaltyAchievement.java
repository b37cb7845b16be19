/*
 * Holds one loyalty achievement read from JSON and lets it travel between Android components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * and each nullable number is preceded by a presence byte. isSectionAchievement is not written to
 * the parcel, so a copy rebuilt from a Parcel has it false. Equality and hashing depend on id
 * alone.
 */
package com.brivitro.android.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

@JsonObject
public class LoyaltyAchievement implements Parcelable {
    @JsonField
    public String id;

    @JsonField
    public String title;

    @JsonField
    public String summary;

    @JsonField
    public String description;

    @JsonField(name = "coins")
    public Integer reward;

    @JsonField
    public Integer progress;

    @JsonField(name = "unlocked_image")
    public Map<String, String> unlockedImage;

    @JsonField(name = "locked_image")
    public Map<String, String> lockedImage;

    @JsonField
    public boolean hidden;

    @JsonField(name = "unlocked_at")
    public Long unlockedAt;

    /**
     * Neither this flag nor isSectionAchievement is mapped to JSON. Both start false in the
     * constructors, and this one is set through markNewlyUnlocked.
     */
    public boolean isNewlyUnlocked;

    public boolean isSectionAchievement;

    public LoyaltyAchievement() {
        isNewlyUnlocked = false;
        isSectionAchievement = false;
    }

    /**
     * An achievement counts as unlocked exactly when unlocked_at was present and non-null.
     */
    public boolean isUnlocked() {
        return this.unlockedAt != null;
    }

    public void markNewlyUnlocked() {
        this.isNewlyUnlocked = true;
    }

    /**
     * Instantiate a {@code LoyaltyAchievement} through a {@code Parcel}.
     *
     * @param in {@code Parcel} to create the object from.
     */
    protected LoyaltyAchievement(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.description = in.readString();

        // A presence byte of 0 means the number was null and leaves the field null. Any other
        // value means the int follows and must be read.
        if (in.readByte() != 0) {
            this.reward = in.readInt();
        }

        if (in.readByte() != 0) {
            this.progress = in.readInt();
        }

        //noinspection unchecked
        this.unlockedImage = in.readHashMap(Map.class.getClassLoader());
        //noinspection unchecked
        this.lockedImage = in.readHashMap(Map.class.getClassLoader());
        // The order must stay in step with writeToParcel: the four strings, reward, progress, both
        // image maps, hidden, unlockedAt, then isNewlyUnlocked.
        this.hidden = in.readByte() != 0;

        if (in.readByte() != 0) {
            this.unlockedAt = in.readLong();
        }

        // writeToParcel writes exactly 1 or 0 here, so comparing with 1 gives the original flag.
        this.isNewlyUnlocked = in.readByte() == 1;
    }

    public static final Parcelable.Creator<LoyaltyAchievement> CREATOR = new Parcelable.Creator<LoyaltyAchievement>() {
        @Override
        public LoyaltyAchievement createFromParcel(Parcel in) {
            return new LoyaltyAchievement(in);
        }

        @Override
        public LoyaltyAchievement[] newArray(int size) {
            return new LoyaltyAchievement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each value written here must be read at the same position in the Parcel constructor. A
        // field added on one side only would shift every later read.
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.description);

        // A flag byte of 1 or 0 comes before each nullable number, because a Parcel cannot carry a
        // null int or long directly.
        if (this.reward != null) {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.reward);
        } else {
            parcel.writeByte((byte) 0);
        }

        if (this.progress != null) {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.progress);
        } else {
            parcel.writeByte((byte) 0);
        }

        //noinspection unchecked
        parcel.writeMap(this.unlockedImage);
        //noinspection unchecked
        parcel.writeMap(this.lockedImage);
        parcel.writeByte((byte) (this.hidden ? 1 : 0));

        if (this.unlockedAt != null) {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.unlockedAt);
        } else {
            parcel.writeByte((byte) 0);
        }

        // isSectionAchievement is not written, so it is not part of the parcelled state.
        parcel.writeByte((byte) (this.isNewlyUnlocked ? 1 : 0));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LoyaltyAchievement that = (LoyaltyAchievement) obj;

        // an `id` uniquely identifies a `LoyaltyAchievement`
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Hashes id only, to stay consistent with equals, so two instances with the same id count
        // as one in hash-based collections.
        return this.id.hashCode();
    }
}
