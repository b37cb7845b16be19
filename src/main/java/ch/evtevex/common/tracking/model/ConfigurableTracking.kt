/*
 * Holds a category, action, label and value tracking description that can travel in a Parcel;
 * writeToParcel and CREATOR must keep the same field order.
 */
package ch.evtevex.common.tracking.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

@Keep
data class ConfigurableTracking(private val category: String?,
                                private val action: String?,
                                private val label: String?,
                                private val value: String?) : Parcelable {

    /**
     * True only when category and action are both non-null and non-blank; label and value may be
     * missing.
     */
    fun hastAtLeastAction(): Boolean {
        return category.isNotNullOrBlank() && action.isNotNullOrBlank()
    }

    fun getCategory() = category

    fun getAction() = action

    fun getLabel() = label

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    /**
     * The order is category, action, label, value; createFromParcel reads in exactly this order,
     * so reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(action)
        dest.writeString(label)
        dest.writeString(value)
    }

    fun getValue() = value


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigurableTracking> {
            override fun createFromParcel(source: Parcel): ConfigurableTracking {
                return ConfigurableTracking(source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<ConfigurableTracking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
