/*
 * Wraps the single required navigation argument, a RequestDetailsResponse, and converts it to and
 * from a Bundle under the key "requestDetails". toBundle stores it as Parcelable when the type
 * implements Parcelable, otherwise as Serializable. fromBundle reads it back and rejects a bundle
 * where the key is absent or maps to null. Both methods throw UnsupportedOperationException when
 * the type implements neither interface.
 */
package br.com.garsavan.feature_management.presentation.infodetails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse

import java.io.Serializable

data class InfoDetailsFragmentArgs(val requestDetails: RequestDetailsResponse) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; Parcelable wins when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            result.putParcelable("requestDetails", this.requestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            result.putSerializable("requestDetails", this.requestDetails as Serializable)
        } else {
            throw UnsupportedOperationException(RequestDetailsResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDetailsFragmentArgs {
            // Sets the class loader before reading so the stored object can be unmarshalled into
            // this module's classes.
            bundle.classLoader = InfoDetailsFragmentArgs::class.java.classLoader
            val __requestDetails : RequestDetailsResponse?
            if (bundle.containsKey("requestDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java) ||
				    Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
                    __requestDetails = bundle.get("requestDetails") as RequestDetailsResponse?
                } else {
                    throw UnsupportedOperationException(RequestDetailsResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, which keeps requestDetails non-null for
                // the constructor below.
                if (__requestDetails == null) {
                    throw IllegalArgumentException("Argument \"requestDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestDetails\" is missing and does not have an android:defaultValue")
            }
            return InfoDetailsFragmentArgs(__requestDetails)
        }
    }
}
