/*
 * Helpers for phone, email and postal-code lookups: a regex check of a masked mobile number, a
 * digit stripper, and builders that copy a Link's href and method into a new Link with a query
 * string appended.
 */
package br.com.garsavan.library_login.utils

import br.com.garsavan.library_login.data.remote.hal.Link
import java.net.URLEncoder
import java.util.regex.Pattern

class BrazilianPhoneNumberValidator {


    companion object {

        /**
         * Returns true only when the text contains a mask such as (11) 91234-5678 and, once
         * hyphens are removed, has no run of eight identical digits. For example, (11) 99999-9999
         * becomes (11) 999999999, which contains 99999999, so the result is false.
         */
        fun isPhoneInvalid(phone: String): Boolean {
            val regex =
                "\\([1-9]{2}\\)\\s[9][1-9][0-9]{3}\\-[0-9]{4}"
            val regexSameCharacters =
                "(0{8}|1{8}|2{8}|3{8}|4{8}|5{8}|6{8}|7{8}|8{8}|9{8})"

            val pattern = Pattern.compile(regex)
            val mather = pattern.matcher(phone)

            val patternSameCharacter = Pattern.compile(regexSameCharacters)
            val matherSameCharacter = patternSameCharacter.matcher(phone.replace("-".toRegex(), ""))

            return (mather.find() && !matherSameCharacter.find())
        }

        fun clearCurrencyToNumber(phone: String): String {
            return phone.replace("[^\\d]".toRegex(), "")
        }

        fun formatPhoneToBrazil(phone: String): String {
            // %2B is the percent-encoded plus sign, so 11912345678 becomes %2B5511912345678, which
            // can go straight into a query string.
            return "%2B55$phone"
        }

        fun completeNumberUrl(link: Link, phone: String): Link {
            val search = "%s?complete_number=%s"
            // The phone digits are inserted as given, with no further encoding.
            return Link(null, String.format(search, link.href, formatPhoneToBrazil(phone)), link.method)
        }

        fun targetUrl(link: Link): Link {
            val search = "%s?target=user"
            return Link(null, String.format(search, link.href), link.method)
        }

        fun mailUrl(link: Link, mail: String): Link {
            val search = "%s?email=%s"
            // The address is URL-encoded as UTF-8 first, so an @ becomes %40 in the query.
            return Link(null, String.format(search, link.href, URLEncoder.encode(mail, "UTF-8")), link.method)
        }

        fun cepUrl(link: Link, cep: String): Link {
            val search = "%s?q=%s"
            return Link(null, String.format(search, link.href, cep), link.method)
        }
    }
}
