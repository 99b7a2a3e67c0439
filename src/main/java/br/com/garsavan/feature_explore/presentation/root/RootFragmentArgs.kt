/*
 * Carries the navigation arguments for the root screen and converts them to and from a Bundle
 * under the keys root, rootId, rootName and subCategory. toBundle writes every field, including
 * null ones. fromBundle reads each key back and gives null for any key that is absent.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.garsavan.library_core.remote.model.Root

import java.io.Serializable

data class RootFragmentArgs(
  val root: Root? = null,
  val rootId: String? = null,
  val rootName: String? = null,
  val subCategory: String? = null
  ) : NavArgs {
  @Suppress("CanBeVal", "UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Root is checked at run time; if it is neither Parcelable nor Serializable, the root field is
    // left out of the bundle without error.
    if (Parcelable::class.java.isAssignableFrom(Root::class.java)) {
      result.putParcelable("root", this.root as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Root::class.java)) {
      result.putSerializable("root", this.root as Serializable?)
    }
    result.putString("rootId", this.rootId)
    result.putString("rootName", this.rootName)
    result.putString("subCategory", this.subCategory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RootFragmentArgs {
      // Set before reading so the bundle can load the Root class when it unmarshals the value.
      bundle.classLoader = RootFragmentArgs::class.java.classLoader
      val __root : Root?
      if (bundle.containsKey("root")) {
        if (Parcelable::class.java.isAssignableFrom(Root::class.java) ||
            Serializable::class.java.isAssignableFrom(Root::class.java)) {
          __root = bundle.get("root") as Root?
        } else {
          // Only reached when the key exists but Root supports neither form.
          throw UnsupportedOperationException(Root::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __root = null
      }
      val __rootId : String?
      if (bundle.containsKey("rootId")) {
        __rootId = bundle.getString("rootId")
      } else {
        __rootId = null
      }
      val __rootName : String?
      if (bundle.containsKey("rootName")) {
        __rootName = bundle.getString("rootName")
      } else {
        __rootName = null
      }
      val __subCategory : String?
      if (bundle.containsKey("subCategory")) {
        __subCategory = bundle.getString("subCategory")
      } else {
        __subCategory = null
      }
      return RootFragmentArgs(__root , __rootId , __rootName , __subCategory)
    }
  }
}
