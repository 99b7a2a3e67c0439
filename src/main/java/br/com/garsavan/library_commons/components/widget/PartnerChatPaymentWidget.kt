/*
 * Shows a partner's payment action area: it inflates its layout into this FrameLayout, and the
 * init block caches the chat button, message button, chat title and chat icon in public fields.
 * config chooses one of two modes from the price string: in priced mode the price, chat and
 * payment buttons show; otherwise only the message button shows. It also wires the click
 * callbacks. disableMessageButton can run afterwards to lock both chat entry points and grey out
 * their title and icon.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.utils.isGreaterThanZero
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

class PartnerChatPaymentWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Set by setupView during init; each stays null if the inflated layout has no view with the
     * matching id.
     */
    var partnerChatButton: ConstraintLayout? = null
    var partnerMessageButton: ConstraintLayout? = null
    var partnerChatTitleButton: TextView? = null
    var partnerChatIconButton: AppCompatImageView? = null

    init {
        // With this widget as the root, the layout's children are attached here, and the returned
        // view is this widget itself.
        val view = inflate(context, R.layout.view_partner_chat_payment, this)
        setupView(view)
    }

    private fun setupView(view: View) = with(view) {
        partnerChatButton = findViewById(R.id.partnerChatButton)
        partnerMessageButton = findViewById(R.id.partnerMessageButton)
        partnerChatTitleButton = findViewById(R.id.chatTitle)
        partnerChatIconButton = findViewById(R.id.chatIcon)
    }

    /**
     * The two modes exclude each other: the price label, price, chat button and payment button
     * share one visibility, and the message button always takes the opposite one.
     */
    private fun settingsVisibilityView(isHasValue: Boolean) = with(this) {
        findViewById<TextView>(R.id.partnerPriceLabel).visibility = if (isHasValue) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.partnerPrice).visibility = if (isHasValue) View.VISIBLE else View.GONE
        partnerChatButton?.visibility = if (isHasValue) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.partnerPaymentButton)?.visibility = if (isHasValue) View.VISIBLE else View.GONE
        partnerMessageButton?.visibility = if (isHasValue) View.GONE else View.VISIBLE
    }

    // UI functions
    fun config(value: String, primaryOnClick: () -> Unit, secoundOnClick: () -> Unit) {
        // Visibility is decided before the text is set, so in message mode the price text is still
        // written but stays hidden.
        settingsVisibilityView(value.isGreaterThanZero())
        findViewById<TextView>(R.id.partnerPrice).text = value
        // The chat and message buttons both run primaryOnClick; only one of them is visible in a
        // given mode, so the caller gets one entry point either way.
        partnerChatButton?.setOnClickListener { primaryOnClick() }
        // Only the payment button is debounced, so rapid taps on it fire secoundOnClick at most
        // once per debounce window. Calling config again replaces all three listeners rather than
        // adding new ones.
        findViewById<ConstraintLayout>(R.id.partnerPaymentButton)?.setOnDebouncedClickListener { secoundOnClick() }
        partnerMessageButton?.setOnClickListener { primaryOnClick() }
    }

    /**
     * Disables both buttons whatever mode config chose; nothing shown here re-enables them.
     */
    fun disableMessageButton() {
        partnerMessageButton?.isEnabled = false
        partnerChatButton?.isEnabled = false
        partnerChatTitleButton?.setTextColor(ContextCompat.getColor(partnerChatTitleButton!!.context, R.color.action_600))
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with action_600,
        // matching the title tint.
        partnerChatIconButton?.setColorFilter(ContextCompat.getColor(context, R.color.action_600), PorterDuff.Mode.SRC_IN)
    }
}
