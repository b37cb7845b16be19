package ch.evtevex.bring.base.mvi

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Forwards reduced view states into the presenter's BehaviorSubject, which keeps the latest one
 * for the next attached view.
 */
class DisposableViewStateObserver<VS : Any>(private val subject: BehaviorSubject<VS>) : DisposableObserver<VS>() {
  override fun onNext(value: VS) {
    subject.onNext(value)
  }

  override fun onError(e: Throwable) {
    throw IllegalStateException("ViewState observable must not reach error state - onError()", e)
  }

  override fun onComplete() {
    // The view state stream of a presenter never completes on purpose; nothing to forward.
  }
}
