/*
 * Carries the three required navigation arguments of the step-by-step screen and converts them to
 * and from an Android Bundle under the keys "formLink", "rootName" and "categoryName". toBundle
 * writes each field, choosing parcelable or serializable storage for the link at runtime.
 * fromBundle reads the same keys back and rejects a missing or null value with
 * IllegalArgumentException. Both methods must use the same key strings, or a round trip through
 * the Bundle fails.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

data class StepByStepFragmentArgs(
    val formLink: Link,
    val rootName: String,
    val categoryName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the Link class, not the instance, so every link takes the same branch;
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // parcel.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("formLink", this.formLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("formLink", this.formLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("rootName", this.rootName)
        result.putString("categoryName", this.categoryName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepByStepFragmentArgs {
            // The bundle needs this class loader to unparcel a stored Link, since its class comes
            // from another module.
            bundle.setClassLoader(StepByStepFragmentArgs::class.java.classLoader)
            val __formLink : Link
            if (bundle.containsKey("formLink")) {
                if (!Parcelable::class.java.isAssignableFrom(Link::class.java) && !Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get reads the value back whichever way toBundle stored it; a stored null
                // becomes null through the cast and is rejected by the elvis throw.
                __formLink = bundle.get("formLink") as Link?
                        ?: throw IllegalArgumentException("Argument \"formLink\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"formLink\" is missing and does not have an android:defaultValue")
            }
            val __rootName : String
            if (bundle.containsKey("rootName")) {
                // getString returns null for a null value and also for a non-string value under
                // this key, so both cases end in the non-null error.
                __rootName = bundle.getString("rootName") ?: throw IllegalArgumentException("Argument \"rootName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rootName\" is missing and does not have an android:defaultValue")
            }
            val __categoryName : String
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName") ?: throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle holding a link with rootName "A" and categoryName "B" yields
            // args equal to the ones that produced it. If any key is absent, construction is never
            // reached.
            return StepByStepFragmentArgs(__formLink, __rootName, __categoryName)
        }
    }
}
