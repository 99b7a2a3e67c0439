/*
 * Holds the string constants the event manager sends: one form name, step keys naming each
 * registration screen, Portuguese labels paired with each step, and the alternative-phone dialog's
 * name and label.
 */
package br.com.garsavan.library_login.tracking

const val REGISTRATION_FORM = "registration"

const val FULL_NAME_EVENT_STEP = "full_name"
const val FULL_NAME_LABEL = "Qual é seu nome?"

const val EMAIL_LABEL = "Agora seu email"
const val EMAIL_EVENT_STEP = "email"

const val USE_TERMS_EVENT_STEP = "use_terms"
const val USE_TERMS_LABEL = "Ao continuar você concorda com os Termos de Uso e Política de Privacidade do GarsaVan."

const val PHONE_NUMBER_LABEL = "Insira seu número de celular"
const val PHONE_NUMBER_EVENT_STEP = "phone_NUMBER"

const val PHONE_VALIDATION_EVENT_STEP = "phone_validation"
const val PHONE_VALIDATION_LABEL = "Confirme seu número"

/**
 * Used only by the dialog show and close events; the click event reports the chosen option's label
 * instead.
 */
const val PHONE_VALIDATION_DIALOG_NAME = "phone_validation_alternative"
const val PHONE_VALIDATION_DIALOG_LABEL = "Não recebi o código"
