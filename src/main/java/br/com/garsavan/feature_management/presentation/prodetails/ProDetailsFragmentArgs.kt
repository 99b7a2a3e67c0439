/*
 * Packs and unpacks the navigation arguments of the pro details screen: two Link values, a
 * RequestDetailsResponse, an optional Lead and an optional request UUID. toBundle writes each
 * value under a fixed key, storing it as Parcelable or Serializable depending on its declared
 * class, and fromBundle reads the same keys back, so the key strings in both methods must stay
 * identical. In fromBundle, a required argument that is missing or holds null throws
 * IllegalArgumentException, while an absent optional one becomes null. An object argument whose
 * class is neither Parcelable nor Serializable throws UnsupportedOperationException, except for
 * lead in toBundle.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * Implements NavArgs; lead and requestUuid default to null so callers may omit them, which matches
 * the null fallback fromBundle uses when their keys are absent.
 */
data class ProDetailsFragmentArgs(
  val proDetailsLink: Link,
  val reviewLink: Link,
  val request: RequestDetailsResponse,
  val lead: Lead? = null,
  val requestUuid: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a class implementing both is stored as
    // Parcelable; the test uses the declared class, not the runtime value.
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("proDetailsLink", this.proDetailsLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("proDetailsLink", this.proDetailsLink as Serializable)
    } else {
      throw UnsupportedOperationException(Link::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("reviewLink", this.reviewLink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("reviewLink", this.reviewLink as Serializable)
    } else {
      throw UnsupportedOperationException(Link::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
      result.putParcelable("request", this.request as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
      result.putSerializable("request", this.request as Serializable)
    } else {
      throw UnsupportedOperationException(RequestDetailsResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Lead has no else branch, so an unsupported Lead class just leaves the key out and fromBundle
    // then yields null for it.
    if (Parcelable::class.java.isAssignableFrom(Lead::class.java)) {
      // The nullable cast lets a null lead be stored as a null value; fromBundle accepts that
      // because lead has no null check.
      result.putParcelable("lead", this.lead as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lead::class.java)) {
      result.putSerializable("lead", this.lead as Serializable?)
    }
    // putString also stores null, so the requestUuid key is present in every bundle toBundle
    // builds.
    result.putString("requestUuid", this.requestUuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProDetailsFragmentArgs {
      // Setting the class loader before any read lets the bundle rebuild this module's Parcelable
      // classes when it unparcels.
      bundle.classLoader = ProDetailsFragmentArgs::class.java.classLoader
      val __proDetailsLink : Link?
      if (bundle.containsKey("proDetailsLink")) {
        if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
            Serializable::class.java.isAssignableFrom(Link::class.java)) {
          // bundle.get returns the stored object whichever way it was written, so one read covers
          // both the Parcelable and the Serializable case.
          __proDetailsLink = bundle.get("proDetailsLink") as Link?
          if (__proDetailsLink == null) {
            throw IllegalArgumentException("Argument \"proDetailsLink\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Link::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"proDetailsLink\" is missing and does not have an android:defaultValue")
      }
      val __reviewLink : Link?
      if (bundle.containsKey("reviewLink")) {
        if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
            Serializable::class.java.isAssignableFrom(Link::class.java)) {
          __reviewLink = bundle.get("reviewLink") as Link?
          if (__reviewLink == null) {
            throw IllegalArgumentException("Argument \"reviewLink\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Link::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reviewLink\" is missing and does not have an android:defaultValue")
      }
      val __request : RequestDetailsResponse?
      if (bundle.containsKey("request")) {
        if (Parcelable::class.java.isAssignableFrom(RequestDetailsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(RequestDetailsResponse::class.java)) {
          __request = bundle.get("request") as RequestDetailsResponse?
          if (__request == null) {
            throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(RequestDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
      }
      val __lead : Lead?
      if (bundle.containsKey("lead")) {
        if (Parcelable::class.java.isAssignableFrom(Lead::class.java) ||
            Serializable::class.java.isAssignableFrom(Lead::class.java)) {
          __lead = bundle.get("lead") as Lead?
        } else {
          throw UnsupportedOperationException(Lead::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __lead = null
      }
      val __requestUuid : String?
      if (bundle.containsKey("requestUuid")) {
        __requestUuid = bundle.getString("requestUuid")
      } else {
        __requestUuid = null
      }
      // Arguments are passed in constructor order, the same order toBundle writes them.
      return ProDetailsFragmentArgs(__proDetailsLink, __reviewLink, __request, __lead, __requestUuid)
    }
  }
}
