/*
 * Error reply for a failed transfer; the presenter checks isInputError before isErrorMessage, so a
 * reply carrying both shows only the field error.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoyaltyTransferResponse {
    @JsonField(name = "wrong_field")
    String invalidField;

    @JsonField(name = "error_message")
    String errorMessage;

    @JsonField(name = "transferable_coins")
    int transferablePoints;

    public boolean isInputError() {
        return invalidField != null;
    }

    public boolean isErrorMessage() {
        return errorMessage != null;
    }
}
