/*
 * Launches external apps from any Context: the dialer, WhatsApp links, a mail chooser and a view
 * link. It also offers helpers that strip characters from phone numbers. The dial and WhatsApp
 * launchers add FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start them, and they turn any
 * exception into a long error toast. openMail and openGarsaVanAppOnGooglePlay catch nothing.
 */
package br.com.garsavan.library_commons.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.garsavan.library_commons.R

class IntentUtils {

    companion object {

        fun makeCall(context: Context, phone: String) {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call.
            try {
                context.startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.phone_call_error_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        fun openWhats(context: Context, phone: String) {
            try {
                // The phone fills the format string as given, without encoding, unlike the message
                // in openWhatsWithMessage.
                val url = context.getString(R.string.whats_app, phone)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.whats_app_error_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        fun openWhatsWithMessage(context: Context, phone: String, message: String) {
            try {
                // The phone and the message fill the format arguments in that order; only the
                // message is URI-encoded.
                val url = context.getString(R.string.whats_app_schema_with_text, phone, Uri.encode(message))
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.whats_app_error_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        fun openMail(context: Context, mail: String, title: String) {
            val intent = Intent(Intent.ACTION_SENDTO)
            // A bare mailto: restricts the chooser to mail apps; the address goes in EXTRA_EMAIL
            // as an array.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
            context.startActivity(Intent.createChooser(intent, title))
        }

        fun openGarsaVanAppOnGooglePlay(context: Context, redirectLink: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink)))
        }

        /**
         * Every occurrence is removed, not only a leading prefix: "+55 11 5555" becomes " 11
         * 5555".
         */
        fun removeCountryDigits(phone: String) = phone.replace("+55", "")
        fun removeCountrySignal(phone: String) = phone.replace("+", "")

        fun cleanPhoneNumber(phone: String): String {
            // Keeps only ASCII letters and digits: "+55 (11) 9-8" becomes "551198".
            return phone.replace("[^A-Za-z0-9]".toRegex(), "")
        }
    }
}
