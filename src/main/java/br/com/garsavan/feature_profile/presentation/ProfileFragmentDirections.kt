/*
 * Builds NavDirections for the two actions that leave the profile screen, each carrying one
 * UserInfo under the key "userInfo". The outer constructor and both action classes are private, so
 * the companion factories are the only way to get them. Navigation calls getArguments and
 * getActionId on the result.
 */
package br.com.garsavan.feature_profile.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.garsavan.feature_profile.R
import br.com.garsavan.library_core.remote.model.UserInfo
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToDataFragment(userInfo: UserInfo): NavDirections =
        ActionProfileFragmentToDataFragment(userInfo)

    fun actionProfileFragmentToHelpFragment(userInfo: UserInfo): NavDirections =
        ActionProfileFragmentToHelpFragment(userInfo)
  }

  private data class ActionProfileFragmentToDataFragment(
    val userInfo: UserInfo
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is on the declared UserInfo class, not the instance, so every call takes the
      // same branch; if UserInfo were both Parcelable and Serializable, putParcelable wins.
      if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java)) {
        result.putParcelable("userInfo", this.userInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
        result.putSerializable("userInfo", this.userInfo as Serializable)
      } else {
        // Raised only when the arguments are built at navigation time, not when the factory is
        // called.
        throw UnsupportedOperationException(UserInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * This id must exist as an action in the navigation graph, or navigating with it fails.
     */
    override fun getActionId(): Int = R.id.action_profileFragment_to_dataFragment
  }

  private data class ActionProfileFragmentToHelpFragment(
    val userInfo: UserInfo
  ) : NavDirections {
    /**
     * Same bundling rule as the data action; only the action id differs.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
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

    override fun getActionId(): Int = R.id.action_profileFragment_to_helpFragment
  }
}
