/*
 * Follows a HAL link, optionally with a body, and emits the response parsed into the given class.
 */
package br.com.garsavan.library_core.remote.service

import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.Flow

interface RemoteWrapper {
    suspend fun <T> doRequest(link: Link?, type: Class<T>): Flow<T>
    suspend fun <T> doRequest(link: Link?, body: Any?, type: Class<T>): Flow<T>
}
