/*
 * Builds the navigation action from the name step to the mail step. The companion factory wraps
 * the phone number, name, three Link values and PIN code in a private NavDirections, whose action
 * id and argument Bundle the NavController reads when navigating. The Bundle keys match the
 * property names, so the mail screen must read them under those exact names.
 */
package br.com.garsavan.library_login.presentation.name

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * The private constructor leaves this class only as a holder for the companion factory.
 */
class NameFragmentDirections private constructor() {
  private data class ActionNameFragmentToMailFragment(
    val phoneNumber: String,
    val name: String,
    val mailLink: Link,
    val signUpLink: Link,
    val sessionsLink: Link,
    val pinCode: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nameFragment_to_mailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("name", this.name)
        // Link's type is checked at runtime, with Parcelable taking priority over Serializable. If
        // Link implements neither, building the arguments throws UnsupportedOperationException and
        // no navigation happens. The same check repeats for each of the three links.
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
        result.putString("pinCode", this.pinCode)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to get the action, since the data class is private; two results with
     * equal arguments compare equal.
     */
    fun actionNameFragmentToMailFragment(
      phoneNumber: String,
      name: String,
      mailLink: Link,
      signUpLink: Link,
      sessionsLink: Link,
      pinCode: String
    ): NavDirections = ActionNameFragmentToMailFragment(phoneNumber, name, mailLink, signUpLink,
        sessionsLink, pinCode)
  }
}
