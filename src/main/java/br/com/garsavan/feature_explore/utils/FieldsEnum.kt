/*
 * Pairs two field-group constants with the string keys they carry.
 */
package br.com.garsavan.feature_explore.utils

enum class FieldsEnum(val field: String) {
    REQUEST_FIELDS("request_fields"),
    USER_FIELDS("user_fields")
}
