/*
 * Lists the five field type strings that getItemViewType matches against Field.type.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.adapter

enum class StepByStepEnum(val type: String) {
    ENUMERABLE("enumerable"),
    BIG_TEXT("big_text"),
    SMALL_TEXT("small_text"),
    LAT_LNG("lat_lng"),
    PRO_STEP("pro_step")
}
