/*
 * Binds the location picker row. The save button emits a ZipEntered event with the typed text, and
 * the text field enables that button only for a valid-looking zip. The field's end icon signals a
 * locate-me request. Both outputs go to relays supplied by the caller, and render only remembers
 * the cell so clicks can be mapped against it.
 */
package ch.belbelio.android.location.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import ch.belbelio.android.location.databinding.ViewBelbelioLocationPickerCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.internal.functions.Functions

internal class BelbelioLocationPickerViewHolder(
   private val binding: ViewBelbelioLocationPickerCellBinding,
   private val onItemClicked: PublishRelay<BelbelioLocationEvent>,
   private val locateMe: PublishRelay<Unit>
) : BringBaseViewHolder(binding) {

   private var cell: BelbelioLocationPickerCell? = null

   /**
    * Regex.matches needs the whole text to match: four digits not starting with zero, so "8000"
    * passes while "0800" and "80001" do not.
    */
   private val zipRegex = "^[1-9]\\d{3}".toRegex()

   init {
      // The zip is read at click time, so the event carries whatever the field holds then; the
      // subscription is handed to addDisposable.
      addDisposable(
         binding.btnSaveZip.clicks().mapCellIfNotNull(
            cellProvider = { cell }
         ) { BelbelioLocationEvent.ZipEntered(zipCode = binding.etZipCode.text.toString()) }
            .subscribe(onItemClicked, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
      )

      with(binding.etZipCode) {
         addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
               // The enabled state changes only on text edits, so before the first edit it is
               // whatever the layout sets.
               binding.btnSaveZip.isEnabled = zipRegex.matches(binding.etZipCode.text.toString())
            }

            override fun beforeTextChanged(
               charSequence: CharSequence,
               i: Int,
               i1: Int,
               i2: Int
            ) {
            }

            override fun onTextChanged(
               charSequence: CharSequence,
               i: Int,
               i1: Int,
               i2: Int
            ) {
            }
         })
      }

      // Emits a bare Unit into locateMe; unlike the save button, no event object is built here.
      binding.zipCodeLayout.setEndIconOnClickListener { locateMe.accept(Unit) }
   }

   /**
    * Equality and hash use only the binding and the two relays; the mutable cell is left out, so
    * rendering changes neither.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BelbelioLocationPickerViewHolder) return false

      if (binding != other.binding) return false
      if (onItemClicked != other.onItemClicked) return false
      if (locateMe != other.locateMe) return false

      return true
   }

   override fun hashCode(): Int {
      var result = binding.hashCode()
      result = 31 * result + onItemClicked.hashCode()
      result = 31 * result + locateMe.hashCode()
      return result
   }

   override fun render(cell: BringRecyclerViewCell, updatePayloads: Bundle?) {
      // Any other cell type throws ClassCastException here. The stored cell is what the save
      // button's cellProvider reads.
      this.cell = cell as BelbelioLocationPickerCell
   }

   override fun toString(): String =
      "BelbelioLocationPickerViewHolder(binding=$binding, onItemClicked=$onItemClicked, locateMe=$locateMe)"
}
