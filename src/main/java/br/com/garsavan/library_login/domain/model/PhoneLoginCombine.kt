/*
 * Pairs a phone-occurrences result with a pin response so that both travel as one value.
 */
package br.com.garsavan.library_login.domain.model

data class PhoneLoginCombine(val phoneOccurrences: PhoneOccurrencesResponse, val pinResponse: PinResponse)
