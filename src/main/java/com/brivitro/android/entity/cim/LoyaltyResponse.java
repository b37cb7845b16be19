package com.brivitro.android.entity.cim;

/**
 * An answer of the loyalty backend that carries a message for the user (shown by
 * LoyaltySnackbar).
 */
public class LoyaltyResponse {
    public String message;
}
