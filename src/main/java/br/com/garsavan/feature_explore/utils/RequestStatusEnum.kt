/*
 * Maps two request outcomes to the status strings each one carries.
 */
package br.com.garsavan.feature_explore.utils

enum class RequestStatusEnum(val status: String) {
    REQUEST_SUCCESSFUL("waiting-automatic-distribution"),
    REQUEST_FAILED("none")
}
