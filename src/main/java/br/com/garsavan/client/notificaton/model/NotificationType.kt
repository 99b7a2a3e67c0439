/*
 * Maps each notification kind to the string name kept in typeName.
 */
package br.com.garsavan.client.notificaton.model

enum class NotificationType(val typeName: String) {
    NEW_LEAD("profile_lead"),
    LEADS_FOUND("profiles_found"),
    ZERO_LEADS("zero_leads"),
    BLOCKED_REQUEST("request_blocked"),
    REQUEST_REVIEW("request_review")
}
