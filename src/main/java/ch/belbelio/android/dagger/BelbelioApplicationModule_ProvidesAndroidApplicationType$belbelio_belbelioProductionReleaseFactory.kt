package ch.belbelio.android.dagger

import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class `BelbelioApplicationModule_ProvidesAndroidApplicationType$belbelio_belbelioProductionReleaseFactory` : Factory<AndroidApplicationType> {
  public override fun `get`(): AndroidApplicationType = AndroidApplicationType.ANDROID_BELBELIO

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: `BelbelioApplicationModule_ProvidesAndroidApplicationType$belbelio_belbelioProductionReleaseFactory` = `BelbelioApplicationModule_ProvidesAndroidApplicationType$belbelio_belbelioProductionReleaseFactory`()
  }
}
