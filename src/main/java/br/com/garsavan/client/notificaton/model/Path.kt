/*
 * Holds a named link with an optional resource map, and is both Serializable and Parcelable.
 * CREATOR rebuilds instances from a parcel through the protected constructor.
 */
package br.com.garsavan.client.notificaton.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.net.URL

class Path(var name: String?, var href: URL?) : Serializable, Parcelable {
    var resource: LinkedHashMap<String, Any>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeSerializable(href)
            writeSerializable(resource)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Path> {
        override fun createFromParcel(parcel: Parcel): Path {
            return Path(parcel)
        }

        override fun newArray(size: Int): Array<Path?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as URL?
    ) {
        // resource is read after the primary constructor has consumed name and href, so it is the
        // third value in the parcel, matching writeToParcel's order; changing either side alone
        // breaks decoding.
        resource = parcel.readSerializable() as LinkedHashMap<String, Any>?
    }
}
