/*
 * Immutable view state for the pro details screen, holding loading and error flags, an optional
 * error message, the loaded pro details and badges, a checkout URL and review visibility; defaults
 * describe the idle state.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.library_login.utils.BaseViewState

data class ProDetailsState(
  val isLoading: Boolean = false,
  val isError: Boolean = false,
  val errorMessage: String? = null,
  val proDetailsResponse: ProDetailsResponse? = null,
  val proBadges: ProCertificationBadgeResponse? = null,
  val checkoutUrl: String? = null,
  val showReview: Boolean = false
) : BaseViewState
