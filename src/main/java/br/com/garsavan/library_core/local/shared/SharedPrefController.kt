/*
 * Persists app and user state in one private SharedPreferences file named by SHARED_PREF, which
 * the constructor opens and hands to SharedPrefRepository. Every accessor reaches that store
 * through getSharedPreferences() and writes with apply(). apply() updates the in-memory values at
 * once and saves to disk in the background, so a getter called right after a setter already sees
 * the new value. Flags and plain strings are stored directly, while model objects are turned into
 * JSON with Gson on write and parsed back on read. Each getter and setter pair shares one key from
 * the companion constants.
 */
package br.com.garsavan.library_core.local.shared

import android.content.Context
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.domain.model.EntryPoint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPrefController(context: Context) :
    SharedPrefRepository(context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)) {
    /**
     * Preference keys; renaming one leaves values already saved under the old key unreachable.
     */
    companion object {
        private const val SHARED_PREF = "br.com.garsavan.library_core"
        private const val ENTRY_POINT_LOGIN = "entry.point.login"
        private const val FIREBASE_TOKEN = "firebase.token"
        private const val USER_INFO = "user.info"
        private const val REQUESTS = "user.requests"
        private const val PHONE_DIALOG = "phone.dialog"
        private const val PRO_SEEN = "pro.seen"
        private const val CATEGORIES_PAYLOAD = "categories.payload"
        private const val CATEGORIES_LATEST = "categories.latest"
        private const val USER_FIRST_USAGE = "user.first.usage"
        private const val APP_REVIEW_DATE = "appreview.date"
        private const val APP_REVIEW_RATING = "appreview.rating"
        private const val FCM_TOKEN_SENT = "fcm.token.sent"
        private const val SHOW_IN_APP_MESSAGE = "show.in.app.message"
        private const val IN_APP_MESSAGE_ID = "in.app.message.id"
        private const val ADVERTISING_ID_KEY = "advertising_id"
    }

    // Only written; the getter reads the stored entry point instead.
    private var entryPointLoginAsJson: String? = null

    /**
     * Returns "" rather than null when no token has been saved.
     */
    fun getFirebaseToken(): String? =
        getSharedPreferences().getString(FIREBASE_TOKEN, "")

    /**
     * A null token removes the key, so the getter falls back to "" afterwards.
     */
    fun setFirebaseToken(firebaseToken: String?) {
        getSharedPreferences()
            .edit()
            .putString(FIREBASE_TOKEN, firebaseToken)
            .apply()
    }

    /**
     * A missing key reads as "", which Gson parses to null, so a never-set entry point yields
     * null; a value saved from null is stored as the text "null" and also reads back as null.
     */
    fun getEntryPoint(): EntryPoint? =
        getSharedPreferences()
            .getString(ENTRY_POINT_LOGIN, "")
            ?.let { Gson().fromJson(it, EntryPoint::class.java) }

    fun setEntryPoint(entryPoint: EntryPoint?) {
        getSharedPreferences()
            .edit()
            .putString(ENTRY_POINT_LOGIN, Gson().toJson(entryPoint))
            .apply()
    }

    fun setEntryPointLoginAsJson(entryPointLoginAsJson: String?) {
        this.entryPointLoginAsJson = entryPointLoginAsJson
    }

    /**
     * Returns the raw JSON written by setEntryPoint without parsing it, or "" when nothing is
     * stored.
     */
    fun getEntryPointLoginAsJson(): String? =
        getSharedPreferences().getString(ENTRY_POINT_LOGIN, "")

    /**
     * Same JSON round trip as getEntryPoint: absent or "null" data gives null.
     */
    fun getUserInfo(): UserInfo? =
        getSharedPreferences()
            .getString(USER_INFO, "")
            ?.let { Gson().fromJson(it, UserInfo::class.java) }

    fun setUserInfo(userInfo: UserInfo?) {
        getSharedPreferences()
            .edit()
            .putString(USER_INFO, Gson().toJson(userInfo))
            .apply()
    }

    fun getRequests(): Requests? =
        getSharedPreferences()
            .getString(REQUESTS, "")
            ?.let { Gson().fromJson(it, Requests::class.java) }

    fun setRequests(requests: Requests?) {
        getSharedPreferences()
            .edit()
            .putString(REQUESTS, Gson().toJson(requests))
            .apply()
    }

    fun getHasSeenPhoneDialog(): Boolean =
        getSharedPreferences().getBoolean(PHONE_DIALOG, false)

    fun setHasSeenPhoneDialog(hasSeenPhoneDialog: Boolean) {
        getSharedPreferences().edit().putBoolean(PHONE_DIALOG, hasSeenPhoneDialog).apply()
    }

    /**
     * Defaults to an empty mutable set when nothing is stored under the key.
     */
    fun getHasSeenProSet(): Set<String>? =
        getSharedPreferences().getStringSet(PRO_SEEN, mutableSetOf())

    fun setHasSeenProSet(hasSeenPro: Set<String>?) {
        // Copies the input into a fresh HashSet so the stored value is not the caller's instance;
        // a null input stores an empty set.
        val set = HashSet<String>()

        hasSeenPro?.let {
            set.addAll(it)
        }

        // The key is cleared in its own commit before the new set is written in a second one.
        getSharedPreferences().edit().remove(PRO_SEEN).apply()
        getSharedPreferences().edit().putStringSet(PRO_SEEN, set).apply()
    }

    fun getCategories(): Categories? =
        getSharedPreferences()
            .getString(CATEGORIES_PAYLOAD, "")
            ?.let { Gson().fromJson(it, Categories::class.java) }

    fun setCategories(categories: Categories?) {
        getSharedPreferences()
            .edit()
            .putString(CATEGORIES_PAYLOAD, Gson().toJson(categories))
            .apply()
    }

    fun getLatestCategories(): Set<Root>? {
        // TypeToken keeps the element type Root at runtime, so Gson builds Root objects instead of
        // generic maps; an absent key still gives null.
        val type = object : TypeToken<MutableSet<Root>>() {}.type
        return getSharedPreferences().getString(
            CATEGORIES_LATEST,
            ""
        )?.let {
            Gson().fromJson<MutableSet<Root>>(
                it,
                type
            )
        }
    }

    fun setLatestCategories(latestCategories: Set<Root>?) {
        // Clears and then rewrites the JSON in two commits; a null set is saved as the text
        // "null", which reads back as null.
        getSharedPreferences().edit().remove(CATEGORIES_LATEST).apply()
        getSharedPreferences().edit().putString(
            CATEGORIES_LATEST,
            Gson().toJson(latestCategories)
        ).apply()
    }

    /**
     * Defaults to true, so the app counts as in first usage until setFirstUsage(false) is called.
     */
    fun isFirstUsage(): Boolean =
        getSharedPreferences().getBoolean(USER_FIRST_USAGE, true)

    fun setFirstUsage(firstUsage: Boolean) {
        getSharedPreferences().edit().putBoolean(USER_FIRST_USAGE, firstUsage).apply()
    }

    /**
     * Date and rating are kept as plain strings, empty when unset, with no parsing here.
     */
    fun getAppReviewDate(): String? =
        getSharedPreferences().getString(APP_REVIEW_DATE, "")

    fun setAppReviewDate(appReviewDate: String?) {
        getSharedPreferences().edit().putString(APP_REVIEW_DATE, appReviewDate).apply()
    }

    fun getAppReviewRating(): String? =
        getSharedPreferences().getString(APP_REVIEW_RATING, "")

    fun setAppReviewRating(appReviewRating: String?) {
        getSharedPreferences().edit().putString(APP_REVIEW_RATING, appReviewRating).apply()
    }

    fun getHasFcmTokenSent(): Boolean =
        getSharedPreferences().getBoolean(FCM_TOKEN_SENT, false)

    fun setHasFcmTokenSent(isFcmTokenSent: Boolean) {
        getSharedPreferences().edit().putBoolean(FCM_TOKEN_SENT, isFcmTokenSent).apply()
    }

    fun getShowInAppMessage(): Boolean =
        getSharedPreferences().getBoolean(SHOW_IN_APP_MESSAGE, false)

    fun setShowInAppMessage(showInAppMessage: Boolean) {
        getSharedPreferences().edit().putBoolean(SHOW_IN_APP_MESSAGE, showInAppMessage).apply()
    }

    /**
     * The elvis fallback makes the return non-null even though getString is declared nullable.
     */
    fun getInAppMessageId(): String =
        getSharedPreferences().getString(IN_APP_MESSAGE_ID, "") ?: ""

    fun setInAppMessageId(inAppMessageId: String) {
        getSharedPreferences().edit().putString(IN_APP_MESSAGE_ID, inAppMessageId).apply()
    }

    /**
     * Same non-null "" fallback as getInAppMessageId.
     */
    fun getAdvertisingId(): String =
        getSharedPreferences().getString(ADVERTISING_ID_KEY, "") ?: ""

    fun setAdvertisingId(advertisingId: String) {
        getSharedPreferences().edit().putString(ADVERTISING_ID_KEY, advertisingId).apply()
    }
}
