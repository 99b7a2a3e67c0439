/*
 * Login payload with a phone and an optional email; the one-argument constructor leaves email
 * null.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

class LoginRequest(var phone: String, var email: String?) : Serializable {
    constructor(phone: String) : this(phone, null)
}
