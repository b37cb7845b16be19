/*
 * A reducer maps the previous view state to the next one.
 */
package ch.evtevex.bring.base.mvi

import java.io.IOException

interface BringMviReducer<T> {

  @Throws(IOException::class)
  fun reduce(previousState: T): T
}
