/*
 * Checks whether a date falls in the current calendar year and month, using Calendar instances in
 * the default time zone and locale.
 */
package br.com.garsavan.library_core.remote.utils

import java.util.Calendar
import java.util.Date

class DateUtils {

    companion object {
        fun isCurrentMonth(requestDate: Date): Boolean {
            val requestCal = Calendar.getInstance()
            val currentCal = Calendar.getInstance()

            requestCal.time = requestDate
            currentCal.time = Date()

            // The year is compared too, so March of last year does not match March of this year.
            return requestCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                    requestCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)
        }
    }
}
