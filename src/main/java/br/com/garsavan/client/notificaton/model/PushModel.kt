/*
 * Base push notification content: title and message back the NotificationContent properties, and
 * dialog holds an optional PushDialog. The model is parcelled in the order title, message, dialog,
 * which the parcel constructor mirrors. Subclasses such as PathPushModel replace writeToParcel
 * with their own layout.
 */
package br.com.garsavan.client.notificaton.model

import android.os.Parcel
import android.os.Parcelable
import br.com.garsavan.client.notificaton.content.NotificationContent
import br.com.garsavan.client.notificaton.model.dialog.PushDialog

open class PushModel(
    val title: String,
    val message: String,
    val dialog: PushDialog?
) : NotificationContent, Parcelable {
    override val notificationTitle: String
        get() = title

    override val notificationMessage: String
        get() = message

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(title)
            this.writeString(message)
            this.writeParcelable(dialog, 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushModel> = object : Parcelable.Creator<PushModel> {
            override fun createFromParcel(source: Parcel): PushModel = PushModel(source)

            override fun newArray(size: Int): Array<PushModel?> = arrayOfNulls(size)
        }

        val LINK_KEY = "link"
        val DIALOG_KEY = "dialog"
        val TITLE_KEY = "title"
        val MESSAGE_KEY = "message"
    }

    /**
     * Title and message must be non-null in the parcel, since a null string throws on !!. The
     * dialog is read with PushDialog's class loader.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(PushDialog::class.java.classLoader)
    )
}
