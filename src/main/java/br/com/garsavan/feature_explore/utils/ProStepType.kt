/*
 * Lists three step states, each tied to a lowercase string value.
 */
package br.com.garsavan.feature_explore.utils

enum class ProStepType(val type: String) {
    NONE("none"),
    PRO_SELECTED("pro_selected"),
    CLI_SELECTED("cli_selected")
}
