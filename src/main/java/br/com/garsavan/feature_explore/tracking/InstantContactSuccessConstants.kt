/*
 * String constants for instant-contact tracking. SEE_PROS_LABEL labels both events sent by
 * InstantContactSuccessEventManagerImpl.
 */
package br.com.garsavan.feature_explore.tracking

const val ClICK_ACTION = "click"
const val SHOW_ACTION = "show"
const val SEE_PROS_LABEL = "see_pros"
const val REQUEST_ID_CUSTOM_KEY = "request_id"
