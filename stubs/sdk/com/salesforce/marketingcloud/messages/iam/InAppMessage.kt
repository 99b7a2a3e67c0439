// Stand-in for the Salesforce Marketing Cloud SDK (InAppMessage, not served by the registry): an in-app message
// with its id and buttons, read through id() and buttons().
package com.salesforce.marketingcloud.messages.iam

class InAppMessage(private val id: String, private val buttons: List<Button>? = null) {

    fun id(): String = id

    fun buttons(): List<Button>? = buttons

    class Button(private val text: String, private val action: String? = null) {

        fun text(): String = text

        fun action(): String? = action
    }
}
