package br.com.garsavan.feature_profile

/**
 * Module name kept as a constant so every reference shares one string.
 */
const val MODULE_NAME = "Profile"
