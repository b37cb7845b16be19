/*
 * Turns a raw ZXing decode Result into a ResultHandler. It first parses the result with ZXing's
 * ResultParser, then switches on the parsed type to pick a concrete handler. URI results go to the
 * injected URIResultHandlerFactory, and every other type builds its handler directly.
 */
package com.brivitro.android.scan;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

public final class ResultHandlerFactory {
    /**
     * Used only in the URI branch of makeResultHandler.
     */
    private final URIResultHandlerFactory uriResultHandlerFactory;

    public ResultHandlerFactory(final URIResultHandlerFactory uriResultHandlerFactory) {
        this.uriResultHandlerFactory = uriResultHandlerFactory;
    }

    /**
     * Parses and builds anew on each call, so the returned handler is never cached or shared
     * between calls.
     */
    public ResultHandler makeResultHandler(final Activity activity, final Result rawResult) {
        final ParsedResult result = parseResult(rawResult);
        final ParsedResultType type = result.getType();
        ResultHandler resultHandler;
        switch (type) {
            case ADDRESSBOOK:
                resultHandler = new AddressBookResultHandler(activity, result);
                break;
            case EMAIL_ADDRESS:
                resultHandler = new EmailAddressResultHandler(activity, result);
                break;
            // PRODUCT and ISBN both map to ProductResultHandler. Apart from the text fallback,
            // these are the only handlers that also receive rawResult.
            case PRODUCT:
                resultHandler = new ProductResultHandler(activity, result, rawResult);
                break;
            case URI:
                resultHandler = uriResultHandlerFactory.create(activity, result);
                break;
            case GEO:
                resultHandler = new GeoResultHandler(activity, result);
                break;
            case TEL:
                resultHandler = new TelResultHandler(activity, result);
                break;
            case SMS:
                resultHandler = new SMSResultHandler(activity, result);
                break;
            case CALENDAR:
                resultHandler = new CalendarResultHandler(activity, result);
                break;
            case ISBN:
                resultHandler = new ProductResultHandler(activity, result, rawResult);
                break;
            // Any type not listed, such as plain text or Wi-Fi, falls back to TextResultHandler,
            // so resultHandler is always assigned.
            default:
                resultHandler = new TextResultHandler(activity, result, rawResult);
                break;
        }
        return resultHandler;
    }

    private static ParsedResult parseResult(final Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }
}
