/*
 * Carries a request id in a push payload, parcelled as a single int and rendered as JSON through
 * Gson.
 */
package br.com.garsavan.client.notificaton.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class PathPayloadModel(val requestId: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.requestId)
    }

    override fun describeContents() = 0

    /**
     * Gson serializes instance fields by reflection and skips static ones such as CREATOR, so
     * requestId 7 becomes {"requestId":7}.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathPayloadModel> =
            object : Parcelable.Creator<PathPayloadModel> {
                override fun createFromParcel(source: Parcel): PathPayloadModel = PathPayloadModel(
                    source
                )

                override fun newArray(size: Int): Array<PathPayloadModel?> = arrayOfNulls(size)
            }
    }

    constructor(source: Parcel) : this(
        source.readInt()
    )
}
