/*
 * Views implement render to display a view state of type VS.
 */
package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BringMviView<VS> : MvpView {

    fun render(state: VS)

}
