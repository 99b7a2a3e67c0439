package br.com.garsavan.feature_management

/**
 * Compile-time constant, so every use site gets its value inlined when compiled.
 */
const val MODULE_NAME = "Management"
