package ch.belbelio.android.dagger

import com.google.gson.TypeAdapterFactory
import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory : Factory<List<TypeAdapterFactory>> {
  /** The app registers no Gson type adapter factories beyond the library's own. */
  public override fun `get`(): List<TypeAdapterFactory> = emptyList()

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BelbelioApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory = BelbelioApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory()
  }
}
