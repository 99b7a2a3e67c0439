/*
 * Holds a profile's course list and nine availability flags, covering morning, afternoon and night
 * on weekdays, Saturdays, and Sundays or holidays.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileDetails(
    val courses: ArrayList<String>,
    val weekMorning: Boolean,
    val weekAfternoon: Boolean,
    val weekNight: Boolean,
    @SerializedName("sarturday_morning") val saturdayMorning: Boolean,
    @SerializedName("sarturday_afternoon") val saturdayAfternoon: Boolean,
    @SerializedName("sarturday_night") val saturdayNight: Boolean,
    val sundayOrHolidayMorning: Boolean,
    val sundayOrHolidayAfternoon: Boolean,
    val sundayOrHolidayNight: Boolean
) : BaseModel<Void?>(), Serializable
