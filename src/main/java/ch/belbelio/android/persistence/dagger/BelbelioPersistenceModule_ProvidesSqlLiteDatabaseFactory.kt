package ch.belbelio.android.persistence.dagger

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import ch.belbelio.android.persistence.dao.BelbelioDatabaseOpenHelper

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BelbelioPersistenceModule_ProvidesSqlLiteDatabaseFactory(
  private val belbelioDatabaseOpenHelperProvider: Provider<BelbelioDatabaseOpenHelper>
) : Factory<SQLiteDatabase> {
  override fun `get`(): SQLiteDatabase {
    val helper: SQLiteOpenHelper = belbelioDatabaseOpenHelperProvider.get()
    return helper.writableDatabase
  }
}
