/*
 * Five bottom-navigation entries, each paired with an integer id from 0 to 4 in declaration order.
 */
package br.com.garsavan.library_commons.utils

enum class BottomNavEnum(val id: Int) {
    HOME(0),
    EXPLORE(1),
    MANAGEMENT(2),
    CHAT(3),
    PROFILE(4)
}
