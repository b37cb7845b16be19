package ch.evtevex.bring.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.Factory
import javax.annotation.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory : Factory<FirebaseRemoteConfig>
{
  public override fun `get`(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

  public object InstanceHolder {
    @JvmField
    public val INSTANCE: BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory =
        BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory()
  }
}
