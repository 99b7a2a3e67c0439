/*
 * Declares the single entry point that reads the install referrer and tracks it.
 */
package br.com.garsavan.feature_home.tracking

import android.content.Context

interface InstallReferrerReceiver {
    fun connectReferrerAndStartTracking(context: Context)
}
