/*
 * Marker interface with no members that bounds the action type accepted by BaseViewModel.
 */
package br.com.garsavan.library_login.utils

interface BaseAction
