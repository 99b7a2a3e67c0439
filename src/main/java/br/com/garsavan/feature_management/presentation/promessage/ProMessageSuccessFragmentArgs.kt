/*
 * Holds the success screen's arguments and converts them to and from a Bundle under the keys
 * proName, requestDetails, proDetails and cliId. toBundle writes what fromBundle reads back, so
 * both must use the same keys and storage forms. Each model type is stored as Parcelable or
 * Serializable, chosen at run time by checking which interface its class implements.
 */
package br.com.garsavan.feature_management.presentation.promessage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import java.io.Serializable

data class ProMessageSuccessFragmentArgs(
    val proName: String,
    val requestDetails: RequestDetailsResponse,
    val proDetails: ProDetailsResponse? = null,
    val cliId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("proName", this.proName)
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable. A class with neither interface makes the call throw, because this argument
        // is required.
        if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            result.putParcelable("requestDetails", this.requestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            result.putSerializable("requestDetails", this.requestDetails as Serializable)
        } else {
            throw UnsupportedOperationException(
                RequestDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike requestDetails, a class with neither interface leaves proDetails out of the
        // bundle without an error. A null value is stored as a present key holding null.
        if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            result.putParcelable("proDetails", this.proDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            result.putSerializable("proDetails", this.proDetails as Serializable?)
        }
        result.putInt("cliId", this.cliId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): ProMessageSuccessFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own model classes when it
            // unmarshals them.
            bundle.classLoader = ProMessageSuccessFragmentArgs::class.java.classLoader
            val __proName : String?
            if (bundle.containsKey("proName")) {
                __proName = bundle.getString("proName")
                // A key that is present but holds null is rejected the same way as a missing key.
                if (__proName == null) {
                    throw IllegalArgumentException("Argument \"proName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"proName\" is missing and does not have an android:defaultValue")
            }
            val __requestDetails : RequestDetailsResponse?
            if (bundle.containsKey("requestDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java) || Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
                    // get returns the stored object whichever way it was saved, so this one cast
                    // covers both the Parcelable and the Serializable form.
                    __requestDetails = bundle.get("requestDetails") as RequestDetailsResponse?
                } else {
                    throw UnsupportedOperationException(
                        RequestDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__requestDetails == null) {
                    throw IllegalArgumentException("Argument \"requestDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestDetails\" is missing and does not have an android:defaultValue")
            }
            val __proDetails : ProDetailsResponse?
            if (bundle.containsKey("proDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java) || Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
                    __proDetails = bundle.get("proDetails") as ProDetailsResponse?
                } else {
                    throw UnsupportedOperationException(
                        ProDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // proDetails is the only optional argument. A missing key becomes null, which
                // matches the constructor default.
                __proDetails = null
            }
            val __cliId : Int
            if (bundle.containsKey("cliId")) {
                // getInt is reached only when the key exists, so its zero fallback never stands in
                // for a missing client id.
                __cliId = bundle.getInt("cliId")
            } else {
                throw IllegalArgumentException("Required argument \"cliId\" is missing and does not have an android:defaultValue")
            }
            return ProMessageSuccessFragmentArgs(__proName, __requestDetails, __proDetails, __cliId)
        }
    }
}
