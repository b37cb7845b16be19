package ch.evtevex.common.persistence.files;

import dagger.internal.Factory;
import java.io.File;
import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CachedJsonStorage_Factory implements Factory<CachedJsonStorage> {
  public final Provider<File> cacheDirectoryProvider;

  public CachedJsonStorage_Factory(
      Provider cacheDirectoryProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public CachedJsonStorage get() {
    return new CachedJsonStorage(cacheDirectoryProvider.get());
  }

  public static CachedJsonStorage_Factory create(Provider cacheDirectoryProvider) {
    return new CachedJsonStorage_Factory(cacheDirectoryProvider);
  }
}
