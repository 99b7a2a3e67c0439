/*
 * Carries related entries, a detail link, a status and a slug from one successful request.
 */
package br.com.garsavan.feature_explore.domain.model

import br.com.garsavan.library_login.data.remote.hal.Link

data class RequestSuccessResponse(
    val relatedCategories: List<Related>,
    val requestDetailLink: Link,
    val status: String,
    val slug: String
)
