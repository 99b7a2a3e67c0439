/*
 * Lists request detail contexts, each paired with the lowercase string held in its type field.
 */
package br.com.garsavan.library_commons.utils

enum class RequestDetailsEnum(
    val type: String,
) {
    STEP_BY_STEP(
        type = "step_by_step"
    ),
    MANAGEMENT(
        type = "management"
    ),
    HOME(
        type = "home"
    ),
    NOTIFICATION(
        type = "notification"
    )
}
