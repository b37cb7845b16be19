package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationFlavourModule_ProvidesCacheExpirationSecondsFactory : Factory<Long> {
  public override fun `get`(): Long = CACHE_EXPIRATION_SECONDS

  public companion object {
    /** The production flavour fetches remote config at most once an hour. */
    public const val CACHE_EXPIRATION_SECONDS: Long = 3600L
  }

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationFlavourModule_ProvidesCacheExpirationSecondsFactory = BelbelioApplicationFlavourModule_ProvidesCacheExpirationSecondsFactory()
  }
}
