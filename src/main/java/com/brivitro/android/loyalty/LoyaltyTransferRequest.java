/*
 * Body of the transfer POST, sent as JSON with the target id under "target_transfer_id".
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoyaltyTransferRequest {
    @JsonField(name = "target_transfer_id")
    String targetId;

    @JsonField
    int amount;

    /**
     * No-argument constructor used by the JSON mapper's parse.
     */
    LoyaltyTransferRequest() {
    }

    public LoyaltyTransferRequest(String targetId, int amount) {
        this.targetId = targetId;
        this.amount = amount;
    }
}
