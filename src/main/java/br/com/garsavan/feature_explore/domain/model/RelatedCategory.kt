/*
 * Wraps a list of related entries in one serializable model.
 */
package br.com.garsavan.feature_explore.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import java.io.Serializable

data class RelatedCategory(
    val related: List<Related>
): BaseModel<Void>(), Serializable
