/*
 * Holds the action strings and the dialog name that the onboarding tracker puts into its event
 * maps.
 */
package br.com.garsavan.library_login.presentation.onboarding.tracking

const val ACTION_IM_PROFESSIONAL = "im_professional"
const val ACTION_START = "start"
const val ACTION_JUMP = "jump"
const val ACTION_SWIPE_NEXT = "swipe_next"
const val ACTION_SWIPE_PREVIOUS = "swipe_previous"

const val ONBOARDING_SLIDES = "onboarding_slides"
