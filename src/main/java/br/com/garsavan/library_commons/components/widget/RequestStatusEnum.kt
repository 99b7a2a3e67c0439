/*
 * Pairs each request status with the string that RequestCardView.initStatus compares against;
 * PASSIVE_DISTRIBUTION uses "passively-finished".
 */
package br.com.garsavan.library_commons.components.widget

enum class RequestStatusEnum(val status: String) {
    WAITING("waiting"),
    FINALIZED("finalized"),
    SEARCHING("searching"),
    BLOCKED("blocked"),
    PASSIVE_DISTRIBUTION("passively-finished")
}
