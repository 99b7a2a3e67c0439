// Stand-in for the Salesforce Marketing Cloud SDK (RegistrationManager, not served by the registry): keeps the
// contact key and attributes an editor commits; the getters return them. No network.
package com.salesforce.marketingcloud.registration

class RegistrationManager internal constructor() {

    private var committedContactKey: String? = null
    private val committedAttributes = LinkedHashMap<String, String>()

    /** The last committed contact key; null until one is committed. */
    val contactKey: String?
        @Synchronized get() = committedContactKey

    /** A copy of the committed attributes. */
    val attributes: Map<String, String>
        @Synchronized get() = LinkedHashMap(committedAttributes)

    fun edit(): Editor = Editor()

    @Synchronized
    private fun keep(contactKey: String?, attributes: Map<String, String>) {
        if (contactKey != null) committedContactKey = contactKey
        committedAttributes.putAll(attributes)
    }

    /** Collects changes; nothing is kept until commit(). */
    inner class Editor internal constructor() {
        private var pendingContactKey: String? = null
        private val pendingAttributes = LinkedHashMap<String, String>()

        fun setContactKey(contactKey: String): Editor {
            pendingContactKey = contactKey
            return this
        }

        fun setAttribute(key: String, value: String): Editor {
            pendingAttributes[key] = value
            return this
        }

        fun commit(): Boolean {
            keep(pendingContactKey, pendingAttributes)
            return true
        }
    }
}
