/*
 * Ignores broadcasts with any other action. Only when the carried Status is SUCCESS does it pass
 * the consent Intent extra, if present, to the callback. A timeout or a missing status does
 * nothing.
 */
package br.com.garsavan.library_login.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS user-consent broadcast and hands on the consent screen's intent when an SMS
 * arrived.
 */
class PhoneTokenReceiver(private val onConsentIntent: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let(onConsentIntent)
        }
    }
}
