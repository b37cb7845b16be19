package ch.belbelio.android.base.dialog.genericdialog;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import dagger.internal.Factory;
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
public final class BelbelioDialogService_Factory implements Factory<BelbelioDialogService> {
  public final Provider<BringCrashReporting> crashReportingProvider;

  public BelbelioDialogService_Factory(
      Provider crashReportingProvider) {
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BelbelioDialogService get() {
    return new BelbelioDialogService(crashReportingProvider.get());
  }

  public static BelbelioDialogService_Factory create(Provider crashReportingProvider) {
    return new BelbelioDialogService_Factory(crashReportingProvider);
  }
}
