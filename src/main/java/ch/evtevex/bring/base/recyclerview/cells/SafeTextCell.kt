/*
 * A text cell matched by its text: equal text means the same item, and contents always count as
 * unchanged, so a match never yields a payload. The id comes from the data class hash.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SafeTextCell private constructor(val type: Int, val text: SafeText) : BringRecyclerViewCell {

    /**
     * This is the only public constructor, so every instance built outside the class has view type
     * 6.
     */
    constructor(text: AndroidResourcePreferredText) : this(6, text)

    override val viewType: Int = type

    override fun areItemsTheSame(pOtherItem: BringRecyclerViewCell): Boolean {
        return (pOtherItem is SafeTextCell) && pOtherItem.text == text
    }

    override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun getChangePayload(pOtherItem: BringRecyclerViewCell): Bundle? {
        return null
    }

    override fun getItemId(): Long =
        hashCode().toLong()
}
