/*
 * Collects tracking properties through a fluent Builder whose build call hands back the raw
 * HashMap, which matches the hashMap argument of the tracker methods. It also defines ContextType,
 * the enum of schema names that implements TrackingMap. Each Builder setter writes one key from
 * the companion's constants and returns the same builder, so calls chain. A later write to a key
 * replaces the earlier one. Numeric ids are parsed into Int values inside their setters.
 */
package br.com.garsavan.library_tracking.tracking.model

import java.io.Serializable

class TrackingMapImpl private constructor(map: Builder) : Serializable {

    /**
     * Holds the builder's own map object, not a copy, so the instance and its Builder share one
     * map.
     */
    var hashMap: HashMap<String, Any?> = map.hashMap

    class Builder {
        /**
         * Returns the map, not a TrackingMapImpl. Because no copy is made, setter calls on the
         * same builder after build still change the returned map.
         */
        fun build() = TrackingMapImpl(this).hashMap

        /**
         * Keys are the companion's string values. Values may be String, Int or null, and
         * customField can add values of any type.
         */
        val hashMap: HashMap<String, Any?> = HashMap()

        fun userId(value: String?): Builder = this.apply {
            // Only all-digit strings are stored: "42" becomes the Int 42, while null, "", "-5" or
            // "4a" leave the map unchanged. A digit string beyond Int range, such as "3000000000",
            // still passes the regex and makes parseInt throw NumberFormatException.
            if (value != null && value.matches("[0-9]+".toRegex())) {
                hashMap[USER_ID] = Integer.parseInt(value)
            }
        }

        fun screenName(value: String): Builder = this.apply {
            hashMap[SCREEN_NAME] = value
        }

        fun token(value: String): Builder = this.apply {
            hashMap[TOKEN] = value
        }

        fun group(value: String): Builder = this.apply {
            hashMap[GROUP] = value
        }

        fun step(value: String): Builder = this.apply {
            hashMap[STEP] = value
        }

        fun action(value: String): Builder = this.apply {
            hashMap[ACTION] = value
        }

        /**
         * The action shortcuts all write the same action key, each with one of the EVENT_
         * constants, so only the last action call in a chain survives; for example, actionNext()
         * then actionClick() leaves "click".
         */
        fun actionReturn() = this.apply {
            hashMap[ACTION] = EVENT_RETURN_ACTION
        }

        fun actionShow() = this.apply {
            hashMap[ACTION] = EVENT_SHOW_FORM_ACTION
        }

        fun actionNext() = this.apply {
            hashMap[ACTION] = EVENT_NEXT_ACTION
        }

        fun actionAlternative() = this.apply {
            hashMap[ACTION] = EVENT_ALTERNATIVE_ACTION
        }

        fun actionClick() = this.apply {
            hashMap[ACTION] = EVENT_CLICK_ACTION
        }

        fun actionClose() = this.apply {
            hashMap[ACTION] = EVENT_CLOSE_ACTION
        }

        fun actionAbort() = this.apply {
            hashMap[ACTION] = EVENT_ABORT_ACTION
        }

        fun actionFocus() = this.apply {
            hashMap[ACTION] = EVENT_FOCUS_ACTION
        }

        fun actionDisplay() = this.apply {
            hashMap[ACTION] = EVENT_DISPLAY_ACTION
        }

        fun actionGeolocationError() = this.apply {
            hashMap[ACTION] = EVENT_GEO_ERROR
        }

        /**
         * Unlike the install attribution setters, label, type, index and value store a null
         * argument as a key mapped to null rather than skipping it.
         */
        fun label(value: String?): Builder = this.apply {
            hashMap[LABEL] = value
        }

        fun type(value: String?): Builder = this.apply {
            hashMap[TYPE] = value
        }

        fun index(value: Int?): Builder = this.apply {
            hashMap[INDEX] = value
        }

        fun value(value: String?): Builder = this.apply {
            hashMap[VALUE] = value
        }

        fun buttonName(value: String): Builder = this.apply {
            hashMap[BUTTON_NAME] = value
        }

        fun buttonLabel(value: String): Builder = this.apply {
            hashMap[BUTTON_LABEL] = value
        }

        fun buttonType(value: String): Builder = this.apply {
            hashMap[BUTTON_TYPE] = value
        }

        fun buttonIndex(value: Int): Builder = this.apply {
            hashMap[BUTTON_INDEX] = value
        }

        fun relativeIndex(value: Int): Builder = this.apply {
            hashMap[RELATIVE_INDEX] = value
        }

        fun formName(value: String): Builder = this.apply {
            hashMap[FORM_NAME] = value
        }

        fun dialogName(value: String): Builder = this.apply {
            hashMap[DIALOG_NAME] = value
        }

        fun componentState(value: String): Builder = this.apply {
            hashMap[COMPONENT_STATE] = value
        }

        fun componentName(value: String): Builder = this.apply {
            hashMap[COMPONENT_NAME] = value
        }

        fun feature(value: String): Builder = this.apply {
            hashMap[FEATURE] = value
        }

        fun title(value: String): Builder = this.apply {
            hashMap[TITLE] = value
        }

        fun body(value: String): Builder = this.apply {
            hashMap[BODY] = value
        }

        fun requestUUID(value: String): Builder = this.apply {
            hashMap[REQUEST_UUID] = value
        }

        /**
         * There is no digit check here: a non-numeric or out-of-range string makes parseInt throw
         * NumberFormatException, so callers must pass a valid Int string such as "17".
         */
        fun requestId(value: String): Builder = this.apply {
            hashMap[REQUEST_ID] = Integer.parseInt(value)
        }

        /**
         * Follows the same parsing rule as requestId: the string must parse as an Int or the call
         * throws.
         */
        fun profileId(value: String): Builder = this.apply {
            hashMap[PROFILE_ID] = Integer.parseInt(value)
        }

        /**
         * Takes no argument and always writes the fixed value "android" under the osName key.
         */
        fun osName() = this.apply {
            hashMap[OS_NAME] = ANDROID
        }

        /**
         * The attribution setters store under install-prefixed keys; for example, utmSource writes
         * installSource, while gclid writes gclid. A null value adds nothing, so any earlier value
         * stays.
         */
        fun utmCampaign(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_CAMPAIGN] = value }
        }

        fun utmMedium(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_MEDIUM] = value }
        }

        fun utmTerm(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_TERM] = value }
        }

        fun utmContent(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_CONTENT] = value }
        }

        fun utmSource(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_SOURCE] = value }
        }

        fun gclid(value: String?) = this.apply {
            if (value != null) { hashMap[UTM_GCLID] = value }
        }

        /**
         * Writes any key directly, so it can also replace a value set by a named setter; for
         * example, customField("action", "swipe") overrides actionClick(). A null value is stored
         * as an entry.
         */
        fun customField(custom_key: String, custom_value: Any?) = this.apply {
            hashMap[custom_key] = custom_value
        }
    }

    /**
     * Each constant describes one schema. Code defaults to "1-0-0" and vendor to
     * "br.com.garsavan.app.customer"; only ROOTED_DEVICE_CHECK, INSTANT_CONTACT_CLI, CHAT and
     * MOBILE_INSTALL override either one.
     */
    enum class ContextType(
        code: String = "1-0-0",
        value: String,
        vendor: String = "br.com.garsavan.app.customer"
    ) : TrackingMap {

        FORMS(value = "forms"),
        PHONE_VALIDATED(value = "phone_validated"),
        REQUEST_CREATED(value = "request_created"),
        CLIENT_CREATED(value = "client_created"),
        REQUEST_CENTRAL(value = "request_central"),
        REQUEST(value = "request"),
        BUTTON_CLICK(value = "button_click"),
        ROOTED_DEVICE_CHECK(value = "rooted_device_check", vendor = "br.com.garsavan"),
        REQUEST_PROFILE(value = "request_profile"),
        REQUEST_PROFILE_REVIEWS(value = "request_profile_reviews"),
        REQUEST_FORM(value = "request_form"),
        PROFILE(value = "profile"),
        PROFILE_DETAILS(value = "profile_details"),
        PROFILE_HELP(value = "profile_help"),
        DIALOG(value = "dialog"),
        REGISTRATION(value = "registration"),
        SEARCH(value = "search"),
        INSTANT_CONTACT_CLI(code = "1-0-4", value = "instant_contact_cli"),
        FEEDBACK(value = "feedback"),
        REQUEST_PUSH_NOTIFICATION_CLICK(value = "request_push_notification_click"),
        DEEP_LINK_OPEN_CLI(value = "deep_link_open_cli"),
        PRE_REQUEST(value = "pre_request"),
        POST_REQUEST(value = "post_request"),
        CHAT(code = "1-0-2", value = "chat"),
        MOBILE_INSTALL(code = "1-0-2", value = "mobile_installs", vendor = "br.com.garsavan");

        /**
         * The constructor parameters are copied into these properties. Their setters are internal,
         * so code in the same module can change an entry. Because enum entries are single shared
         * instances, such a change is seen by every later event that uses that entry.
         */
        var code: String = code
            internal set

        var value: String = value
            internal set

        var vendor: String = vendor
            internal set

        /**
         * These overrides satisfy TrackingMap, and TrackerImpl reads them to fill its schema
         * string. For example, CHAT yields vendor br.com.garsavan.app.customer, value chat and
         * code 1-0-2.
         */
        override fun code(): String { return code }
        override fun value(): String { return value }
        override fun vendor(): String { return vendor }
    }

    companion object {
        /**
         * The private keys are reachable only through the Builder setters.
         */
        private const val USER_ID = "user_id"
        private const val SCREEN_NAME = "screen_name"
        private const val TOKEN = "token"
        private const val GROUP = "group"
        private const val STEP = "step"
        private const val ACTION = "action"
        private const val LABEL = "label"
        private const val TYPE = "type"
        private const val INDEX = "index"
        private const val VALUE = "value"
        private const val BUTTON_NAME = "button_name"
        private const val BUTTON_LABEL = "button_label"
        private const val BUTTON_TYPE = "button_type"
        private const val BUTTON_INDEX = "button_index"
        private const val RELATIVE_INDEX = "relative_index"
        private const val FORM_NAME = "form_name"
        private const val DIALOG_NAME = "dialog_name"
        private const val COMPONENT_STATE = "component_state"
        private const val COMPONENT_NAME = "component_name"
        private const val FEATURE = "feature"
        private const val TITLE = "title"
        private const val BODY = "body"
        private const val REQUEST_UUID = "request_uuid"
        private const val REQUEST_ID = "request_id"
        private const val PROFILE_ID = "profile_id"
        /**
         * Unlike the keys, the EVENT_ values are public, so callers can pass them to action or
         * compare them with a stored action. EVENT_CREATE_ACTION has no shortcut setter and is set
         * only through action(value).
         */
        const val EVENT_SHOW_FORM_ACTION = "show"
        const val EVENT_CLOSE_ACTION = "close"
        const val EVENT_RETURN_ACTION = "return"
        const val EVENT_NEXT_ACTION = "next"
        const val EVENT_ALTERNATIVE_ACTION = "alternative"
        const val EVENT_CLICK_ACTION = "click"
        const val EVENT_ABORT_ACTION = "abort"
        const val EVENT_CREATE_ACTION = "create"
        const val EVENT_DISPLAY_ACTION = "display"
        const val EVENT_GEO_ERROR = "geolocation_error"
        const val EVENT_FOCUS_ACTION = "focus"
        private const val OS_NAME = "osName"
        private const val ANDROID = "android"
        private const val UTM_CAMPAIGN = "installCampaign"
        private const val UTM_MEDIUM = "installMedium"
        private const val UTM_TERM = "installTerm"
        private const val UTM_CONTENT = "installContent"
        private const val UTM_SOURCE = "installSource"
        private const val UTM_GCLID = "gclid"
    }
}
