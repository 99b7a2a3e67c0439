package br.com.garsavan.feature_explore

/**
 * Name identifying this feature module.
 */
const val MODULE_NAME: String = "Explore"
