/*
 * Row type strings that view holders report to their click callbacks.
 */
package br.com.garsavan.feature_home.presentation.utils

enum class HomeTypeEnum(
    val type: String
) {
    CAROUSEL("carousel"),
    HIGHLIGHT("highlight"),
    BANNER("banner")
}
