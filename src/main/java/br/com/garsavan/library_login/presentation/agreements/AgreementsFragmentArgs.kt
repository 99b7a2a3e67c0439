/*
 * Moves six sign-up values (phone number, name, mail, PIN code and two Link objects) between
 * navigation destinations by packing them into and out of an Android Bundle. toBundle writes each
 * property under a key equal to its name, and fromBundle reads those same keys back to rebuild the
 * object, so the key strings in both methods must match. Each Link is stored as Parcelable or as
 * Serializable, depending on which interface the Link class implements at runtime. fromBundle has
 * no defaults: an absent key or a null value throws instead of producing an object.
 */
package br.com.garsavan.library_login.presentation.agreements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

data class AgreementsFragmentArgs(
    val phoneNumber: String,
    val name: String,
    val mail: String,
    val signUpLink: Link,
    val sessionsLink: Link,
    val pinCode: String
) : NavArgs {
    
    /**
     * The casts below run only after isAssignableFrom has confirmed that Link implements the
     * target interface, so the warning that the cast can never succeed does not hold at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("name", this.name)
        result.putString("mail", this.mail)
        // Parcelable is checked first, so a Link that implemented both interfaces would be stored
        // as Parcelable. If Link implements neither, building the bundle throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("signUpLink", this.signUpLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("signUpLink", this.signUpLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // sessionsLink follows the same rule as signUpLink. Any change to Link's interfaces
        // affects both branches and both reads in fromBundle.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("sessionsLink", this.sessionsLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("sessionsLink", this.sessionsLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("pinCode", this.pinCode)
        return result
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementsFragmentArgs {
            // This gives the Bundle a class loader that can see Link, so an app-defined Parcelable
            // or Serializable stored in it can be rebuilt when it is read.
            bundle.setClassLoader(AgreementsFragmentArgs::class.java.classLoader)
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __mail : String?
            if (bundle.containsKey("mail")) {
                __mail = bundle.getString("mail")
                if (__mail == null) {
                    throw IllegalArgumentException("Argument \"mail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mail\" is missing and does not have an android:defaultValue")
            }
            val __signUpLink : Link?
            if (bundle.containsKey("signUpLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                        Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    // bundle.get returns whatever value was stored under the key. If a value of
                    // another type was put under "signUpLink", the cast to Link? throws
                    // ClassCastException.
                    __signUpLink = bundle.get("signUpLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__signUpLink == null) {
                    throw IllegalArgumentException("Argument \"signUpLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signUpLink\" is missing and does not have an android:defaultValue")
            }
            val __sessionsLink : Link?
            if (bundle.containsKey("sessionsLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                        Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __sessionsLink = bundle.get("sessionsLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__sessionsLink == null) {
                    throw IllegalArgumentException("Argument \"sessionsLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionsLink\" is missing and does not have an android:defaultValue")
            }
            val __pinCode : String?
            if (bundle.containsKey("pinCode")) {
                __pinCode = bundle.getString("pinCode")
                if (__pinCode == null) {
                    throw IllegalArgumentException("Argument \"pinCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinCode\" is missing and does not have an android:defaultValue")
            }
            // Every local has passed its null check, so each one is smart-cast to non-null and
            // passed in the same order as the constructor's properties.
            return AgreementsFragmentArgs(__phoneNumber, __name, __mail, __signUpLink, __sessionsLink,
                    __pinCode)
        }
    }
}
