/*
 * Turns a decoded contact card into an intent that opens the new-contact screen prefilled with the
 * card's fields, and names its display title and tracking type.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * A contact card code: opens a new contact with its name, phone, e-mail, address and company.
 */
public final class AddressBookResultHandler extends ResultHandler {

    public AddressBookResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_address_book;
    }

    @Override
    public String getTrackingType() {
        return "qr-contact";
    }

    @Override
    public Intent getActionIntent() {
        // The cast requires the handler to be built with an AddressBookParsedResult; any other
        // kind throws ClassCastException here.
        AddressBookParsedResult parsed = (AddressBookParsedResult) getResult();
        Intent intent = new Intent(android.provider.ContactsContract.Intents.Insert.ACTION);
        intent.setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE);
        // Each multi-valued field contributes only its first entry.
        putFirst(intent, android.provider.ContactsContract.Intents.Insert.NAME, parsed.getNames());
        putFirst(intent, android.provider.ContactsContract.Intents.Insert.PHONE, parsed.getPhoneNumbers());
        putFirst(intent, android.provider.ContactsContract.Intents.Insert.EMAIL, parsed.getEmails());
        putFirst(intent, android.provider.ContactsContract.Intents.Insert.POSTAL, parsed.getAddresses());
        // Organisation and note are added only when present, so absent ones leave no extra at all.
        if (parsed.getOrg() != null) {
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.COMPANY, parsed.getOrg());
        }
        if (parsed.getNote() != null) {
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.NOTES, parsed.getNote());
        }
        return intent;
    }

    /**
     * Puts values[0] under key unless the array is null, empty or starts with null; e.g. phones
     * {null, "123"} add no phone, since later entries are never checked.
     */
    private static void putFirst(Intent intent, String key, String[] values) {
        if (values != null && values.length > 0 && values[0] != null) {
            intent.putExtra(key, values[0]);
        }
    }
}
