package ch.belbelio.android.dagger

import android.content.Context

import ch.belbelio.android.location.dagger.BelbelioLocationModule_ProvidesLocationProviderFactory
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingContract
import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingHandler
import ch.evtevex.common.offers.tracking.RetrofitBrivitroTrackingService
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.tracking.MoshiObjectQueueConverter

import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import dagger.internal.Factory

import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.annotation.Generated
import javax.inject.Provider

import org.apache.commons.io.FileUtils

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioBrivitroModule_ProvidesBelbelioBrivitroImpressionTrackingManagerFactory(
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val moshiProvider: Provider<Moshi>,
  @JvmField val trackingRetrofitServiceProvider: Provider<RetrofitBrivitroTrackingService>,
  @JvmField val workManagerProvider: Provider<BringWorkManager>,
  @JvmField val crashReportingProvider: Provider<BringCrashReporting>,
  locationProvider: BelbelioLocationModule_ProvidesLocationProviderFactory
) : Factory<BrivitroBatchedTrackingContract> {
  @JvmField
  val fileNameProvider: Provider<String> =
      BelbelioBrivitroModule_ProvidesBelbelioBrivitroBatchFileNameFactory.InstanceHolder.INSTANCE

  // The module binds the Belbelio provider under its LocationProvider interface.
  @Suppress("UNCHECKED_CAST")
  @JvmField
  val locationProvider: Provider<LocationProvider> = locationProvider as Provider<LocationProvider>

  public override fun `get`(): BrivitroBatchedTrackingContract {
    val context = contextProvider.`get`()
    val fileName = fileNameProvider.`get`()
    val moshi = moshiProvider.`get`()
    val trackingService = trackingRetrofitServiceProvider.`get`()
    val workManager = workManagerProvider.`get`()
    val crashReporting = crashReportingProvider.`get`()
    val location = locationProvider.`get`()
    val converter = MoshiObjectQueueConverter(moshi, BrivitroTrackingData::class.java)
    return try {
      val file: File = FileUtils.getFile(context.cacheDir, fileName)
      val queueFile: QueueFile = try {
        QueueFile.Builder(file).build()
      } catch (e: ArrayIndexOutOfBoundsException) {
        // A corrupt queue file is deleted and created anew
        crashReporting.logAndReport(e, "Could not create tracking manager with current file.")
        file.delete()
        QueueFile.Builder(file).build()
      }
      val queue = ObjectQueue.create(queueFile, converter)
      val executor: ExecutorService = Executors.newSingleThreadExecutor()
      BrivitroBatchedTrackingHandler(queue, ExecutorScheduler(executor, false, false),
          trackingService, workManager, location)
    } catch (e: Throwable) {
      crashReporting.logAndReport(e, "failed to create belbelioBrivitroTrackingQueue")
      BelbelioBrivitroImpressionTrackingContract()
    }
  }
}
