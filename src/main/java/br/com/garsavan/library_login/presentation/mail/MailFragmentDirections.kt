/*
 * Builds the navigation action from the mail screen to the agreements screen and packs the sign-up
 * data into a Bundle keyed by argument name. Callers use the companion factory, which returns the
 * private data class as NavDirections. The navigation component then reads the action id and the
 * Bundle from that object.
 */
package br.com.garsavan.library_login.presentation.mail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * The private constructor stops outside code from creating instances, so callers go through the
 * companion.
 */
class MailFragmentDirections private constructor() {
    private data class ActionMailFragmentToAgreementsFragment(
        val phoneNumber: String,
        val name: String,
        val mail: String,
        val signUpLink: Link,
        val sessionsLink: Link,
        val pinCode: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mailFragment_to_agreementsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            result.putString("name", this.name)
            result.putString("mail", this.mail)
            // The type of Link is checked at runtime. Parcelable wins over Serializable if Link
            // implements both, and a Link implementing neither throws instead of returning a
            // Bundle.
            if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                result.putParcelable("signUpLink", this.signUpLink as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                result.putSerializable("signUpLink", this.signUpLink as Serializable)
            } else {
                throw UnsupportedOperationException("${Link::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same check runs for sessionsLink, so both links are stored the same way, each
            // under its own key.
            if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                result.putParcelable("sessionsLink", this.sessionsLink as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                result.putSerializable("sessionsLink", this.sessionsLink as Serializable)
            } else {
                throw UnsupportedOperationException("${Link::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("pinCode", this.pinCode)
            return result
        }
    }

    companion object {
        public fun actionMailFragmentToAgreementsFragment(
            phoneNumber: String,
            name: String,
            mail: String,
            signUpLink: Link,
            sessionsLink: Link,
            pinCode: String,
        ): NavDirections =
            ActionMailFragmentToAgreementsFragment(phoneNumber, name, mail, signUpLink, sessionsLink,
                pinCode)
    }
}
