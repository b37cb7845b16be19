package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class `BelbelioApplicationModule_ProvidesAccountManagerType$belbelio_belbelioProductionReleaseFactory` : Factory<String> {
  public override fun `get`(): String = ACCOUNT_TYPE

  public companion object {
    /** Android account type of the app's user account; xml/authenticator declares the same type. */
    public const val ACCOUNT_TYPE: String = "ch.belbelio.android.account"
  }

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: `BelbelioApplicationModule_ProvidesAccountManagerType$belbelio_belbelioProductionReleaseFactory` = `BelbelioApplicationModule_ProvidesAccountManagerType$belbelio_belbelioProductionReleaseFactory`()
  }
}
