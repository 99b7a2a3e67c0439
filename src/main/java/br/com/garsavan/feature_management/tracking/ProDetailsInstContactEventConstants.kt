/*
 * Label, field and value strings shared by ProDetailsInstContactEventManagerImpl when it builds
 * its tracking maps.
 */
package br.com.garsavan.feature_management.tracking

const val APP = "app"
const val PLATFORM = "platform"
const val CHECKOUT = "checkout"
const val PROFILE_DETAILS = "profile_details"
const val PARTNER_DETAILS = "partner_details"
const val CONTACT_CHAT = "contact_chat"
const val FAQ_PARTNER = "faq_partner"
const val CONTACT = "contact"
