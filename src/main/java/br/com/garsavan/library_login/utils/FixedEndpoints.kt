/*
 * Fixed links to the privacy policy and terms-of-use pages, built with Link's single-argument
 * constructor.
 */
package br.com.garsavan.library_login.utils

import br.com.garsavan.library_login.data.remote.hal.Link

enum class FixedEndpoints(val link: Link) {
    PRIVACY(Link("https://www.company.example/politica-de-privacidade/clientes")),
    AGREEMENTS(Link("https://www.company.example/termos-de-uso"))
}
