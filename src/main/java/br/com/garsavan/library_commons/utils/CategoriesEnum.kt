/*
 * Ten categories, each tied to a fixed numeric id that the category drawable lookups compare
 * against.
 */
package br.com.garsavan.library_commons.utils

enum class CategoriesEnum(val id: Int) {
    BEAUTY(163),
    CLASS(162),
    CONSULTING(166),
    TECH(168),
    EVENTS(170),
    FAMILY(172),
    REFORMS(173),
    ASSISTANCE(174),
    HEALTHY(983),
    AUTOS(1122)
}
