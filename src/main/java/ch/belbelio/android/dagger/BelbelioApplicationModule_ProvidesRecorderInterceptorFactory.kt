package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated
import okhttp3.Interceptor

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationModule_ProvidesRecorderInterceptorFactory : Factory<Set<Interceptor>> {
  /** The release app records no HTTP traffic, so this module adds no interceptors to the set. */
  public override fun `get`(): Set<Interceptor> = emptySet()

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationModule_ProvidesRecorderInterceptorFactory = BelbelioApplicationModule_ProvidesRecorderInterceptorFactory()
  }
}
