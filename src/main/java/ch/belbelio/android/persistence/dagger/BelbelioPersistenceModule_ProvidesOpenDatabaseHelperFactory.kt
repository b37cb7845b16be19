package ch.belbelio.android.persistence.dagger

import android.content.Context

import ch.belbelio.android.persistence.dao.BelbelioDatabaseOpenHelper

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BelbelioPersistenceModule_ProvidesOpenDatabaseHelperFactory(
  private val contextProvider: Provider<Context>
) : Factory<BelbelioDatabaseOpenHelper> {
  override fun `get`(): BelbelioDatabaseOpenHelper =
      BelbelioDatabaseOpenHelper(contextProvider.get())
}
