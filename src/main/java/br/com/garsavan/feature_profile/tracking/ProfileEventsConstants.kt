/*
 * Holds the strings placed in profile tracking events. It has snake_case button and dialog names,
 * display labels sent as buttonLabel or label, and the two buttonType values.
 */
package br.com.garsavan.feature_profile.tracking

const val PROFILE_MENU = "profile_menu"
const val PROFILE_EMAIL_CONTACT = "profile_email_contact"
const val PROFILE_HELP_MENU = "profile_help_menu"
const val LOGOUT_CONFIRMATION = "logout_confirmation"
const val DELETE_PROFILE_CONFIRMATION = "delete_profile_confirmation"
const val DELETE_PROFILE = "delete_profile"

/**
 * Labels are sent exactly as written, so editing one changes the value recorded for that event.
 */
const val MY_DATA = "Meus Dados"
const val HELP_CENTRAL = "Central de Ajuda"
const val PRIVACY = "Política de Privacidade"
const val CHAT_ONLINE = "Chat Online"
const val EXIT_ACCOUNT = "Sair da conta"
/**
 * LOGOUT has the same text as EXIT_ACCOUNT; the dialog show event uses LOGOUT, the menu click
 * EXIT_ACCOUNT.
 */
const val LOGOUT = "Sair da conta"
const val DELETE_MY_PROFILE = "Excluir minha conta"
const val EMAIL_GET = "contato@company.example"
const val MAIL = "E-mail"
const val EXIT = "Sair"
const val CANCEL = "Cancelar"
const val CLOSE = "Fechar"

const val PROFILE_LOGOUT = "profile_logout"

const val LIST = "list"
const val TEXT_BUTTON = "text_button"
