/*
 * Star levels one to five plus STARS_ALL, which holds 6, outside that range; the enum is
 * Serializable.
 */
package br.com.garsavan.library_commons.components.widget

import java.io.Serializable

enum class RequestStarsEnum(val stars: Int): Serializable {
    STARS_ALL(6),
    STARS_FIVE(5),
    STARS_FOUR(4),
    STARS_THREE(3),
    STARS_TWO(2),
    STARS_ONE(1)
}
