package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory : Factory<Boolean> {
  /** The production flavour shows no Picasso debug indicators and logs no image loads. */
  public override fun `get`(): Boolean = false

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory = BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory()
  }
}
