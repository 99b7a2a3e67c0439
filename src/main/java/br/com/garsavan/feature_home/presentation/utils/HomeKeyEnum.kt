/*
 * Banner action keys, matched against row keys and sent with clicks.
 */
package br.com.garsavan.feature_home.presentation.utils

enum class HomeKeyEnum(
    val key: String
) {
    OPEN_PRO("open_pro"),
    OPEN_EXPLORE("open_explore"),
}
