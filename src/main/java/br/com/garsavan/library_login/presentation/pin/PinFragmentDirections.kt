/*
 * Builds the navigation requests that leave the PIN screen. The class itself cannot be
 * instantiated, so its companion's two factories are the way to obtain them. One returns a plain
 * action to the phone screen with no arguments. The other wraps five values in a private
 * NavDirections whose getArguments packs them into a Bundle under fixed keys for the name
 * destination.
 */
package br.com.garsavan.library_login.presentation.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

class PinFragmentDirections private constructor() {
    /**
     * Private, so callers see it only as NavDirections through the factory. As a data class, two
     * instances holding equal values compare equal.
     */
    private data class ActionPinFragmentToNameFragment(val phoneNumber: String,
                                                       val mailLink: Link, val signUpLink: Link,
                                                       val sessionsLink: Link,
                                                       val pinCode: String) : NavDirections {
        /**
         * This resource id selects which navigation action the controller follows when these
         * directions are used.
         */
        override fun getActionId(): Int = R.id.action_pinFragment_to_nameFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            // All three links are required here, so each block throws if Link implements neither
            // Parcelable nor Serializable, instead of dropping the key.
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
            // The PIN code and the phone number travel as plain strings alongside the links.
            result.putString("pinCode", this.pinCode)
            return result
        }
    }

    companion object {
        /**
         * An ActionOnlyNavDirections supplies an empty argument Bundle, so the phone destination
         * receives nothing from this action.
         */
        fun actionPinFragmentToPhoneFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pinFragment_to_phoneFragment)

        /**
         * Returns the interface type so the private data class stays hidden. Its parameters are
         * passed by position, so their order must match the data class constructor.
         */
        fun actionPinFragmentToNameFragment(phoneNumber: String, mailLink: Link, signUpLink: Link,
                sessionsLink: Link, pinCode: String): NavDirections =
                ActionPinFragmentToNameFragment(phoneNumber, mailLink, signUpLink, sessionsLink,
                        pinCode)
    }
}
