/*
 * Holds the two required arguments of the review-details screen and converts them to and from a
 * Bundle under the keys "proDetails" and "stars". toBundle writes each value as a Parcelable when
 * its class implements Parcelable, otherwise as a Serializable, and throws if the class implements
 * neither. fromBundle reverses this and rejects a missing key or a stored null with
 * IllegalArgumentException. The key strings must match in both methods, because the fragment reads
 * its arguments through fromBundle.
 */
package br.com.garsavan.feature_management.presentation.reviewdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.library_commons.components.widget.RequestStarsEnum
import java.io.Serializable

/**
 * Both fields are non-null, so a built instance always has a value for each key.
 */
data class ReviewDetailsFragmentArgs(
    val proDetails: ProDetailsResponse,
    val stars: RequestStarsEnum
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, and Parcelable wins when a class
        // implements both.
        if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            result.putParcelable("proDetails", this.proDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)) {
            result.putSerializable("proDetails", this.proDetails as Serializable)
        } else {
            throw UnsupportedOperationException(ProDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Enum classes always implement Serializable, so RequestStarsEnum takes the
        // putSerializable branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RequestStarsEnum::class.java)) {
            result.putParcelable("stars", this.stars as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestStarsEnum::class.java)) {
            result.putSerializable("stars", this.stars as Serializable)
        } else {
            throw UnsupportedOperationException(RequestStarsEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke fromBundle as a static method.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app-defined classes that the
            // default loader cannot find.
            bundle.classLoader = ReviewDetailsFragmentArgs::class.java.classLoader
            val __proDetails: ProDetailsResponse?
            if (bundle.containsKey("proDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ProDetailsResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(ProDetailsResponse::class.java)
                ) {
                    // The nullable cast turns a stored null into the explicit error below; a value
                    // of the wrong type throws ClassCastException instead.
                    val response = bundle.get("proDetails") as ProDetailsResponse?
                    if (response == null) {
                        throw IllegalArgumentException("Argument \"proDetails\" is marked as non-null but was passed a null value.")
                    }
                    __proDetails = response
                } else {
                    throw UnsupportedOperationException(ProDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Neither argument has a default, so an absent key is an error, not a fallback.
                throw IllegalArgumentException("Required argument \"proDetails\" is missing and does not have an android:defaultValue")
            }
            val __stars: RequestStarsEnum?
            if (bundle.containsKey("stars")) {
                if (Parcelable::class.java.isAssignableFrom(RequestStarsEnum::class.java)
                    || Serializable::class.java.isAssignableFrom(RequestStarsEnum::class.java)
                ) {
                    // Same rule as proDetails: the key must be present and its value non-null.
                    val rse = bundle.get("stars") as RequestStarsEnum?
                    if (rse == null) {
                        throw IllegalArgumentException("Argument \"stars\" is marked as non-null but was passed a null value.")
                    }
                    __stars = rse
                } else {
                    throw UnsupportedOperationException(RequestStarsEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stars\" is missing and does not have an android:defaultValue")
            }
            // Both locals are definitely assigned here, because every other path has already
            // thrown.
            return ReviewDetailsFragmentArgs(__proDetails, __stars)
        }
    }
}
