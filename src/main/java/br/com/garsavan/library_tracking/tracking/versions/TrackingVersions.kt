/*
 * Holds hyphen-separated version strings, such as "1-0-0", as compile-time constants.
 */
package br.com.garsavan.library_tracking.tracking.versions

object TrackingVersions {

    const val VERSION_1_0_0 = "1-0-0"
    const val VERSION_1_0_1 = "1-0-1"
    const val VERSION_1_0_2 = "1-0-2"
    const val VERSION_1_0_4 = "1-0-4"

}
