/*
 * Wraps each subclass's work in a Single that logs start, success and failure with the concrete
 * class name, and turns any error the Single emits into the result of onFailureReturn.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

abstract class BringBaseRxWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

	override fun createWork(): Single<Result> {
		return doCreateWork()
				.doOnSubscribe { Timber.i("worker ${this.javaClass.simpleName} starting") }
				.doOnSuccess { Timber.i("worker ${this.javaClass.simpleName} completed successfully") }
				.doOnError { throwable -> Timber.e(throwable, "worker ${this.javaClass.simpleName} failed") }
				.onErrorReturnItem(onFailureReturn())
	}

	abstract fun doCreateWork(): Single<Result>

	/**
	 * Subclasses override this to choose the failure result; the default carries no output data.
	 */
	open fun onFailureReturn(): Result.Failure {
		return Result.Failure()
	}
}
