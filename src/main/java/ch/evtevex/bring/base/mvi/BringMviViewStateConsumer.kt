package ch.evtevex.bring.base.mvi

/**
 * Renders each view state on the attached view.
 */
class BringMviViewStateConsumer<V : BringMviView<in VS>, VS : Any> : MviPresenter.ViewStateConsumer<V, VS> {
  override fun accept(view: V, viewState: VS) {
    view.render(viewState)
  }
}
