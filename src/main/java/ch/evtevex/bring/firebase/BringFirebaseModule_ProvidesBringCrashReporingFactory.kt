package ch.evtevex.bring.firebase

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.crash.BringFirebaseCrash
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringFirebaseModule_ProvidesBringCrashReporingFactory(
  val bringFirebaseCrashProvider: Provider<BringFirebaseCrash>,
) : Factory<BringCrashReporting> {
  public override fun `get`(): BringCrashReporting =
      BringCrashReporting(bringFirebaseCrashProvider.get())
}
