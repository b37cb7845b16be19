package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.entity.Brochure;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The loyalty coins on one page of a brochure (CIM /loyalty coins endpoint):
 * {"page": 3, "coins": [{"id": 7, "expires_at": ..., "refresh_at": ...}]}.
 */
@JsonObject
public class LoyaltyCoinsPage {

    @JsonField
    public int page;

    @JsonField
    public List<Coin> coins = new ArrayList<>();

    /**
     * The page's coins for the given brochure.
     */
    public List<LoyaltyCoin> getCoins(Brochure brochure) {
        List<LoyaltyCoin> result = new ArrayList<>(coins != null ? coins.size() : 0);
        if (coins != null) {
            for (Coin coin : coins) {
                result.add(new LoyaltyCoin(coin.id, page, brochure.getId(), coin.expiresAt, coin.refreshAt));
            }
        }
        return result;
    }

    @JsonObject
    public static class Coin {
        @JsonField
        public long id;

        @JsonField(name = "expires_at")
        public Date expiresAt;

        @JsonField(name = "refresh_at")
        public Date refreshAt;
    }
}
