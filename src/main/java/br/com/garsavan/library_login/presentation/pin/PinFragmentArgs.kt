/*
 * Carries the PIN screen's arguments between navigation destinations as a Bundle and back.
 * toBundle writes each property under a fixed string key, and fromBundle reads the same keys to
 * rebuild the object, so the key names on both sides must match for a round trip to keep values.
 * Only the session link and the phone number are required; every other property has a default that
 * fromBundle applies when its key is absent. Link-typed values are stored as Parcelable when Link
 * implements that interface, and as Serializable otherwise.
 */
package br.com.garsavan.library_login.presentation.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import java.io.Serializable

/**
 * sessionLink and phoneNumber have no default, so direct callers must supply them. The defaults of
 * the other six properties match the fallbacks fromBundle uses for missing keys: LOGIN, false, and
 * null for each link.
 */
data class PinFragmentArgs(
    val sessionLink: Link,
    val phoneNumber: String,
    val loginStateEnumBefore: LoginStateEnum = LoginStateEnum.LOGIN,
    val validateLink: Link? = null,
    val resendLink: Link? = null,
    val isSignupFlow: Boolean = false,
    val userEmailExistsLink: Link? = null,
    val signUpLink: Link? = null
) : NavArgs {
    /**
     * Silences warnings on the casts below. Each cast runs only after isAssignableFrom has
     * confirmed at runtime that the type implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first and Serializable second. For this required value, a type that
        // matches neither makes the method throw instead of leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("sessionLink", this.sessionLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("sessionLink", this.sessionLink as Serializable)
        } else {
            throw UnsupportedOperationException(Link::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("phoneNumber", this.phoneNumber)
        // This block has no else branch, so a type matching neither interface leaves the key
        // unwritten. fromBundle then falls back to LOGIN for it.
        if (Parcelable::class.java.isAssignableFrom(LoginStateEnum::class.java)) {
            result.putParcelable("loginStateEnumBefore",
                    this.loginStateEnumBefore as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginStateEnum::class.java)) {
            result.putSerializable("loginStateEnumBefore",
                    this.loginStateEnumBefore as Serializable)
        }
        // Optional links are written even when null, so the key is present and fromBundle reads
        // back null. An absent key would also give null, so the result is the same either way.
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
        result.putBoolean("isSignupFlow", this.isSignupFlow)
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("userEmailExistsLink", this.userEmailExistsLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("userEmailExistsLink", this.userEmailExistsLink as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
            result.putParcelable("signUpLink", this.signUpLink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
            result.putSerializable("signUpLink", this.signUpLink as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinFragmentArgs {
            // Set before any read, so that stored Parcelable or Serializable values whose classes
            // belong to this module can be resolved when the bundle is unparceled.
            bundle.setClassLoader(PinFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null are both rejected, each with its own message,
            // because sessionLink is non-null and has no default.
            var __sessionLink : Link?
            if (bundle.containsKey("sessionLink")) {
                // Mirrors the interface check in toBundle. bundle.get returns whichever form was
                // stored, and the cast to Link restores the declared type.
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __sessionLink = bundle.get("sessionLink") as Link?
                    if (__sessionLink == null) {
                        throw IllegalArgumentException("Argument \"sessionLink\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionLink\" is missing and does not have an android:defaultValue")
            }
            var __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                // getString yields null either for a stored null or for a value of another type
                // under this key; both cases reach the null check below.
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            var __loginStateEnumBefore : LoginStateEnum?
            if (bundle.containsKey("loginStateEnumBefore")) {
                // A present key holding null is still rejected, even though an absent key is
                // accepted.
                if (Parcelable::class.java.isAssignableFrom(LoginStateEnum::class.java) || Serializable::class.java.isAssignableFrom(LoginStateEnum::class.java)) {
                    __loginStateEnumBefore = bundle.get("loginStateEnumBefore") as LoginStateEnum?
                    if (__loginStateEnumBefore == null) {
                        throw IllegalArgumentException("Argument \"loginStateEnumBefore\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoginStateEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Same default as the constructor, so a bundle without this key behaves like a
                // caller that omitted the argument.
                __loginStateEnumBefore = LoginStateEnum.LOGIN
            }
            var __validateLink : Link?
            if (bundle.containsKey("validateLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    // Unlike the required values, null is accepted here, so a key written by
                    // toBundle for a null validateLink gives null.
                    __validateLink = bundle.get("validateLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __validateLink = null
            }
            var __resendLink : Link?
            if (bundle.containsKey("resendLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __resendLink = bundle.get("resendLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __resendLink = null
            }
            val __isSignupFlow : Boolean
            // getBoolean already returns false for a missing key, so this branch keeps the default
            // explicit. Example: a bundle holding only sessionLink and phoneNumber yields LOGIN,
            // false and four null links.
            if (bundle.containsKey("isSignupFlow")) {
                __isSignupFlow = bundle.getBoolean("isSignupFlow")
            } else {
                __isSignupFlow = false
            }
            var __userEmailExistsLink : Link?
            if (bundle.containsKey("userEmailExistsLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __userEmailExistsLink = bundle.get("userEmailExistsLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __userEmailExistsLink = null
            }
            var __signUpLink : Link?
            if (bundle.containsKey("signUpLink")) {
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) || Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    __signUpLink = bundle.get("signUpLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __signUpLink = null
            }
            // Arguments are passed by position, so their order must follow the constructor's
            // parameter order exactly.
            return PinFragmentArgs(__sessionLink, __phoneNumber, __loginStateEnumBefore,
                    __validateLink, __resendLink, __isSignupFlow, __userEmailExistsLink, __signUpLink)
        }
    }
}
