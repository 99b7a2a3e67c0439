/*
 * Formats dates in Brazilian Portuguese and turns elapsed time into plural-aware text from
 * resources. All methods live in the companion object and share two preset formatters. Joda-Time
 * computes whole days, hours and years between a given date and now; a value of zero picks an
 * hours-based message, and an unparseable date gives null.
 */
package br.com.garsavan.library_commons.utils

import android.content.Context

import androidx.annotation.PluralsRes

import br.com.garsavan.library_commons.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Years

class DateUtils {

    companion object {

        private const val TWO_DAYS = 2
        private const val TWO_DAYS_IN_HOUR = TWO_DAYS * 24

        /**
         * Day, full month name and four-digit year joined by "de". The abbreviated form keeps only
         * the day and a short month name.
         */
        private val dateFormatter = SimpleDateFormat("dd 'de' MMMM 'de' yyyy", Locale("pt", "BR"))
        private val dateAbbreviatedFormatter = SimpleDateFormat("dd 'de' MMM", Locale("pt", "BR"))

        /**
         * Here rightNow holds createdAt and justThen holds the current time. The result counts
         * hours down from 48: a request created 10 hours ago gives days 0, timeLeft 2 and 38
         * hours.
         */
        fun getRequestHoursLeft(context: Context, createdAt: Date, @PluralsRes pluralsResource: Int = R.plurals.request_time): String? {
            val rightNow = DateTime(createdAt)
            val justThen = DateTime(Date())
            val differenceDays: Int = Days.daysBetween(rightNow, justThen).days
            val differenceHours: Int = TWO_DAYS_IN_HOUR - Hours.hoursBetween(rightNow, justThen).hours
            val timeLeft = TWO_DAYS - differenceDays
            // Past 48 hours the text is dropped: 50 hours gives days 2, timeLeft 0 and -2 hours,
            // so the result is null.
            return if (timeLeft >= 0 && timeLeft < 3 && differenceHours > 0) {
                String.format(context.resources.getQuantityString(pluralsResource, differenceHours, differenceHours))
            } else {
                null
            }
        }

        fun getDateFormatted(createdAt: Date): String = dateFormatter.format(createdAt)

        fun getDateAbbreviated(createdAt: Date): String = dateAbbreviatedFormatter.format(createdAt)

        /**
         * The date string must be "dd-MM-yyyy" and is read as local midnight.
         */
        fun getReviewDate(context: Context, date: String): String? {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale("pt", "BR"))
            return try {
                val formattedDate = dateFormat.parse(date)
                val rightNow = DateTime(formattedDate)
                val justThen = DateTime(Date())
                val differenceYears: Int = Years.yearsBetween(rightNow, justThen).years
                val differenceDays: Int = Days.daysBetween(rightNow, justThen).days
                val differenceHours: Int = Hours.hoursBetween(rightNow, justThen).hours
                // Checks run in order: a date 400 days back gives one year, 10 days back gives the
                // days string, and today at 14:00 gives 14 hours since midnight.
                when {
                    differenceYears > 0 -> {
                        String.format(context.resources.getQuantityString(R.plurals.years_quantity, differenceYears, differenceYears))
                    }
                    differenceDays == 0 -> {
                        String.format(context.resources.getQuantityString(R.plurals.hours_quantity, differenceHours, differenceHours))
                    }
                    else -> {
                        String.format(context.getString(R.string.commons_pro_details_review_date_days, differenceDays))
                    }
                }
            } catch (exception: ParseException) {
                null
            }
        }
    }
}
