package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.UnicastSubject

/**
 * RxJava 3 state holder behind [BringMviBasePresenter]: keeps the latest view state in a
 * BehaviorSubject that outlives the view, and keeps one relay per [intent] that each newly
 * attached view is bound to again. It is a Mosby MviPresenter, so the Mosby fragment delegate can
 * drive it.
 */
abstract class MviPresenter<V : MvpView, VS : Any> : com.hannesdorfmann.mosby3.mvi.MviPresenter<V, VS> {

  /**
   * Binds one intent of a view: the view is passed in on every attach.
   */
  fun interface ViewIntentBinder<V : MvpView, I : Any> {
    fun bind(view: V): Observable<I>
  }

  /**
   * Hands a view state to the attached view.
   */
  fun interface ViewStateConsumer<V : MvpView, VS : Any> {
    fun accept(view: V, viewState: VS)
  }

  /**
   * The relay a presenter subscribes to and the binder that feeds it from the view.
   */
  class IntentRelayBinderPair<V : MvpView, I : Any>(
      val intentRelaySubject: Subject<I>,
      val intentBinder: ViewIntentBinder<V, I>
  )

  protected val viewStateBehaviorSubject: BehaviorSubject<VS> = BehaviorSubject.create()
  protected var subscribeViewStateMethodCalled = false
  protected val intentRelaysBinders: MutableList<IntentRelayBinderPair<V, *>> = ArrayList(4)
  protected var intentDisposables: CompositeDisposable? = null
  protected var viewRelayConsumerDisposable: Disposable? = null
  protected var viewStateDisposable: Disposable? = null
  protected var viewAttachedFirstTime = true
  protected var viewStateConsumer: ViewStateConsumer<V, VS>? = null

  /**
   * Registers an intent: the returned observable emits what the view's intent emits while a view
   * is attached, and survives detach and re-attach.
   */
  protected fun <I : Any> intent(binder: ViewIntentBinder<V, I>): Observable<I> {
    val intentRelay: Subject<I> = UnicastSubject.create()
    intentRelaysBinders.add(IntentRelayBinderPair(intentRelay, binder))
    return intentRelay
  }

  /**
   * Same as [intent] for a function or a property reference of the view, e.g. View::clicks.
   */
  protected fun <I : Any> intent(binder: (V) -> Observable<I>): Observable<I> =
      intent(ViewIntentBinder { view -> binder(view) })

  @Deprecated("Use detachView() or destroy()")
  override fun detachView(retainInstance: Boolean) {
    detachView()
    if (!retainInstance) {
      destroy()
    }
  }
}
