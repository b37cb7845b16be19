/*
 * Factory that builds a ShoppingListHelper from a content resolver provider and a company service
 * provider, asking both for values on each get call.
 */
package com.brivitro.android.misc;

import android.content.ContentResolver;

import com.brivitro.android.rest.CompanyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListHelper_Factory implements Factory<ShoppingListHelper> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<CompanyService> companyServiceProvider;

  public ShoppingListHelper_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<CompanyService> companyServiceProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.companyServiceProvider = companyServiceProvider;
  }

  @Override
  public ShoppingListHelper get() {
    // The providers are only read here, so each helper receives the values they supply at the
    // moment of the call.
    return new ShoppingListHelper(contentResolverProvider.get(), companyServiceProvider.get());
  }

  /**
   * Stores the two providers without reading them.
   */
  public static ShoppingListHelper_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<CompanyService> companyServiceProvider) {
    return new ShoppingListHelper_Factory(contentResolverProvider, companyServiceProvider);
  }

  /**
   * Builds the helper directly from a resolver and a service.
   */
  public static ShoppingListHelper newShoppingListHelper(
      ContentResolver contentResolver, CompanyService companyService) {
    return new ShoppingListHelper(contentResolver, companyService);
  }
}
