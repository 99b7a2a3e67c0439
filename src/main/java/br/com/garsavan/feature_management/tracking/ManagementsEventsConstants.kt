/*
 * Holds the string values that ManagementEventManagerImpl sends as labels, button types, button
 * names and the dialog name. They are top-level const vals, so their values are inlined wherever
 * they are used. Changing a string changes what the tracker receives, while renaming the constant
 * does not.
 */
package br.com.garsavan.feature_management.tracking

/** Labels **/
const val DO_REQUEST = "Fazer pedido"
const val ACCESS_ACCOUNT = "Acessar sua conta"
/**
 * Joined with a space and a profile index to build labels such as "Perfil 1".
 */
const val PERFIL = "Perfil"
const val KNOW_MORE = "Saiba mais"
const val OUR_RULES = "Nossas regras"
const val REVIEW_REQUEST = "Rever pedido"
const val EVALUATE_REQUEST = "Avaliar pedido"
const val KNOW_WHY = "Entenda por que"
const val TALK_TO_US = "Conversar conosco"
const val CALL = "Ligar"
const val WHATSAPP = "WhatsApp"
const val SEE_MORE = "Ver mais"
const val SEE_LESS = "Ver menos"
const val EVALUATE_PRO = "Avaliar"
const val BACK = "Voltar"
const val CLOSE = "Fechar"
const val FIRST_TIME = "Parece que é sua primeira vez aqui"
const val CONTINUE = "Continuar"

/** Types */
const val CLICK = "click"
const val SHOW = "show"

/** Button types */
const val OUTLINED_BUTTON = "outlined_button"
const val CONTAINED_BUTTON = "contained_button"
const val TEXT_BUTTON = "text_button"
const val CARD_STATUS = "card-status"
const val CARD_PROS_LIST = "card-pros-list"
const val CARD = "card"
const val TAB = "tab"
/**
 * Declared among the button types but passed as a button name by
 * sendManagementRequestPassiveDistStatusClickEvent.
 */
const val ABA_REQUEST_PASSIVE_DIST = "aba_requests_passive_distribuition"

/** Button names */
const val REQUEST_PROFILE_CARD_CONTACT_PASSIVE_DIST =
    "request_profile_card_contact_passive_distribution"
const val REQUEST_PROFILE_CONTACT_PASSIVE_DIST = "request_profile_contact_passive_distribution"
/**
 * Sent only when the distribution state equals the passive distribution status in the
 * expand-description event.
 */
const val REQUEST_PROFILE_EXPAND_DESCRIPTION_PASSIVE_DIST =
    "request_profile_expand_description_passive_distribuition"
const val REQUEST_PROFILE_PASSIVE_DIST = "request_profile_passive_distribuition"
const val CENTRAL_START_REQUEST = "central_start_request"
const val CENTRAL_LOGIN = "central_login"
const val CENTRAL_NAV_TAB = "central_nav_tab"
const val CENTRAL_REQUEST = "central_request"
const val CENTRAL_REQUEST_PROFILE = "central_request_profile"
const val REQUEST_PROFILE = "request_profile"
const val REQUEST_ZEROLEAD_REASON = "request_zerolead_reason"
const val REQUEST_BLOCKED_REASON = "request_blocked_reason"
const val REQUEST_DETAILS = "request_details"
const val REQUEST_REVIEW = "request_review"
const val REQUEST_ZEROLEAD_CONTACT_SHORTCUT = "request_zerolead_contact_shortcut"
const val REQUEST_BLOCKED_CONTACT_SHORTCUT = "request_blocked_contact_shortcut"
const val REQUEST_PROFILE_EXPAND_REVIEWS = "request_profile_expand_reviews"
const val REQUEST_PROFILE_REVIEW = "request_profile_review"
const val REQUEST_PROFILE_CONTACT = "request_profile_contact"
const val REQUEST_PROFILE_EXPAND_DESCRIPTION = "request_profile_expand_description"

/**
 * Dialog name for the first-contact dialog event, the only event here built with the DIALOG type.
 */
const val FIRST_CONTACT_DIALOG_NAME = "request_first_contact"
