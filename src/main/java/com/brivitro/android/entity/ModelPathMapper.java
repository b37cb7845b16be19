/*
 * Maps an entity or result class to the REST path used for it. Each check uses exact Class
 * identity, and a result class shares its entity's path; for example, CityResult.class gives
 * "cities", the same as City.class. A subclass or any other class is not matched and throws.
 */
package com.brivitro.android.entity;

import com.brivitro.android.api.ServiceEndpointMapper;

public final class ModelPathMapper implements ServiceEndpointMapper {
    private static final String sBrochure = "offers/brochures";
    private static final String sProduct = "offers/products";
    private static final String sStore = "stores";
    private static final String sCity = "cities";
    private static final String sOffer = "offers";
    private static final String sCompany = "companies";
    private static final String sUser = "users";
    private static final String sIndustry = "industries";

    @Override
    public String getPathForModel(Class<?> clazz) {
        String path;
        if (Brochure.class == clazz) {
            path = sBrochure;
        } else if (City.class == clazz) {
            path = sCity;
        } else if (CityResult.class == clazz) {
            path = sCity;
        } else if (Company.class == clazz) {
            path = sCompany;
        } else if (CompanyResult.class == clazz) {
            path = sCompany;
        } else if (Industry.class == clazz) {
            path = sIndustry;
        } else if (OfferResult.class == clazz) {
            path = sOffer;
        } else if (Product.class == clazz) {
            path = sProduct;
        } else if (Store.class == clazz) {
            path = sStore;
        } else if (StoreResult.class == clazz) {
            path = sStore;
        } else if (User.class == clazz) {
            path = sUser;
        } else {
            // For a null clazz no branch matches and getCanonicalName throws NullPointerException
            // instead of this exception.
            throw new UnsupportedOperationException(String.format(
                    "Support for %s not implemented",
                    clazz.getCanonicalName()
            ));
        }
        return path;
    }
}
