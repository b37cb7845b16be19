package ch.belbelio.android.dagger

import ch.belbelio.android.messaging.model.BelbelioPushHandler
import ch.belbelio.android.push.BelbelioSystemNotificationManager
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvidesBelbelioPushHandlerFactory(
    belbelioSystemNotificationManagerProvider: Provider<BelbelioSystemNotificationManager>
) : Factory<BelbelioPushHandler> {
    val belbelioSystemNotificationManagerProvider: Provider<BelbelioSystemNotificationManager>

    init {
        this.belbelioSystemNotificationManagerProvider = belbelioSystemNotificationManagerProvider
    }

    override fun get(): BelbelioSystemNotificationManager {
        return this.belbelioSystemNotificationManagerProvider.get()
    }
}
