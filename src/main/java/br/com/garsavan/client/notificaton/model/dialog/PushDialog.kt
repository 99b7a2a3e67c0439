/*
 * Describes a dialog with a title, a message and up to two actions, and parcels it. Title and
 * message are written as strings and the actions through Java serialization, which is why
 * DialogAction is Serializable.
 */
package br.com.garsavan.client.notificaton.model.dialog

import android.os.Parcel
import android.os.Parcelable

data class PushDialog(
    val title: String,
    val message: String,
    val positiveAction: DialogAction?,
    val negativeAction: DialogAction?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushDialog> = object : Parcelable.Creator<PushDialog> {
            override fun createFromParcel(source: Parcel): PushDialog = PushDialog(source)

            override fun newArray(size: Int): Array<PushDialog?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(title)
            this.writeString(message)
            this.writeSerializable(positiveAction)
            this.writeSerializable(negativeAction)
        }
    }

    override fun describeContents() = 0

    /**
     * Reads the fields in writeToParcel's order; a null title or message throws on !!, while an
     * absent action comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as DialogAction?,
        source.readSerializable() as DialogAction?
    )
}
