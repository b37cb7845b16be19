package com.brivitro.android.rest;

import com.brivitro.android.http.ApiUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads and writes the API's dates (ApiUtils.DATE_FORMAT_PATTERN, e.g. 2017-05-02T00:00:00+02:00).
 * An offset written without the colon (+0200) is read as well. A value in neither form fails with
 * an IOException (as LoganSquare's parsers do).
 */
public class DateTransform implements Transform<Date> {

    @Override
    public Date read(String value) throws IOException {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return parse(value);
        } catch (ParseException e) {
            throw new IOException("Not a date: " + value, e);
        }
    }

    private static Date parse(String value) throws ParseException {
        try {
            return ApiUtils.getDateFormat().parse(value);
        } catch (ParseException e) {
            String other = value.matches(".*[+-]\\d\\d:\\d\\d$")
                    ? value.substring(0, value.length() - 3) + value.substring(value.length() - 2)
                    : value.matches(".*[+-]\\d{4}$")
                    ? value.substring(0, value.length() - 2) + ":" + value.substring(value.length() - 2)
                    : value;
            if (other.equals(value)) {
                throw e;
            }
            return ApiUtils.getDateFormat().parse(other);
        }
    }

    @Override
    public String write(Date value) {
        return ApiUtils.getDateFormat().format(value);
    }
}
