/*
 * Runs a request described by a hypermedia Link and delivers the parsed response, typed as type,
 * through a Flow.
 */
package br.com.garsavan.library_login.data.remote.service

import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

interface ApiService {

    suspend fun <T> doRequest(link: Link?, type: Class<T>): Flow<T>

    suspend fun <T> doRequest(link: Link?, requestBody: Any?, type: Class<T>): Flow<T>
}
