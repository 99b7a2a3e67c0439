/*
 * Builds the chat web address for a user.
 */
package br.com.garsavan.library_commons.utils

import android.content.Context
import android.net.Uri

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_core.remote.model.UserInfo

object ChatHelper {

    /**
     * Starts from the CHAT endpoint and appends seven query parameters in a fixed order, each
     * named by a string resource. The first three take their values from resources and the last
     * four from the user's phone, email, name and cpf. Uri.Builder percent-encodes each name and
     * value, so spaces or '@' in user data are escaped.
     */
    fun getChatUri(context: Context, user: UserInfo): String = Uri.parse(FixedEndpoints.CHAT.link.href)
        .buildUpon()
        .appendQueryParameter(
            context.getString(R.string.chat_token_name),
            context.getString(R.string.chat_token_value)
        )
        .appendQueryParameter(
            context.getString(R.string.chat_iam_name),
            context.getString(R.string.chat_iam_value)
        )
        .appendQueryParameter(
            context.getString(R.string.chat_subject_name),
            context.getString(R.string.chat_subject_value)
        )
        .appendQueryParameter(
            context.getString(R.string.chat_phone_name),
            user.firstUserPhone
        )
        .appendQueryParameter(
            context.getString(R.string.chat_mail_name),
            user.email
        )
        .appendQueryParameter(
            context.getString(R.string.chat_user_name),
            user.name
        )
        .appendQueryParameter(
            context.getString(R.string.chat_cpf_cnpj),
            user.cpf
        ).build().toString()
}
