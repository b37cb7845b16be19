/*
 * Adapts a list of BelbelioDialogListItem objects to RecyclerView rows. Each row has a label and
 * an indicator image. Both are optional and are resolved from resource ids held in the item. A
 * click on a row reports the row view and its position to the OnListItemSelectedCallback passed in
 * at construction, which BelbelioDialogList implements.
 */
package ch.belbelio.android.base.dialog.listdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R

class BelbelioDialogListAdapter(
    private val context: Context,
    private val listItems: List<BelbelioDialogListItem>,
    private val clickListener: OnListItemSelectedCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_dialog_list_row, parent, false)
        return BelbelioDialogListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // BelbelioDialogListViewHolder.
        val belbelioDialogListAdapter = holder as BelbelioDialogListViewHolder
        val data = listItems[position]

        // text holds a string resource id as a number and is converted with toInt() before lookup.
        // A null value hides the label.
        val listName = data.text?.let { context.getString(it.toInt()) }
        with(belbelioDialogListAdapter.listItemName) {
            text = listName
            visibility = listName?.let { View.VISIBLE } ?: View.GONE
        }

        with(belbelioDialogListAdapter.listIndicator) {
            // The image is set only when drawableId is present. On a recycled row the old image
            // stays in place but is hidden with GONE.
            data.drawableId?.let { setImageResource(it.toInt()) }
            visibility = data.drawableId?.let { View.VISIBLE } ?: View.GONE
        }

        belbelioDialogListAdapter.listItemView.setOnClickListener {
            // The position is captured at bind time. The listener is attached to the listItem
            // child, but the whole itemView is what gets reported.
            clickListener.onListItemSelected(belbelioDialogListAdapter.itemView, position)
        }
    }

    /**
     * The views are looked up once per holder. A missing id makes the assignment to these non-null
     * properties throw NullPointerException while the holder is being constructed.
     */
    class BelbelioDialogListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItemName: TextView = itemView.findViewById(R.id.tvListName)
        val listIndicator: ImageView = itemView.findViewById(R.id.ivListIndicator)
        val listItemView: View = itemView.findViewById(R.id.listItem)
    }

    interface OnListItemSelectedCallback {
        fun onListItemSelected(view: View, position: Int)
    }
}
