/*
 * Holds the six arguments the mail screen needs and converts them to and from a Bundle, using keys
 * equal to the property names. toBundle writes the strings directly and writes each Link as
 * Parcelable or Serializable, whichever interface Link implements when checked at run time.
 * fromBundle reads the same keys back, throwing IllegalArgumentException for any key that is
 * absent or mapped to null. It throws UnsupportedOperationException if Link implements neither
 * interface. Whatever builds the bundle for this screen must therefore use exactly these key
 * names.
 */
package br.com.garsavan.library_login.presentation.mail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * All six properties are non-null; MailFragment reads them through navArgs and forwards all but
 * mailLink to the next screen.
 */
data class MailFragmentArgs(
  val phoneNumber: String,
  val name: String,
  val mailLink: Link,
  val signUpLink: Link,
  val sessionsLink: Link,
  val pinCode: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneNumber", this.phoneNumber)
    result.putString("name", this.name)
    // Parcelable is tested first, so a Link implementing both interfaces is stored as Parcelable;
    // if it implements neither, the bundle is never returned.
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("mailLink", this.mailLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("mailLink", this.mailLink as Serializable)
    } else {
      throw UnsupportedOperationException(Link::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same type test is repeated for each link; because all three share the type Link, all
    // three always take the same branch.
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
    result.putString("pinCode", this.pinCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MailFragmentArgs {
      // Points the bundle at this library's class loader so the Link values can be instantiated
      // when the bundle is unparcelled.
      bundle.setClassLoader(MailFragmentArgs::class.java.classLoader)
      // Each key follows one rule: an absent key and a key mapped to null both throw
      // IllegalArgumentException, with different messages; for example, a bundle with phoneNumber
      // set to null reports a null value, while one lacking phoneNumber reports a missing
      // argument.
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
      val __mailLink : Link?
      if (bundle.containsKey("mailLink")) {
        // Only the declared type Link is tested here; the stored value is fetched untyped and
        // cast, so a value of some other class under mailLink fails with ClassCastException
        // instead.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
            Serializable::class.java.isAssignableFrom(Link::class.java)) {
          __mailLink = bundle.get("mailLink") as Link?
        } else {
          throw UnsupportedOperationException(Link::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mailLink == null) {
          throw IllegalArgumentException("Argument \"mailLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mailLink\" is missing and does not have an android:defaultValue")
      }
      val __signUpLink : Link?
      if (bundle.containsKey("signUpLink")) {
        if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
            Serializable::class.java.isAssignableFrom(Link::class.java)) {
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
      // Reached only after all six null checks have thrown or passed, so the nullable locals
      // smart-cast to the non-null constructor parameters.
      return MailFragmentArgs(__phoneNumber, __name, __mailLink, __signUpLink, __sessionsLink,
          __pinCode)
    }
  }
}
