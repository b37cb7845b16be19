package com.brivitro.android.misc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ParcelHelper {

    /**
     * writeValue writes a type tag first, so null survives the round trip. Read this value back
     * only with readLong.
     */
    public static void writeLong(Parcel dest, Long value) {
        dest.writeValue(value);
    }

    public static Long readLong(Parcel source) {
        return (Long) source.readValue(Long.class.getClassLoader());
    }

    public static void writeFloat(Parcel dest, Float value) {
        dest.writeValue(value);
    }

    public static Float readFloat(Parcel source) {
        return (Float) source.readValue(Float.class.getClassLoader());
    }

    public static void writeDate(Parcel dest, Date value) {
        // Null is written as -1. readDate turns every negative value into null, so a date before
        // 1970 also reads back as null.
        dest.writeLong(value == null ? -1 : value.getTime());
    }

    public static Date readDate(Parcel source) {
        long dateLong = source.readLong();
        if (dateLong < 0) {
            return null;
        }
        return new Date(dateLong);
    }

    /**
     * Writes String List object into Parcel object.
     *
     * @param dest   Parcel object in which the String is written
     * @param values List object written into parcel
     */
    public static void writeStringList(Parcel dest, List<String> values) {
        // A null list is written as an empty list, so the reader gets an empty list and never
        // null.
        dest.writeStringList(values == null ? Collections.emptyList() : values);
    }

    /**
     * Creates List object with elements from a parcelable object. Values in input parcel should be written
     * as String values. The order of elements matters!
     *
     * @param from Parcel object
     * @return String List object with elements from parcelable
     */
    public static List<String> readStringList(Parcel from) {
        // readStringList fills the list it is given, so a fresh list is passed in and returned.
        List<String> values = new ArrayList<>();
        from.readStringList(values);

        return values;
    }

    /**
     * Pairs with writeTypedList, and must use the same creator as the written elements.
     */
    public static <T extends Parcelable> List<T> readTypedList(Parcel from, Parcelable.Creator<T> creator) {
        List<T> list = new ArrayList<>();
        from.readTypedList(list, creator);

        return list;
    }
}
