/*
 * Builds styled text for the pro details screen from one ProDetailsResponse, using the Context for
 * strings, drawables and locale formatting. Each getter builds a fresh Spannable: the name, with a
 * verified icon when the certificate is approved, the service count, the registration date and the
 * verified-pro sentence. Bold and image spans are placed by character offsets computed from the
 * lengths of the joined pieces, so changing a separator in a concatenation also shifts the span
 * ranges.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import java.text.SimpleDateFormat
import java.util.Locale

class ProDetailsViewFormatter(
  val context: Context,
  val proDetailsResponse: ProDetailsResponse
) {

  fun isVerified() = proDetailsResponse.verifiedNinjaCertificate.approved

  fun getProName() = if (isVerified())
    getNameVerified() else SpannableStringBuilder(proDetailsResponse.name)

  private fun getNameVerified(): SpannableStringBuilder {
    // Three trailing spaces are appended and the icon replaces only the last one; a 4-character
    // name gives 7 characters, with the icon on 6..7 and a two-space gap before it.
    val builder = SpannableStringBuilder("${proDetailsResponse.name}   ")
    builder.setSpan(
      ImageSpan(context, R.drawable.ic_verified),
      builder.length - 1,
      builder.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
  }

  fun getNumberOfServices() =
    SpannableString(
      context.getString(
        R.string.pro_details_total_leads,
        proDetailsResponse.totalLeads.toString()
      )
    ).apply {
      // Bolds the first N characters, where N is the digit count of totalLeads (125 bolds 0..3);
      // this covers the number only when the resource text starts with it.
      setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        proDetailsResponse.totalLeads.toString().length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }

  fun getRegisteredDate(): SpannableString {
    val simpleDateFormat = SimpleDateFormat(
      context.getString(R.string.pro_registered_date_format),
      Locale("pt", "BR")
    )
    val date = simpleDateFormat.format(proDetailsResponse.createdAt)
    // Uppercases only the first character, so a lowercase word at the start of the formatted date
    // becomes capitalized.
    val dateFormatted = "${date[0].uppercase()}${date.substring(1)}"
    val proDetailsRegistered = context.getString(R.string.pro_details_registered)
    return SpannableString("$proDetailsRegistered $dateFormatted").apply {
      // Bold starts at the separating space and runs to the end: a 10-character label and an
      // 8-character date give 19 characters, bold on 10..19.
      setSpan(
        StyleSpan(Typeface.BOLD),
        proDetailsRegistered.length,
        proDetailsRegistered.length + dateFormatted.length + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }

  fun getVerifiedProText(): SpannableString {
    val proDetailsVerifiedText1 = context.getString(R.string.pro_details_verified_text1)
    val proDetailsVerifiedText2 = context.getString(R.string.pro_details_verified_text2)
    return SpannableString("$proDetailsVerifiedText1 $proDetailsVerifiedText2").apply {
      // The same offset pattern bolds the space plus the second text, so the first text stays
      // regular and the second appears bold.
      setSpan(
        StyleSpan(Typeface.BOLD),
        proDetailsVerifiedText1.length,
        proDetailsVerifiedText1.length + proDetailsVerifiedText2.length + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }

}
