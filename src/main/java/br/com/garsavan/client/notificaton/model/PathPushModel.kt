/*
 * Extends PushModel with a list of Path links and an optional request payload, and replaces its
 * parcel layout. writeToParcel puts the paths first, then title, message, dialog and payload, and
 * the parcel constructor reads them back in that order. Such a parcel must therefore be read with
 * this class's CREATOR, not PushModel's.
 */
package br.com.garsavan.client.notificaton.model

import android.os.Parcel
import android.os.Parcelable
import br.com.garsavan.client.notificaton.model.dialog.PushDialog

class PathPushModel(
    val paths: List<Path>,
    title: String,
    message: String,
    dialog: PushDialog?,
    val payload: PathPayloadModel?
) : PushModel(title, message, dialog), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeTypedList(paths)
            this.writeString(title)
            this.writeString(message)
            this.writeParcelable(dialog, 0)
            this.writeParcelable(payload, 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathPushModel> =
            object : Parcelable.Creator<PathPushModel> {
                override fun createFromParcel(source: Parcel): PathPushModel = PathPushModel(
                    source
                )

                override fun newArray(size: Int): Array<PathPushModel?> = arrayOfNulls(size)
            }

        const val PATH_KEY = "path"
    }

    /**
     * A null typed list becomes an empty ArrayList, while a null title or message throws on the !!
     * assertion.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Path.CREATOR) ?: ArrayList(),
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(PushDialog::class.java.classLoader),
        source.readParcelable(PathPayloadModel::class.java.classLoader)
    )
}
