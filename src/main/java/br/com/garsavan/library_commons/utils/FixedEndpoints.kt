/*
 * Holds fixed external addresses, each wrapped in a Link so it can go wherever a Link is expected.
 * The set is fixed at compile time.
 */
package br.com.garsavan.library_commons.utils

import br.com.garsavan.library_login.data.remote.hal.Link

enum class FixedEndpoints(val link: Link) {
    PRIVACY(
        link = Link(
            "https://www.provider.example/politica-de-privacidade/clientes"
        )
    ),
    HELP(
        link = Link("https://www.provider.example/ajuda/")
    ),
    CHAT(
        link = Link("https://www11.directtalk.com.br/static/beta/admin/partials/misc/dtbot_preview.html")
    ),
    CEP(
        link = Link("https://www.provider.example/api/correios")
    )
}
