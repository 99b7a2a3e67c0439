/*
 * Carries the sign-up values passed to the name screen and converts them to and from an Android
 * Bundle. toBundle writes each property under a key equal to its name, and fromBundle reads the
 * same keys back, so the two must stay in step. Link values are stored as Parcelable when Link
 * implements that interface, and otherwise as Serializable, as decided by a runtime check.
 * fromBundle rejects any missing or null argument instead of falling back to defaults.
 */
package br.com.garsavan.library_login.presentation.name

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.garsavan.library_login.data.remote.hal.Link

import java.io.Serializable

/**
 * All five properties are non-null; the typed name is not among them and is added only when
 * navigating on to the mail screen.
 */
data class NameFragmentArgs(
    val phoneNumber: String,
    val mailLink: Link,
    val signUpLink: Link,
    val sessionsLink: Link,
    val pinCode: String
) : NavArgs {
    /**
     * The annotation silences the warning on the as Parcelable and as Serializable casts, which
     * are reached only after isAssignableFrom confirms that Link implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        // Parcelable is tried first, so a Link that implements both is stored with putParcelable;
        // if Link implements neither, the mailLink step throws UnsupportedOperationException and
        // no Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("mailLink", this.mailLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("mailLink", this.mailLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("signUpLink", this.signUpLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("signUpLink", this.signUpLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("sessionsLink", this.sessionsLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("sessionsLink", this.sessionsLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // pinCode is written after the three links; the order of writes has no effect on
        // fromBundle, which reads by key.
        result.putString("pinCode", this.pinCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NameFragmentArgs {
            // Gives the Bundle this class's loader to use when it unmarshals the stored Link
            // objects.
            bundle.setClassLoader(NameFragmentArgs::class.java.classLoader)
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __mailLink : Link?
            if (bundle.containsKey("mailLink")) {
                // This is the same interface check as in toBundle; it looks at the Link class, not
                // at the stored value.
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    // get returns whatever was stored, whichever way it was put, so one read
                    // covers both storage paths; a value of another type makes the cast throw
                    // ClassCastException.
                    __mailLink = bundle.get("mailLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mailLink == null) {
                    throw IllegalArgumentException("Argument \"mailLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mailLink\" is missing and does not have an android:defaultValue")
            }
            val __signUpLink : Link?
            if (bundle.containsKey("signUpLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __signUpLink = bundle.get("signUpLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__signUpLink == null) {
                    throw IllegalArgumentException("Argument \"signUpLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signUpLink\" is missing and does not have an android:defaultValue")
            }
            val __sessionsLink : Link?
            if (bundle.containsKey("sessionsLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __sessionsLink = bundle.get("sessionsLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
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
            // Every earlier branch either assigned a non-null value or threw, so all five locals
            // are smart-cast to non-null here for the constructor.
            return NameFragmentArgs(__phoneNumber, __mailLink, __signUpLink, __sessionsLink, __pinCode)
        }
    }
}
