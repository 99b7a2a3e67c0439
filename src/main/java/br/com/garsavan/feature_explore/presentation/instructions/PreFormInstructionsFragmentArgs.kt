/*
 * Holds the typed arguments of the instruction screen and converts them to and from a Bundle under
 * fixed string keys. formLink and rootName are required. categoryName and cluster default to null,
 * and fromDeeplink defaults to false. A Link is written as Parcelable if its class implements that
 * interface, otherwise as Serializable, and otherwise an exception is thrown. Reading back accepts
 * either form.
 */
package br.com.garsavan.feature_explore.presentation.instructions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.garsavan.library_login.data.remote.hal.Link

import java.io.Serializable

data class PreFormInstructionsFragmentArgs(
    val formLink: Link,
    val rootName: String,
    val categoryName: String? = null,
    val fromDeeplink: Boolean = false,
    val cluster: String? = null
) : NavArgs {
    /**
     * The casts cannot be proven at compile time, so the runtime isAssignableFrom checks guard
     * each one.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Link that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("formLink", this.formLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("formLink", this.formLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("rootName", this.rootName)
        result.putString("categoryName", this.categoryName)
        result.putBoolean("fromDeeplink", this.fromDeeplink)
        result.putString("cluster", this.cluster)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreFormInstructionsFragmentArgs {
            // The bundle gets this class's loader so the stored Link can be rebuilt from its
            // parcelled or serialized form.
            bundle.setClassLoader(PreFormInstructionsFragmentArgs::class.java.classLoader)
            val __formLink : Link?
            if (bundle.containsKey("formLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                        Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    // bundle.get returns the value whichever way it was stored, so a single cast
                    // to Link covers both cases.
                    __formLink = bundle.get("formLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a key that is
                // missing.
                if (__formLink == null) {
                    throw IllegalArgumentException("Argument \"formLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formLink\" is missing and does not have an android:defaultValue")
            }
            val __rootName : String?
            if (bundle.containsKey("rootName")) {
                __rootName = bundle.getString("rootName")
                if (__rootName == null) {
                    throw IllegalArgumentException("Argument \"rootName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rootName\" is missing and does not have an android:defaultValue")
            }
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                // A key that is present but null, as toBundle writes for a null categoryName,
                // reads back as null, the same as a missing key.
                __categoryName = bundle.getString("categoryName")
            } else {
                __categoryName = null
            }
            val __fromDeeplink : Boolean
            if (bundle.containsKey("fromDeeplink")) {
                // A missing key falls back to false, which matches the constructor default.
                __fromDeeplink = bundle.getBoolean("fromDeeplink")
            } else {
                __fromDeeplink = false
            }
            val __cluster: String?
            if (bundle.containsKey("cluster")) {
                __cluster = bundle.getString("cluster")
            } else {
                __cluster = null
            }
            // For example, args(link, "root") passed through toBundle and then fromBundle gives an
            // equal data-class instance, with categoryName null and fromDeeplink false.
            return PreFormInstructionsFragmentArgs(__formLink, __rootName, __categoryName, __fromDeeplink, __cluster)
        }
    }
}
