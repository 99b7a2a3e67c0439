/*
 * Bundles a form link with its root and category names.
 */
package br.com.garsavan.feature_home.presentation.utils

import br.com.garsavan.library_login.data.remote.hal.Link

data class FormModel(
    val formLink: Link,
    val rootName: String,
    val categoryName: String,
)
