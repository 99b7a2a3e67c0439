package br.com.garsavan.library_commons.presentation.extension

import android.os.SystemClock

/**
 * WARNING: This class must to kept in a field to work. If declared in a local scope, this class
 * will recreated a new instance when the scope be executed so not work like a debouncer.
 */
private class ActionDebouncer(private val action: () -> Unit) {

    companion object {
        const val DEBOUNCE_INTERVAL_MILLISECONDS = 600L
    }

    private var lastActionTime: Long = 0

    fun notifyAction() {
        val now = SystemClock.elapsedRealtime()
        val isDebounced = now - lastActionTime > DEBOUNCE_INTERVAL_MILLISECONDS
        // Updated even when the action is skipped, so calls spaced under 600 ms apart keep
        // suppressing it until a longer pause.
        lastActionTime = now
        if (isDebounced) action()
    }
}
