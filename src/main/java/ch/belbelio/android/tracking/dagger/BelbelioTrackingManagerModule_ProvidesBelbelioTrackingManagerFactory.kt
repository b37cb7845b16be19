package ch.belbelio.android.tracking.dagger

import android.content.Context

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.MoshiObjectQueueConverter
import ch.evtevex.common.tracking.manger.NoopTrackingManager
import ch.evtevex.common.tracking.manger.QueuedTrackingManager
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.service.TrackingService

import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import dagger.internal.Factory

import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

import javax.annotation.Generated
import javax.inject.Provider

import org.apache.commons.io.FileUtils

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioTrackingManagerModule_ProvidesBelbelioTrackingManagerFactory(
    private val contextProvider: Provider<Context>,
    private val moshiProvider: Provider<Moshi>,
    private val workManagerProvider: Provider<BringWorkManager>,
    private val crashReportingProvider: Provider<BringCrashReporting>,
    private val remoteConfigurationProvider: Provider<BringRemoteConfiguration>,
    private val trackingServiceProvider: Provider<TrackingService>
) : Factory<TrackingManager> {
    override fun get(): TrackingManager {
        val context = contextProvider.get()
        val moshi = moshiProvider.get()
        val workManager = workManagerProvider.get()
        val crashReporting = crashReportingProvider.get()
        val remoteConfiguration = remoteConfigurationProvider.get()
        val trackingService = trackingServiceProvider.get()
        return try {
            val longFromRemoteConfig = remoteConfiguration.longFromRemoteConfig
            val queueFile = FileUtils.getFile(context.cacheDir, "belbelioTrackingQueue.tape")
            val queue = ObjectQueue.create(
                QueueFile.Builder(queueFile).build(),
                MoshiObjectQueueConverter(moshi, TrackingEvent::class.java)
            )
            // events are written to the queue on a dedicated single thread
            val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
            QueuedTrackingManager(queue, scheduler, workManager, trackingService, crashReporting, longFromRemoteConfig)
        } catch (e: IOException) {
            crashReporting.logAndReport(e, "failed to create belbelioTrackingQueue")
            NoopTrackingManager
        }
    }
}
