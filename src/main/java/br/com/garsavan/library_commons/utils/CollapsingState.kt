/*
 * Three states a collapsing view can be in.
 */
package br.com.garsavan.library_commons.utils

enum class CollapsingState {
    EXPANDED,
    COLLAPSED,
    INTERMEDIATE
}
