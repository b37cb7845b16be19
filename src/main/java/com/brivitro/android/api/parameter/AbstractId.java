/*
 * Turns one or more Long IDs into repeated query parameters, all under the subclass's getName(),
 * appending one entry per ID in sorted order.
 */
package com.brivitro.android.api.parameter;

import android.net.Uri;

import com.brivitro.android.api.Client;

import java.util.Arrays;

abstract class AbstractId extends Client.Parameter {
    private final String[] mValues;

    public AbstractId(Long... values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("ID argument may not" +
                    " be empty");
        }

        // A null element becomes the text "null" through String.valueOf(Object).
        mValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            mValues[i] = String.valueOf(values[i]);
        }

        // The sort compares strings, not numbers, so IDs 9 and 10 come out as "10" then "9".
        Arrays.sort(mValues);
    }

    @Override
    public void appendTo(Uri.Builder builder) {
        for (String value : mValues) {
            builder.appendQueryParameter(
                    getName(),
                    value
            );
        }
    }
}
