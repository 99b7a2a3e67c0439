/*
 * Carries the required UserInfo argument to the help screen in a Bundle under the key "userInfo".
 * toBundle stores it as a Parcelable if UserInfo implements Parcelable, otherwise as a
 * Serializable, and throws if it is neither. fromBundle reads the value back and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package br.com.garsavan.feature_profile.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_core.remote.model.UserInfo
import java.io.Serializable

data class HelpFragmentArgs(
  val userInfo: UserInfo
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is parcelled.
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
    fun fromBundle(bundle: Bundle): HelpFragmentArgs {
      // The class loader is set so that the bundle can find UserInfo's class when it rebuilds the
      // value.
      bundle.classLoader = HelpFragmentArgs::class.java.classLoader
      val __userInfo : UserInfo?
      if (bundle.containsKey("userInfo")) {
        __userInfo = bundle.get("userInfo") as UserInfo?
        if (__userInfo == null) {
          throw IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue")
      }
      return HelpFragmentArgs(__userInfo)
    }
  }
}
