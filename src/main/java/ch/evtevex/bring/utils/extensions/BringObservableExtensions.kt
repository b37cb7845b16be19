package ch.evtevex.bring.utils.extensions

import io.reactivex.rxjava3.core.Observable

/**
 * Maps each item and drops the ones the transform maps to null.
 */
fun <T : Any, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    concatMap(MapNotNullFunction(transform))
