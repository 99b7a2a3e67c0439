/*
 * Runs a callback repeatedly or once inside a coroutine scope.
 */
package br.com.garsavan.library_commons.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The action runs before the first delay, so 1000 ms gives runs at about 0, 1000 and 2000 ms until
 * the scope is cancelled. Zero or a negative value runs it once, and the Deferred then completes.
 */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit): Deferred<Unit> =
    this.async {
        if (repeatMillis > 0) {
            while (isActive) {
                action()
                delay(repeatMillis)
            }
        } else {
            action()
        }
    }
