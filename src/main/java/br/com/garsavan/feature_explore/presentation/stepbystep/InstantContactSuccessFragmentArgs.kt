/*
 * Holds the four arguments for the instant contact success screen and converts them to and from a
 * Bundle, using keys equal to the property names. toBundle stores Link as Parcelable or
 * Serializable, depending on which one the class implements. fromBundle reads each key back and
 * rejects a missing key or a null value with IllegalArgumentException.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

public data class InstantContactSuccessFragmentArgs(
  public val rootName: String,
  public val proLink: Link,
  public val requestUuid: String,
  public val requestId: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("rootName", this.rootName)
    // Parcelable is checked first, so a Link implementing both interfaces is stored as Parcelable;
    // implementing neither throws.
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("proLink", this.proLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("proLink", this.proLink as Serializable)
    } else {
      throw UnsupportedOperationException(Link::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("requestUuid", this.requestUuid)
    result.putInt("requestId", this.requestId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InstantContactSuccessFragmentArgs {
      // Sets the bundle's class loader so the Link value can be unmarshalled with the classes
      // visible to this code.
      bundle.classLoader = InstantContactSuccessFragmentArgs::class.java.classLoader
      val __rootName : String?
      if (bundle.containsKey("rootName")) {
        __rootName = bundle.getString("rootName")
        if (__rootName == null) {
          throw IllegalArgumentException("Argument \"rootName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootName\" is missing and does not have an android:defaultValue")
      }
      val __proLink : Link?
      if (bundle.containsKey("proLink")) {
        if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
            Serializable::class.java.isAssignableFrom(Link::class.java)) {
          // bundle.get returns whichever form toBundle stored, so one cast covers both the
          // Parcelable and Serializable paths.
          __proLink = bundle.get("proLink") as Link?
        } else {
          throw UnsupportedOperationException(Link::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__proLink == null) {
          throw IllegalArgumentException("Argument \"proLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"proLink\" is missing and does not have an android:defaultValue")
      }
      val __requestUuid : String?
      if (bundle.containsKey("requestUuid")) {
        __requestUuid = bundle.getString("requestUuid")
        if (__requestUuid == null) {
          throw IllegalArgumentException("Argument \"requestUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestUuid\" is missing and does not have an android:defaultValue")
      }
      val __requestId : Int
      if (bundle.containsKey("requestId")) {
        // requestId is a primitive Int, so only a missing key is rejected and no null check
        // exists; a value of another type under this key reads as 0.
        __requestId = bundle.getInt("requestId")
      } else {
        throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
      }
      return InstantContactSuccessFragmentArgs(__rootName, __proLink, __requestUuid, __requestId)
    }
  }
}
