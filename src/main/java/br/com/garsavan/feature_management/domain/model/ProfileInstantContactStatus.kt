package br.com.garsavan.feature_management.domain.model

/**
 * The four lowercase contact states that ProfileInstantContactDetail reports through its status
 * field.
 */
enum class ProfileInstantContactStatus {
    available, waiting, rejected, accepted;
}
