package ch.evtevex.common.lib.dagger

import dagger.internal.Factory
import javax.annotation.Generated
import okhttp3.Interceptor

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class CommonLibModule_ProvidesRecorderInterceptorFactory : Factory<Set<Interceptor>> {
  /** The library records no HTTP traffic in a release build, so it contributes no interceptors. */
  public override fun `get`(): Set<Interceptor> = emptySet()

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: CommonLibModule_ProvidesRecorderInterceptorFactory = CommonLibModule_ProvidesRecorderInterceptorFactory()
  }
}
