/*
 * Reads the device advertising id on the IO dispatcher and wraps the result in a flow with one
 * value, so collectors receive either an id string or the caught exception.
 */
package br.com.garsavan.library_core.advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AdvertisingIdHelper(val context: Context) {

    // Emits the advertising id, or the exception thrown while reading it
    suspend fun getAdvertisingId(): Flow<Any> {
        return withContext(Dispatchers.IO) {
            flowOf(
                try {
                    // A null id becomes an empty string, so the emitted value is never null.
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
                } catch (e: Exception) {
                    e
                }
            )
        }
    }
}
