/*
 * Adapts a nullable transform for flatMap. A non-null result becomes a one-item Observable and
 * null becomes an empty one, so null results drop out of the stream.
 */
package ch.evtevex.bring.utils.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class MapNotNullFunction<T : Any, R : Any>(private val transform: (T) -> R?) : Function<T, Observable<out R>> {
    override fun apply(t: T): Observable<out R> {
        val r = transform(t)
        return r?.let { Observable.just(it) } ?: Observable.empty<R>()
    }
}
