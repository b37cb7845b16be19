/*
 * Holds one server image record, made of an id, a base url, a pixel size and a file type. It can
 * be read from XML and JSON and passed between Android components as a Parcelable. The getUrl
 * variants build request URLs by formatting the scheme, the stored url, the id, a size and the
 * type into one of three patterns. The scaled variant first shrinks the stored size with
 * getDimensions so it fits both the requested box and a texture limit. Every URL build reads the
 * backend system property again through scheme().
 */
package com.brivitro.android.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.round;
import static java.lang.String.format;
import static java.util.Locale.ENGLISH;

@Root @JsonObject
public final class Image implements Parcelable {
    /**
     * These are the values meant for the maxTextureSize arguments; 2048 is used wherever no limit
     * is given.
     */
    public static final int TEXTURE_SIZE_1024 = 1024;
    public static final int TEXTURE_SIZE_2048 = 2048;
    public static final int TEXTURE_SIZE_4096 = 4096;
    public static final int TEXTURE_SIZE_8192 = 8192;

    /**
     * Marks int parameters meant to hold one of the TEXTURE_SIZE constants. It is kept only in
     * source, so nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextureSize {}

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private static final String URL_PATTERN = "%s://%s/%d_%dx%d.%s";
    /**
     * Each doubled %% survives formatting as a single %d, so the result is itself a format string
     * that still needs a width and a height.
     */
    private static final String URL_PATTERN_WITH_DIMENSIONS_PLACEHOLDERS = "%s://%s/%d_%%dx%%d.%s";
    /**
     * Puts _fill and the caller's fill string between the size and the extension.
     */
    private static final String URL_PATTERN_FILL = "%s://%s/%d_%dx%d_fill%s.%s";

    /**
     * The image server's scheme: https, or that of the backend named by
     * {@link Settings#BACKEND_URL_PROPERTY} when that setting points every API at one server.
     */
    private static String scheme() {
        String backend = System.getProperty(Settings.BACKEND_URL_PROPERTY);
        return backend == null || backend.isEmpty() ? "https" : URI.create(backend).getScheme();
    }

    @Element @JsonField long id;

    @Element @JsonField String url;

    @Element @JsonField int width;

    @Element @JsonField int height;

    @Element @JsonField String type;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public Image() {
    }

    @SuppressWarnings("WeakerAccess")
    public Image(String url, long id, int width, int height, String type) {
        this.url = Preconditions.checkNotNull(url);
        this.id = id;
        this.width = width;
        this.height = height;
        this.type = Preconditions.checkNotNull(type);
    }

    /**
     * The write order must match the read order in the private Parcel constructor: id, url, width,
     * height, type.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(url);
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(type);
    }

    private Image(Parcel in) {
        this.id = in.readLong();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.type = in.readString();
    }

    @SuppressWarnings("unused")
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unused")
    public String getUrl(int characteristicWidth, int characteristicHeight) {
        return getUrl(characteristicWidth, characteristicHeight, TEXTURE_SIZE_2048);
    }

    @SuppressWarnings("unused")
    public String getUrl(int characteristicWidth, int characteristicHeight, @TextureSize int maxTextureSize) {
        if (characteristicWidth <= 0 || characteristicHeight <= 0) {
            throw new IllegalArgumentException("dimensions must be greater than zero!");
        }

        // Shrinks the stored size to fit the requested box and never enlarges it.
        final Point actualDimensions = getDimensions(characteristicWidth, characteristicHeight, width, height, maxTextureSize);

        return format(ENGLISH, URL_PATTERN, scheme(), url, id, actualDimensions.x, actualDimensions.y, type);
    }

    @SuppressWarnings("unused") public String getUrlWithDimensionPlaceholders() {
        return format(ENGLISH, URL_PATTERN_WITH_DIMENSIONS_PLACEHOLDERS, scheme(), url, id, type);
    }

    /**
     * Uses the given width and height as they are, without scaling through getDimensions.
     */
    @SuppressWarnings("unused") public String getUrl(int width, int height, String fillString) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("dimensions must be greater than zero!");
        }

        return format(ENGLISH, URL_PATTERN_FILL, scheme(), url, id, width, height, fillString, type);
    }

    @SuppressWarnings("WeakerAccess")
    public int getWidth() {
        return width;
    }

    @SuppressWarnings("WeakerAccess")
    public int getHeight() {
        return height;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public String getType() {
        return type;
    }

    public static Point getDimensions(
            int characteristicWidth,
            int characteristicHeight,
            int actualWidth,
            int actualHeight) {
        return getDimensions(characteristicWidth, characteristicHeight, actualWidth, actualHeight, TEXTURE_SIZE_2048);
    }

    public static Point getDimensions(
            int characteristicWidth,
            int characteristicHeight,
            int actualWidth,
            int actualHeight,
            @TextureSize int maxTextureSize) {
        // Each factor is how many times the actual side exceeds the box side, where the box side
        // is capped at maxTextureSize. Factors below 1 become 1, so images are only ever reduced.
        // Example: a 1000x500 box, a 3000x1200 image and a 2048 cap give factorW 3 and factorH
        // 2.4, so the factor is 3 and the result is 1000x400.
        float factorW = max((float) actualWidth / (float) min(characteristicWidth, maxTextureSize), 1f);
        float factorH = (float) actualHeight / (float) min(characteristicHeight, maxTextureSize);
        float factor = max(factorW, max(factorH, 1f));

        // Dividing both sides by the same factor keeps the aspect ratio.
        actualWidth = round(actualWidth / factor);
        actualHeight = round(actualHeight / factor);

        // A very thin image can round to zero on its short side: a 1x1000 image in a 100x100 box
        // gives factor 10, and the width becomes round(0.1) = 0.
        if (actualWidth <= 0 || actualHeight <= 0) {
            String message = "Actual width or height for " + characteristicWidth + "x" + characteristicHeight
                    + "became zero!";
            throw new IllegalArgumentException(message);
        }

        return new Point(actualWidth, actualHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Uses the stored width and height without scaling.
        return format(ENGLISH, URL_PATTERN, scheme(), url, id, width, height, type);
    }
}
