/*
 * Lists the two choices that the PIN bottom sheet hands back to its caller.
 */
package br.com.garsavan.library_login.presentation.pin

enum class PinEnum {
    RESEND_PIN,
    CHANGE_NUMBER
}
