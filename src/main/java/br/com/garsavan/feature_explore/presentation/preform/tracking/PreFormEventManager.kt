/*
 * Declares the two tracking events that the pre-form code sends.
 */
package br.com.garsavan.feature_explore.presentation.preform.tracking

interface PreFormEventManager {

    fun sendPreFormCategoryItemClick(label: String, index: Int)

    fun sendStartSearchClickEvent(label: String)

}
