/*
 * Pairs a mutable ArrayList of Request items with the Link that goes with them.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

import java.util.ArrayList

data class LoadNextRequests(val requestsList: ArrayList<Request>, val link: Link)
