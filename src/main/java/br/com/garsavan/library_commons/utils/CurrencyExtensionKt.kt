/*
 * Converts between doubles and Brazilian-real text.
 */
package br.com.garsavan.library_commons.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Uses '.' for thousands and ',' for decimals with two fixed decimals: 1234.5 gives "R$ 1.234,50".
 * Any formatting exception leaves an empty string.
 */
fun Double.formatToCurrency(): String {
    var currencyFormatted = ""
    try {
        currencyFormatted = "R$ ${DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale("pt", "BR"))).format(this)}"
    } catch (ex: Exception) {
    }
    return currencyFormatted
}

/**
 * Unparseable text yields 0.0, for example "R$ 1.234,5" gives 1234.5.
 */
fun String.stringToDouble() = this.replace("R$", "").replace(".", "").replace(",", ".").toDoubleOrNull() ?: 0.0

/**
 * Unparseable text already becomes 0.0 in stringToDouble, so "abc" and "R$ 0,00" both give false.
 */
fun String.isGreaterThanZero(): Boolean {
    return try {
        stringToDouble() > 0.0
    } catch (_: Exception) {
        true
    }
}
