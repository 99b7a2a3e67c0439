/*
 * Reads and writes this fragment's single errorType argument to and from a Bundle under the key
 * "errorType", defaulting to DEFAULT_ERROR when the key is absent.
 */
package br.com.garsavan.client.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import java.io.Serializable

data class ErrorFragmentArgs(
    val errorType: ErrorTypeEnum = ErrorTypeEnum.DEFAULT_ERROR
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Enums are Serializable, so unless ErrorTypeEnum implements Parcelable the value is
        // stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(ErrorTypeEnum::class.java)) {
            __result.putParcelable("errorType", this.errorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorTypeEnum::class.java)) {
            __result.putSerializable("errorType", this.errorType as Serializable)
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ErrorFragmentArgs {
            // Setting the class loader lets the bundle rebuild the stored ErrorTypeEnum value.
            __bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            val __errorType : ErrorTypeEnum
            if (__bundle.containsKey("errorType")) {
                if (Parcelable::class.java.isAssignableFrom(ErrorTypeEnum::class.java) ||
                    Serializable::class.java.isAssignableFrom(ErrorTypeEnum::class.java)) {
                    // A key that is present but holds null is rejected, unlike a missing key,
                    // which falls back to the default.
                    __errorType = __bundle.get("errorType") as ErrorTypeEnum? ?:
                        throw IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ErrorTypeEnum::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __errorType = ErrorTypeEnum.DEFAULT_ERROR
            }
            return ErrorFragmentArgs(__errorType)
        }
    }
}
