package ch.evtevex.common.featuretoggles.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FeatureToggleAssignmentDao_Factory implements Factory {
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<Moshi> moshiProvider;

  public FeatureToggleAssignmentDao_Factory(Provider<SQLiteDatabase> databaseProvider,
      BringMoshiModule_ProvidesMoshiFactory moshiProvider) {
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new FeatureToggleAssignmentDao(databaseProvider.get(), moshiProvider.get());
  }
}
