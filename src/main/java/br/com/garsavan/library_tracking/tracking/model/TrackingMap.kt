/*
 * Supplies the vendor, value and code that name an analytics schema.
 */
package br.com.garsavan.library_tracking.tracking.model

interface TrackingMap {
    fun value(): String
    fun code(): String
    fun vendor(): String
}
