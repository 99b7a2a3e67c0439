/*
 * Builds the navigation request that moves from the phone screen to the PIN screen. The companion
 * factory is the only way to create the private request class. Callers pass a session link and a
 * phone number, and six optional values take defaults. They get the result typed only as
 * NavDirections. When navigation runs, getActionId supplies the action and getArguments packs
 * every value into a Bundle under a fixed key, which the receiving screen must read by the same
 * name.
 */
package br.com.garsavan.library_login.presentation.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point, so this outer
 * class is never instantiated.
 */
class LoginFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal values compare equal, and each property is written
     * to the Bundle under a key spelled like the property.
     */
    private data class ActionPhoneFragmentToPinFragment(
        val sessionLink: Link,
        val phoneNumber: String,
        val loginStateEnumBefore: LoginStateEnum = LoginStateEnum.LOGIN,
        val validateLink: Link? = null,
        val resendLink: Link? = null,
        val isSignupFlow: Boolean = false,
        val userEmailExistsLink: Link? = null,
        val signUpLink: Link? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_phoneFragment_to_pinFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Link is checked for Parcelable first and then Serializable, so a type
                // implementing both is stored as Parcelable; if it is neither, this required
                // session link throws, while the optional links below are simply left out.
                if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putParcelable("sessionLink", this.sessionLink as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putSerializable("sessionLink", this.sessionLink as Serializable)
                } else {
                    throw UnsupportedOperationException(Link::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("phoneNumber", this.phoneNumber)
                if (Parcelable::class.java.isAssignableFrom(LoginStateEnum::class.java)) {
                    result.putParcelable("loginStateEnumBefore", this.loginStateEnumBefore as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginStateEnum::class.java)) {
                    result.putSerializable("loginStateEnumBefore", this.loginStateEnumBefore as Serializable)
                }
                // The nullable casts let a missing optional link be stored as a null value, so the
                // key is still present in the Bundle when no link was given.
                if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putParcelable("validateLink", this.validateLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putSerializable("validateLink", this.validateLink as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putParcelable("resendLink", this.resendLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putSerializable("resendLink", this.resendLink as Serializable?)
                }
                // Written as a primitive boolean, so this key is always present and holds false
                // unless the caller opted into the signup flow.
                result.putBoolean("isSignupFlow", this.isSignupFlow)
                if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putParcelable("userEmailExistsLink", this.userEmailExistsLink as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putSerializable("userEmailExistsLink",
                            this.userEmailExistsLink as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putParcelable("signUpLink", this.signUpLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    result.putSerializable("signUpLink", this.signUpLink as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * The defaults repeat the data class's, so omitted arguments become LOGIN, null or false,
         * and the return type hides the concrete class from callers.
         */
        public fun actionPhoneFragmentToPinFragment(
            sessionLink: Link,
            phoneNumber: String,
            loginStateEnumBefore: LoginStateEnum = LoginStateEnum.LOGIN,
            validateLink: Link? = null,
            resendLink: Link? = null,
            isSignupFlow: Boolean = false,
            userEmailExistsLink: Link? = null,
            signUpLink: Link? = null
        ): NavDirections = ActionPhoneFragmentToPinFragment(
            sessionLink,
            phoneNumber,
            loginStateEnumBefore,
            validateLink,
            resendLink,
            isSignupFlow,
            userEmailExistsLink,
            signUpLink
        )
    }
}
