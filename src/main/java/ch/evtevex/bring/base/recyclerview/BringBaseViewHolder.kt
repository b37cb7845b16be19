/*
 * Provides the base for list row holders that wrap a view, expose its context and string lookup,
 * and collect Rx subscriptions in one composite. Subclasses draw a cell through render. The
 * companion builds a chain that looks up the current cell on each emission, skips emissions while
 * there is none, and transforms the cell it finds.
 */
package ch.evtevex.bring.base.recyclerview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import java.util.Optional

abstract class BringBaseViewHolder @JvmOverloads constructor(val viewHolderView: View) :
    RecyclerView.ViewHolder(viewHolderView) {

    /**
     * Subscriptions added through addDisposable stay here until this composite is cleared or
     * disposed, and nothing in this class does either.
     */
    val disposables = CompositeDisposable()
    val context: Context

    constructor(viewBinding: ViewBinding) : this(viewBinding.root)

    init {
        viewHolderView.context.resources
        viewHolderView.context.theme
        context = viewHolderView.context
    }

    fun getString(@StringRes messageId: Int, vararg args: Any): String =
        viewHolderView.context.getString(messageId, *args)

    /**
     * Subclasses bind the given cell here, and the payload may be null.
     */
    abstract fun render(cell: BringRecyclerViewCell, payload: Bundle?)
    /**
     * Keeps the subscription until the holder's disposables are cleared.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    companion object {
        /**
         * Maps every emission to the cell provided at that moment, drops emissions while no cell
         * is available and transforms the remaining cells.
         */
        @JvmStatic
        fun <T : Any, C : BringRecyclerViewCell, R : Any> Observable<T>.mapCellIfNotNull(
            cellProvider: () -> C?,
            transform: (C) -> R
        ): ObservableMap<Optional<C>, R> {
            // The provider is called again for every emission rather than once at subscription, so
            // each transform sees the cell current at that moment; Optional carries null because
            // RxJava rejects null emissions.
            val cells = ObservableMap(this, Function<T, Optional<C>> { Optional.ofNullable(cellProvider.invoke()) })
            // Example: if an emission arrives while the provider returns null, it is dropped here
            // and transform is never called for it.
            val presentCells = ObservableFilter(cells, Predicate<Optional<C>> { it.isPresent })
            // get() cannot fail here because the filter above let only present values through.
            return ObservableMap(presentCells, Function<Optional<C>, R> { transform.invoke(it.get()) })
        }

        /**
         * The same with the source passed as the first argument.
         */
        @JvmStatic
        @JvmName("mapObservableCellIfNotNull")
        fun <T : Any, C : BringRecyclerViewCell, R : Any> mapCellIfNotNull(
            observable: Observable<T>,
            cellProvider: () -> C?,
            mapper: (C) -> R
        ): ObservableMap<Optional<C>, R> = observable.mapCellIfNotNull(cellProvider, mapper)
    }
}
