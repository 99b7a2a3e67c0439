/*
 * Runs a callback only when more than 600 ms have passed since the previous notifyAction call,
 * measured with elapsed realtime.
 */
package br.com.garsavan.library_login.utils

import android.os.SystemClock

internal class ActionDebouncer(private val action: () -> Unit) {
    private var lastActionTime: Long = 0

    fun notifyAction() {
        val now = SystemClock.elapsedRealtime()
        val intervalHasPassed = now - lastActionTime > DEBOUNCE_INTERVAL_MILLISECONDS

        // The timestamp updates even when the action is skipped, so a burst of rapid taps stays
        // suppressed until a 600 ms gap occurs.
        lastActionTime = now

        when {
            intervalHasPassed -> action()
        }
    }

    companion object {
        const val DEBOUNCE_INTERVAL_MILLISECONDS = 600L
    }
}
