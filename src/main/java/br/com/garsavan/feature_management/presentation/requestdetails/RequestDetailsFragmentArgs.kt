/*
 * Moves the request details screen's navigation arguments in and out of a Bundle: toBundle writes
 * each field under its property name and fromBundle reads the same keys back. Link and Request
 * values are stored as Parcelable or Serializable, whichever their class implements, checked at
 * runtime with isAssignableFrom, with Parcelable tried first. Only currentState is required; the
 * other fields fall back to null, or false for openInfo, when their key is absent.
 */
package br.com.garsavan.feature_management.presentation.requestdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * currentState has no default, so every caller must supply it, which matches fromBundle's rule
 * that its key must be present.
 */
data class RequestDetailsFragmentArgs(
  val requestLink: Link? = null,
  val profilesLink: Link? = null,
  val type: String? = null,
  val requestUuid: String? = null,
  val request: Request? = null,
  val serviceName: String? = null,
  val currentState: Int,
  val openInfo: Boolean = false,
  val proDetailsUrl: Link? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If Link implemented neither interface, no key would be written, and fromBundle would then
    // treat requestLink as absent and yield null rather than throw.
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      // A null requestLink is still stored under its key, so fromBundle finds the key and casts
      // the stored null back to null.
      result.putParcelable("requestLink", this.requestLink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("requestLink", this.requestLink as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("profilesLink", this.profilesLink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("profilesLink", this.profilesLink as Serializable?)
    }
    result.putString("type", this.type)
    result.putString("requestUuid", this.requestUuid)
    if (Parcelable::class.java.isAssignableFrom(Request::class.java)) {
      result.putParcelable("request", this.request as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Request::class.java)) {
      result.putSerializable("request", this.request as Serializable?)
    }
    result.putString("serviceName", this.serviceName)
    // Always written as an Int, which lets the required read in fromBundle succeed for any bundle
    // built here.
    result.putInt("currentState", this.currentState)
    result.putBoolean("openInfo", this.openInfo)
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("proDetailsUrl", this.proDetailsUrl as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("proDetailsUrl", this.proDetailsUrl as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): RequestDetailsFragmentArgs {
      // Set before any read so that Parcelable and Serializable values are resolved through this
      // class's loader.
      bundle.classLoader = RequestDetailsFragmentArgs::class.java.classLoader
      val result = RequestDetailsFragmentArgs(
        requestLink =
          if (bundle.containsKey("requestLink")) {
            if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
              Serializable::class.java.isAssignableFrom(Link::class.java)) {
                // bundle.get returns an untyped object; the cast throws ClassCastException if a
                // value of another type was stored under this key.
                bundle.get("requestLink") as Link?
            }
            else {
              throw UnsupportedOperationException(Link::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          }
          else  {
            null
          },
          profilesLink =
          if (bundle.containsKey("profilesLink")) {
              if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                  Serializable::class.java.isAssignableFrom(Link::class.java)) {
                  bundle.get("profilesLink") as Link?
              } else {
                  throw UnsupportedOperationException(
                      Link::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum."
                  )
              }
          } else {
              null
          },
        type = if (bundle.containsKey("type")) {
            // getString returns null both for a stored null and for a non-String value under the
            // key.
            bundle.getString("type")
        } else {
            null
        },
        requestUuid = if (bundle.containsKey("requestUuid")) {
            bundle.getString("requestUuid")
        } else {
            null
        },
        request =
        if (bundle.containsKey("request")) {
            if (Parcelable::class.java.isAssignableFrom(Request::class.java) ||
                Serializable::class.java.isAssignableFrom(Request::class.java)) {
                bundle.get("request") as Request?
            } else {
                throw UnsupportedOperationException(
                    Request::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        } else {
            null
        },
        serviceName = if (bundle.containsKey("serviceName")) {
            bundle.getString("serviceName")
        } else {
            null
        },
        currentState = if (bundle.containsKey("currentState")) {
          // Unlike the optional fields, a missing key here aborts with IllegalArgumentException.
          // For example, a bundle holding only requestUuid fails at this point.
          bundle.getInt("currentState")
        } else {
          throw IllegalArgumentException("Required argument \"currentState\" is missing and does not have an android:defaultValue")
        },
        openInfo = if (bundle.containsKey("openInfo")) {
          // A present key holding a non-Boolean value also yields false, because getBoolean falls
          // back to its default.
          bundle.getBoolean("openInfo")
        } else {
          false
        },
        proDetailsUrl = if (bundle.containsKey("proDetailsUrl")) {
            if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                Serializable::class.java.isAssignableFrom(Link::class.java)) {
                bundle.get("proDetailsUrl") as Link?
            } else {
                throw UnsupportedOperationException(
                    Link::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        } else  {
            null
        }
      )
      return result
    }
  }
}
