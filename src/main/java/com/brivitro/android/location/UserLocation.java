/*
 * Location value with fixed coordinates, display text and a changeable source tag, serialisable
 * both as a Parcelable and into a ByteBuffer. The Parcel form writes latitude, longitude, text and
 * source in that order, and the private Parcel constructor reads them back in the same order. The
 * ByteBuffer form also puts a format version int first and stores the text as a length-prefixed
 * byte array, so read must consume exactly what write produced. The source constants record where
 * a location came from; a deep-link source marks it as not persistent.
 */
package com.brivitro.android.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.brivitro.android.misc.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public class UserLocation implements Parcelable {
    private static final int FORMAT_VERSION = 0;

    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_USER = 1;
    public static final int SOURCE_LOCATION_PROVIDER = 2;
    public static final int SOURCE_ENTITY = 3;
    public static final int SOURCE_DEEP_LINK = 4;

    private final double latitude;
    private final double longitude;
    @NonNull
    private final String text;
    /**
     * Not final, unlike the other fields, so setSource can retag a location after it is built.
     */
    @Source
    private int source;

    public UserLocation(double latitude, double longitude, @NonNull String plainText, @Source int source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.text = Preconditions.checkNotNull(plainText);
        this.source = source;
    }

    /**
     * Field order must match writeToParcel exactly; a mismatch reads the values into the wrong
     * fields without any error.
     */
    private UserLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        text = in.readString();
        source = in.readInt();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean hasUserSource() {
        return source == SOURCE_USER;
    }

    /**
     * Only deep-link locations count as not persistent; every other source value, including
     * unknown, counts as persistent.
     */
    public boolean isPersistent() {
        return !hasDeepLinkSource();
    }

    public boolean hasDeepLinkSource() {
        return source == SOURCE_DEEP_LINK;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(text);
        dest.writeInt(source);
    }

    public static UserLocation read(ByteBuffer buffer) {
        // The version is read only to move past it, so every record is decoded in the single
        // layout that write produces.
        @SuppressWarnings("unused") int formatVersion = buffer.getInt();

        double latitude = buffer.getDouble();
        double longitude = buffer.getDouble();

        // Layout is int version, two doubles, int byte length, the text bytes, int source; a
        // record with n text bytes takes 4+8+8+4+n+4 = 28+n bytes, and a shorter buffer makes the
        // reads throw BufferUnderflowException.
        int textLength = buffer.getInt();
        String text = new String(readBytes(buffer, textLength));

        int source = buffer.getInt();

        return new UserLocation(latitude, longitude, text, source);
    }

    private static byte[] readBytes(ByteBuffer buffer, int size) {
        byte[] dst = new byte[size];
        buffer.get(dst);
        return dst;
    }

    public void write(ByteBuffer byteBuffer) {
        byteBuffer.putInt(FORMAT_VERSION);

        byteBuffer.putDouble(latitude);
        byteBuffer.putDouble(longitude);

        // The text is encoded with the platform default charset, as read decodes it; the buffer
        // needs 28 plus this byte count of free space, or put throws BufferOverflowException.
        byte[] textBytes = text.getBytes();
        byteBuffer.putInt(textBytes.length);
        byteBuffer.put(textBytes);

        byteBuffer.putInt(source);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns only the display text, so string conversion of a location shows its address.
        return text;
    }

    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>() {
        @Override
        public UserLocation createFromParcel(Parcel in) {
            return new UserLocation(in);
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SOURCE_UNKNOWN, SOURCE_USER, SOURCE_LOCATION_PROVIDER, SOURCE_ENTITY, SOURCE_DEEP_LINK})
    public @interface Source {}
}
