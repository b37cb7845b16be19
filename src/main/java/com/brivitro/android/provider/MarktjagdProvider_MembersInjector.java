/*
 * Sets the DatabaseHelper field of a MarktjagdProvider for Dagger. create and the constructor only
 * store the Provider. Each injectMembers call fetches one helper from it and passes it to the
 * static injectMSQLiteOpenHelper, which writes the provider's field directly.
 */
package com.brivitro.android.provider;

import com.brivitro.android.storage.DatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarktjagdProvider_MembersInjector implements MembersInjector<MarktjagdProvider> {
  private final Provider<DatabaseHelper> mSQLiteOpenHelperProvider;

  public MarktjagdProvider_MembersInjector(Provider<DatabaseHelper> mSQLiteOpenHelperProvider) {
    this.mSQLiteOpenHelperProvider = mSQLiteOpenHelperProvider;
  }

  public static MembersInjector<MarktjagdProvider> create(
      Provider<DatabaseHelper> mSQLiteOpenHelperProvider) {
    return new MarktjagdProvider_MembersInjector(mSQLiteOpenHelperProvider);
  }

  @Override
  public void injectMembers(MarktjagdProvider instance) {
    // get() runs once for each injected instance, and its binding decides which helper comes back.
    injectMSQLiteOpenHelper(instance, mSQLiteOpenHelperProvider.get());
  }

  public static void injectMSQLiteOpenHelper(
      MarktjagdProvider instance, DatabaseHelper mSQLiteOpenHelper) {
    instance.mSQLiteOpenHelper = mSQLiteOpenHelper;
  }
}
