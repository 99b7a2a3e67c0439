/*
 * Typed accessors over a private SharedPreferences file. It stores a welcome flag and a Firebase
 * token, and each setter writes asynchronously with apply().
 */
package br.com.garsavan.library_login.data.local.shared

import android.content.Context
import br.com.garsavan.library_core.local.shared.SharedPrefRepository

class SharedPrefController(context: Context)
    : SharedPrefRepository(context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)) {

    companion object {
        private const val SHARED_PREF = "br.com.garsavan.library_login"
        private const val HAS_WELCOME = "has.welcomee"
        private const val FIREBASE_TOKEN = "firebase.token"
    }

    /**
     * Reads false until it is first set.
     */
    var hasWelcome: Boolean
        get() = sharedPreferences.getBoolean(HAS_WELCOME, false)
        set(value) = sharedPreferences.edit().putBoolean(HAS_WELCOME, value).apply()

    /**
     * Reads as an empty string, not null, when nothing has been stored; assigning null removes the
     * stored string.
     */
    var firebaseToken: String?
        get() = sharedPreferences.getString(FIREBASE_TOKEN, "")
        set(value) = sharedPreferences.edit().putString(FIREBASE_TOKEN, value).apply()
}
