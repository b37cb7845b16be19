package ch.evtevex.common.offers.dagger

import android.content.Context
import android.os.Build
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import dagger.internal.Factory
import java.util.Locale
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BrivitroModule_ProvideBrivitroClientFactory(
    @JvmField val contextProvider: Provider<Context>
) : Factory<String> {
  // Builds the client description, e.g. "Android 14 (API 34); GOOGLE Pixel 8; 1.0 (1)"
  override fun get(): String {
    val context = contextProvider.get()
    val manufacturer = Build.MANUFACTURER.uppercase(Locale.getDefault())
    return String.format(
        Locale.ENGLISH,
        "Android %s (API %d); %s %s; %s (%d)",
        Build.VERSION.RELEASE,
        Build.VERSION.SDK_INT,
        manufacturer,
        Build.MODEL,
        context.getVersionName(),
        context.getVersionCode()
    )
  }
}
