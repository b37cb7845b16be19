/*
 * Abstract view holder that carries a BrochureCell for its subclasses.
 */
package ch.evtevex.common.offers.ui.viewholder

import android.view.View

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.common.offers.ui.BrochureCell

abstract class BrochureViewHolder(view: View) : BringBaseViewHolder(view) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cell: BrochureCell
}
