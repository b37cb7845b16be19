/*
 * Forwards each non-null intent value and the completion from a view intent into the given
 * subject.
 */
package ch.evtevex.bring.base.mvi

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.Subject

class DisposableIntentObserver<I>(val subject: Subject<I>) : DisposableObserver<I>() {
  override fun onComplete() {
    subject.onComplete()
  }

  override fun onError(e: Throwable) {
    // Errors are not forwarded; they are rethrown.
    throw IllegalStateException("View intents must not throw errors", e)
  }

  override fun onNext(i: I) {
    i?.let {subject.onNext(it)}
  }

}
