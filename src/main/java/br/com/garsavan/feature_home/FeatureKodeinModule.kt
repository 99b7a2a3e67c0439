package br.com.garsavan.feature_home

/**
 * Top-level constant, visible package-wide without an enclosing object.
 */
const val MODULE_NAME = "Home"
