package ch.belbelio.android.dagger

import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioBrivitroModule_ProvidesBelbelioBrivitroBatchFileNameFactory : Factory<String> {
  public override fun `get`(): String = BATCH_FILE_NAME

  public companion object {
    /** Queue file, in the cache directory, holding the brochure tracking events not yet sent. */
    public const val BATCH_FILE_NAME: String = "belbelio-brivitro-tracking-batch"
  }

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioBrivitroModule_ProvidesBelbelioBrivitroBatchFileNameFactory = BelbelioBrivitroModule_ProvidesBelbelioBrivitroBatchFileNameFactory()
  }
}
