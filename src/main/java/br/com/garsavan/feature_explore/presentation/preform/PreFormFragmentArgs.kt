/*
 * Packs the pre-form screen's navigation arguments into a Bundle and reads them back out. toBundle
 * writes each field under a key matching its name, and fromBundle reads the same keys, so the key
 * strings in both methods must match for a round trip. fromBundle rejects a missing or null
 * formLink or rootName, and leaves categoryName and cluster null when they are absent.
 */
package br.com.garsavan.feature_explore.presentation.preform

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

data class PreFormFragmentArgs(
    val formLink: Link,
    val rootName: String,
    val categoryName: String? = null,
    val cluster: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Link class, not the instance, so every call takes the same
        // branch: Parcelable when Link implements it, otherwise Serializable.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("formLink", this.formLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("formLink", this.formLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("rootName", this.rootName)
        result.putString("categoryName", this.categoryName)
        result.putString("cluster", this.cluster)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreFormFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild the stored Link
            // with this module's classes.
            bundle.classLoader = PreFormFragmentArgs::class.java.classLoader
            val __formLink: Link?
            if (bundle.containsKey("formLink")) {
                if (!Parcelable::class.java.isAssignableFrom(Link::class.java) && !Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    throw UnsupportedOperationException(Link::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // bundle.get returns whichever form toBundle wrote, Parcelable or Serializable,
                // and the cast accepts either.
                __formLink = bundle.get("formLink") as Link?
                if (__formLink == null) {
                    throw IllegalArgumentException("Argument \"formLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formLink\" is missing and does not have an android:defaultValue")
            }

            val __rootName: String?
            if (bundle.containsKey("rootName")) {
                __rootName = bundle.getString("rootName")
                if (__rootName == null) {
                    throw IllegalArgumentException("Argument \"rootName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rootName\" is missing and does not have an android:defaultValue")
            }

            val __categoryName: String?
            __categoryName = if (bundle.containsKey("categoryName")) {
                bundle.getString("categoryName")
            } else {
                null
            }

            val __cluster: String?
            __cluster = if (bundle.containsKey("cluster")) {
                bundle.getString("cluster")
            } else {
                null
            }

            return PreFormFragmentArgs(__formLink, __rootName, __categoryName, __cluster)
        }
    }
}
