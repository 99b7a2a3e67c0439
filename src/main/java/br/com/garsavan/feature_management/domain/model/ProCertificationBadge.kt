/*
 * One certification badge with an achieved flag, texts, an icon pair and a button, all plain
 * strings.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProCertificationBadge(
    val achieved: Boolean,
    val button: Button,
    val description: String,
    val description_cli: String,
    val icon: Icon,
    val subtitle: String,
    val title: String
) : Serializable {

    /**
     * The nested types are Serializable too, so serializing a whole badge also works for its
     * parts.
     */
    data class Icon(
        val primary: String,
        val secondary: String
    ) : Serializable

    data class Button(
        val href: String,
        val style: String,
        val text: String
    ): Serializable
}
