/*
 * Merges the reducers from an initial load, the intent streams and the reattach relay, applies
 * them in turn to the previous state on the computation scheduler, and passes each new state
 * toward the view on the main thread. The pipeline is built on the first attachView after creation
 * or destroy and survives detachView, which only drops the view binding and intent subscriptions.
 * Subclasses supply the initial state, reducer streams and side-effect streams.
 */
package ch.evtevex.bring.base.mvi

import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

import timber.log.Timber

abstract class BringMviBasePresenter<V : BringMviView<in VS>, VS : Any>(val crashReporting: BringCrashReporting) : MviPresenter<V, VS>() {
  /**
   * Holds the side-effect subscription; created on first attach and disposed in destroy.
   */
  var disposables: CompositeDisposable? = null
  val stateLogging = false
  val skipRenderOfInitialState = false
  abstract fun buildIntents(): List<Observable<out BringMviReducer<VS>>>
  // subtypes override this to emit reducers when the view is bound for the first time
  open fun initialDataLoad(): Observable<out BringMviReducer<VS>>? {
    return null
  }

  abstract fun getInitialValue(): VS
  /**
   * Lets code outside the intents push reducers into the pipeline; a PublishRelay drops any
   * accepted before the first attach.
   */
  val reattach = PublishRelay.create<BringMviReducer<VS>>()
  abstract fun buildSideEffectOnlyIntents(): List<Observable<out String>>

  override fun attachView(view: V) {
    log("attachView() called with: view = [$view]")
    // Set false at the end of attachView and back to true in destroy, so this block runs once
    // between destroys.
    if (viewAttachedFirstTime) {
      disposables = CompositeDisposable()
      log("bindIntents() called")
      val initialValue = getInitialValue()
      val intents = buildIntents()
      val observables: MutableList<Observable<out BringMviReducer<VS>>?> = mutableListOf()
      observables.add(initialDataLoad())
      observables.addAll(intents)
      observables.add(reattach)
      val nonNullObservables = observables.filterNotNull()
      // flatMap merges all sources, so reducers interleave by arrival; scan applies them one at a
      // time after emitting the initial state, and distinctUntilChanged compares by reference, so
      // only a new state instance is rendered.
      val reducer = Observable.fromIterable(nonNullObservables)
          .flatMap { it: Observable<out BringMviReducer<VS>> -> it }
          .observeOn(Schedulers.computation())
          .scan(
              initialValue,
              BiFunction<VS, BringMviReducer<VS>, VS> { previousState: VS, reducer: BringMviReducer<VS> ->
                try {
                  val startTime = System.currentTimeMillis()
                  val newState = reducer.reduce(previousState)
                  if (stateLogging) {
                    log("--> before $previousState")
                    log("reducing with ${reducer.javaClass.simpleName} (${Thread.currentThread().name})")
                    val stateChanged = newState != previousState
                    log("view state changed? $stateChanged")
                    if (stateChanged) {
                      log("<-- after $newState")
                    } else {
                      log("<-- after (same)")
                    }
                    log("reduction took: ${System.currentTimeMillis() - startTime}ms")
                  }
                  newState
                } catch (t: Throwable) {
                  // The failure is reported and the previous instance kept; e.g. from state S1 a
                  // throwing reducer yields S1 again, which the reference check then drops.
                  crashReporting.logAndReport(t, "caught exception in reducer")
                  previousState
                }
              })
          .distinctUntilChanged { viewState1, viewState2 -> viewState1 === viewState2 }
          .skip(if (skipRenderOfInitialState) 1L else 0L)
      // subscribe view to model (always from mainthread)
      val viewStateObservable = reducer
          .doOnNext { log("Reduced ${it.hashCode()} and ready for rendering") }
          .observeOn(AndroidSchedulers.mainThread())
      // Throws IllegalStateException if the pipeline is built again without destroy resetting the
      // flag.
      check(!subscribeViewStateMethodCalled) { "subscribeViewState() method is only allowed to be called once" }
      subscribeViewStateMethodCalled = true
      viewStateConsumer = BringMviViewStateConsumer()
      val viewStateObserver = DisposableViewStateObserver(viewStateBehaviorSubject)
      viewStateObservable.subscribe(viewStateObserver)
      viewStateDisposable = viewStateObserver
      // Side-effect streams are merged; their emitted strings are only logged, and an error is
      // reported and ends that combined subscription.
      Observable.fromIterable(buildSideEffectOnlyIntents())
          .flatMap { it }
          .subscribe(
              {log("executed \"$it\" sideeffect")},
              {error -> crashReporting.logAndReport(error, "failure in side effects")})
        .also { disposables?.add(it) }
    }
    // establish ViewStateConsumer <--> ViewStateRelay binding
    viewStateConsumer?.let { consumer ->
      viewRelayConsumerDisposable =
          viewStateBehaviorSubject.subscribe { viewState -> consumer.accept(view, viewState) }
    }
    // establish ViewIntentBinder <--> Presenter binding
    for (binderPair in intentRelaysBinders) {
      // Each binder turns view events into an intent observable forwarded into its relay; a binder
      // or relay of the wrong type aborts with NullPointerException.
      @Suppress("UNCHECKED_CAST")
      val intentRelay: Subject<Any>? = binderPair.intentRelaySubject as? Subject<Any>
      if (intentRelay == null) {
        throw NullPointerException(
            "IntentRelay from binderPair is null. This is a Mosby internal bug. Please file an issue at https://github.com/sockeqwe/mosby/issues")
      }
      @Suppress("UNCHECKED_CAST")
      val intentBinder: MviPresenter.ViewIntentBinder<V, Any>? = binderPair.intentBinder as? MviPresenter.ViewIntentBinder<V, Any>
      if (intentBinder == null) {
        throw NullPointerException(
            MviPresenter.ViewIntentBinder::class.java.simpleName + " is null. This is a Mosby internal bug. Please file an issue at https://github.com/sockeqwe/mosby/issues")
      }
      val intent = intentBinder.bind(view)
      // detachView nulls this set, so each attach recreates it.
      if (intentDisposables == null) {
        intentDisposables = CompositeDisposable()
      }
      intentDisposables?.add(intent.subscribeWith(DisposableIntentObserver<Any>(intentRelay)))
    }
    viewAttachedFirstTime = false
  }

  /**
   * Resets the flags checked in attachView so the next attach builds a fresh pipeline.
   */
  override fun destroy() {
    if (viewStateDisposable != null) {
      viewStateDisposable?.dispose()
    }
    viewAttachedFirstTime = true
    intentRelaysBinders.clear()
    subscribeViewStateMethodCalled = false
    disposables?.dispose()
  }

  /**
   * Unbinds the view and its intent subscriptions; reductions keep running while no view is
   * attached.
   */
  override fun detachView() {
    log("detachView() called with")
    viewRelayConsumerDisposable?.dispose()
    viewRelayConsumerDisposable = null
    // dispose intent bindings
    if (intentDisposables != null) {
      intentDisposables?.dispose()
    }
    intentDisposables = null
    // we shouldn't dispose the viewStateDisposable. Otherwise this wouldn't be an MVI model
  }

  /**
   * Logs at verbose level, tagged with the concrete presenter's class name.
   */
  fun log(s: String) {
    Timber.tag("[" + this.javaClass.simpleName + "]").v(s)
  }

}
