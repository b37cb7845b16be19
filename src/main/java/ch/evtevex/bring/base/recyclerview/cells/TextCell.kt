/*
 * A list cell holding a title, whose view type is the ordinal of the enum it was built from.
 * Diffing matches cells by title alone, while equality and hash also include the type.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class TextCell constructor(
	enum: Enum<*>,
	val title: String
) : BringRecyclerViewCell {

	val type: Int = enum.ordinal
	override val viewType = type

	/**
	 * The id comes from hashCode, so two cells with the same type and title get the same id.
	 */
	override fun getItemId() = hashCode().toLong()

	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is TextCell && title == other.title

	/**
	 * Every matched cell counts as unchanged, so diffing never reports a content change for this
	 * cell.
	 */
	override fun contentsTheSame(cell: BringRecyclerViewCell) = true

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is TextCell) {
			return false
		}
		if (type != other.type) {
			return false
		}
		if (title != other.title) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = type
		result = 31 * result + title.hashCode()
		return result
	}

	override fun toString() = "TextCell(type=$type, title=$title)"

}
