/*
 * Marker interface with no members that bounds the state type held and published by BaseViewModel.
 */
package br.com.garsavan.library_login.utils

interface BaseViewState
