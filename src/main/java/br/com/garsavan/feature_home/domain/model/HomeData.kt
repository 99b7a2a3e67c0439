/*
 * Holds home screen state, and every field defaults to null so each part can be filled
 * independently.
 */
package br.com.garsavan.feature_home.domain.model

import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.UserInfo

data class HomeData(
    val userInfo: UserInfo? = null,
    val categories: Categories? = null,
    val requests: Requests? = null,
    val homeContent: List<Home>? = null
)
