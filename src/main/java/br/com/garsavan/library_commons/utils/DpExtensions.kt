package br.com.garsavan.library_commons.utils

/**
 * The function form of [toDp], as GroupAdapter calls it.
 */
fun Int.getToDp(): Int = toDp
