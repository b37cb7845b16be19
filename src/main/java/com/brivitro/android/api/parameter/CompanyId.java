/*
 * Supplies the name company_id, so AbstractId appends each given ID as its own company_id
 * parameter.
 */
package com.brivitro.android.api.parameter;

public final class CompanyId extends AbstractId {
    private static final String sKey = "company_id";

    public CompanyId(Long... id) {
        super(id);
    }

    @Override
    public String getName() {
        return sKey;
    }
}
