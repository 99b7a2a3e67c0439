/*
 * Holds the five navigation arguments of the message screen and converts them to and from a
 * Bundle. toBundle writes each model as Parcelable or Serializable, depending on which interface
 * its class implements, checked by reflection at run time, and fromBundle reads the same keys
 * back. requestDetails, cliName and cliId must be present, and the first two non-null, or
 * fromBundle throws IllegalArgumentException. proDetails and requestUuid fall back to null when
 * their keys are absent. The key strings are repeated in both methods, so renaming one means
 * changing both.
 */
package br.com.garsavan.feature_management.presentation.promessage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import java.io.Serializable

/**
 * The defaults on proDetails and requestUuid let callers omit them, matching the null fallbacks in
 * fromBundle.
 */
data class ProMessageFragmentArgs(
    val requestDetails: RequestDetailsResponse,
    val proDetails: ProDetailsResponse? = null,
    val cliName: String,
    val cliId: Int,
    val requestUuid: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            __result.putParcelable("requestDetails", requestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
            __result.putSerializable("requestDetails", requestDetails as Serializable)
        } else {
            // requestDetails is required, so a model class with neither interface aborts the whole
            // conversion.
            throw UnsupportedOperationException(
                RequestDetailsResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // There is no else branch here: with neither interface, the proDetails key is not written,
        // and fromBundle then yields null.
        if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            // A null proDetails is stored as a null value under the key, so containsKey stays true
            // and fromBundle reads it back as null.
            __result.putParcelable("proDetails", this.proDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            __result.putSerializable("proDetails", this.proDetails as Serializable?)
        }
        __result.putString("cliName", this.cliName)
        __result.putInt("cliId", this.cliId)
        __result.putString("requestUuid", this.requestUuid)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProMessageFragmentArgs {
            // Setting the class loader lets the Bundle instantiate the app's model classes when
            // unparcelling them.
            bundle.classLoader = ProMessageFragmentArgs::class.java.classLoader
            val __requestDetails: RequestDetailsResponse
            if (bundle.containsKey("requestDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)
                ) {
                    // A key present with a null value is rejected, because requestDetails is
                    // non-null.
                    __requestDetails = bundle.get("requestDetails") as RequestDetailsResponse?
                        ?: throw IllegalArgumentException("Argument \"requestDetails\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        RequestDetailsResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestDetails\" is missing and does not have an android:defaultValue")
            }
            // Starts as null, so an absent key keeps the same default as the constructor.
            var __proDetails: ProDetailsResponse? = null
            if (bundle.containsKey("proDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)
                ) {
                    // A stored null is accepted here, since proDetails is nullable.
                    __proDetails = bundle.get("proDetails") as ProDetailsResponse?
                } else {
                    throw UnsupportedOperationException(
                        ProDetailsResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            val __cliName: String?
            if (bundle.containsKey("cliName")) {
                __cliName = bundle.getString("cliName")
                // A stored null value passes containsKey but is still refused, because cliName is
                // non-null.
                if (__cliName == null) {
                    throw IllegalArgumentException("Argument \"cliName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cliName\" is missing and does not have an android:defaultValue")
            }
            val __cliId: Int
            if (bundle.containsKey("cliId")) {
                // The containsKey check above matters because Bundle.getInt returns 0 for a
                // missing key, so without it an absent cliId would silently become 0.
                __cliId = bundle.getInt("cliId")
            } else {
                throw IllegalArgumentException("Required argument \"cliId\" is missing and does not have an android:defaultValue")
            }
            var __requestUuid: String? = null
            // A stored null and an absent key both end up as null.
            if (bundle.containsKey("requestUuid")) {
                __requestUuid = bundle.getString("requestUuid")
            }
            return ProMessageFragmentArgs(
                __requestDetails,
                __proDetails,
                __cliName,
                __cliId,
                __requestUuid
            )
        }
    }
}
