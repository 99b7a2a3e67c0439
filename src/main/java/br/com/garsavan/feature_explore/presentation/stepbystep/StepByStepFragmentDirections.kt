/*
 * Builds the navigation action from the step-by-step screen to the instant-contact success screen.
 * The outer constructor and the action class are private, so the companion factory is the only way
 * to get one. That factory returns a NavDirections, whose action id and argument Bundle a
 * navigation controller reads. The destination must read the four values with the same keys used
 * in getArguments.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

class StepByStepFragmentDirections private constructor() {
    private data class ActionStepByStepFragmentToInstantContactSuccessFragment(
            val rootName: String,
            val proLink: Link,
            val requestUuid: String,
            val requestId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_stepByStepFragment_to_instantContactSuccessFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("rootName", this.rootName)
            // The Link is stored as a parcel if possible, else as a serializable. Otherwise
            // building the arguments throws UnsupportedOperationException when navigation asks for
            // them.
            if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                result.putParcelable("proLink", this.proLink as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                result.putSerializable("proLink", this.proLink as Serializable)
            } else {
                throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("requestUuid", this.requestUuid)
            result.putInt("requestId", this.requestId)
            return result
        }
    }

    companion object {
        fun actionStepByStepFragmentToInstantContactSuccessFragment(
            rootName: String,
            proLink: Link,
            requestUuid: String,
            requestId: Int
        ): NavDirections =
                ActionStepByStepFragmentToInstantContactSuccessFragment(rootName, proLink,
                        requestUuid, requestId)
    }
}
