package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory : Factory<Boolean> {
  /** The production flavour keeps the HTTP caches on. */
  public override fun `get`(): Boolean = false

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory = BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory()
  }
}
