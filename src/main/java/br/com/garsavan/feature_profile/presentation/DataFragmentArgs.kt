/*
 * Holds DataFragment's single required UserInfo argument and converts it to and from a Bundle
 * under the key "userInfo". The storage form is chosen at runtime by checking Parcelable before
 * Serializable. A type implementing neither makes both directions throw
 * UnsupportedOperationException.
 */
package br.com.garsavan.feature_profile.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_core.remote.model.UserInfo
import java.io.Serializable

data class DataFragmentArgs(
  val userInfo: UserInfo
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // When UserInfo implements both interfaces, this branch wins and it is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.putParcelable("userInfo", this.userInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.putSerializable("userInfo", this.userInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DataFragmentArgs {
      // This sets the class loader so a parcelled UserInfo can be rebuilt with this module's
      // classes.
      bundle.classLoader = DataFragmentArgs::class.java.classLoader
      val __userInfo : UserInfo?
      if (bundle.containsKey("userInfo")) {
        if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
          __userInfo = bundle.get("userInfo") as UserInfo?
        } else {
          throw UnsupportedOperationException(UserInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The argument has no default and must be non-null, so a missing key and a stored null
        // both throw IllegalArgumentException.
        if (__userInfo == null) {
          throw IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue")
      }
      return DataFragmentArgs(__userInfo)
    }
  }
}
