/*
 * Maps each error kind to the drawable and three string resources an error screen shows: icon,
 * title, message and button text. DEFAULT_ERROR and NO_INTERNET_CONNECTION share the same button
 * text, and REQUEST_DUPLICATED shares the default icon with DEFAULT_ERROR.
 */
package br.com.garsavan.library_commons.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.garsavan.library_commons.R

/**
 * The resource annotations let lint check that callers pass these ids to drawable and string APIs.
 */
enum class ErrorTypeEnum(
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    @StringRes val messageId: Int,
    @StringRes val buttonTextId: Int
) {
    REQUEST_DUPLICATED(
        iconId = R.drawable.ic_error_default,
        titleId = R.string.error_duplicated_request_title,
        messageId = R.string.error_duplicated_request_message,
        buttonTextId = R.string.error_button_duplicated
    ),
    DEFAULT_ERROR(
        iconId = R.drawable.ic_error_default,
        titleId = R.string.error_default_title,
        messageId = R.string.error_default_message,
        buttonTextId = R.string.error_button_default
    ),
    NO_INTERNET_CONNECTION(
        iconId = R.drawable.ic_network_error,
        titleId = R.string.error_network_title,
        messageId = R.string.error_network_message,
        buttonTextId = R.string.error_button_default
    )
}
