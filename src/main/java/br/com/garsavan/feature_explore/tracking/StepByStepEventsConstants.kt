/*
 * Names and labels used by StepByStepEventManagerImpl: form and dialog identifiers, the Portuguese
 * labels of the discard and pro-redirect dialogs, and the feedback feature name.
 */
package br.com.garsavan.feature_explore.tracking

const val REQUEST_FORM_NAME = "request"
const val REQUEST_FORM_NAME_SSL = "request_ssl"
const val PRO_REDIRECT_FORM_NAME = "form_redirect_to_pro"
const val REQUEST_DISCARD_DIALOG_NAME = "request_discard"
const val REQUEST_DISCARD_DIALOG_TITLE = "Não desista agora"
const val REQUEST_DISCARD_DIALOG_POSITIVE = "Continuar"
const val REQUEST_DISCARD_DIALOG_NEGATIVE = "Descartar"
const val FEEDBACK_FEATURE = "feedback"
const val IAM_PRO = "Sou profissional"
const val DOWNLOAD_PRO = "Baixar a versão do Profissional"
const val FIND_PRO = "Encontrar profissionais"
