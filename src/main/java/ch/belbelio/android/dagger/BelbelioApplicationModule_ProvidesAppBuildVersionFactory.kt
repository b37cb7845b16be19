package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationModule_ProvidesAppBuildVersionFactory : Factory<Int> {
  public override fun `get`(): Int = APP_BUILD_VERSION

  public companion object {
    /** Build number sent in the user agent ("build:N"). */
    public const val APP_BUILD_VERSION: Int = 1
  }

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationModule_ProvidesAppBuildVersionFactory = BelbelioApplicationModule_ProvidesAppBuildVersionFactory()
  }
}
