/*
 * Fixed names, types and labels that HomeEventManagerImpl writes into tracking events. Some
 * strings are Portuguese UI text sent verbatim as labels, so editing them changes the reported
 * data.
 */
package br.com.garsavan.feature_home.tracking

// Onboard Events
const val ONBOARDING = "onboarding"
const val DIALOG_NAME = "GarsaVan - Cliente"

const val IAM_PRO = "Sou profissional"
const val START = "Começar"


// Buttons Events
const val CATEGORY_BUTTON = "category_button"

// Root Carousel
const val ROOT_BUTTON = "root_button"
const val CARD_ROOT = "card_root"
/**
 * Fixed relativeIndex values: the root carousel uses 0, and the last requests section and the
 * login banner both use 1.
 */
const val ROOT_CAROUSEL_RELATIVE_INDEX = 0

// Search
const val START_SEARCH = "start_search"
const val SEARCH_LABEL = "O que você precisa?"

// Last Requests
const val REQUESTS_EXPAND = "requests_expand"
const val SEE_ALL = "Ver todos"
/**
 * Also the buttonType of the highlight carousel's open-all link.
 */
const val TEXT_BUTTON = "text_button"
const val LAST_REQUESTS_RELATIVE_INDEX = 1
const val REQUEST = "request"
const val CARD_REQUEST_STATUS = "card_request_status"

// Highlight Carousel
const val BANNER_CATEGORY = "banner_category"

const val ROOT_EXPAND = "root_expand"
const val CARD_CAROUSEL = "card_carousel"

// Highlight Banner
const val HOME_EXPLORE_CTA = "home_explore_cta"
const val EXPLORE = "Explorar"
const val BANNER_EXPLORE_TYPE = "banner_explore"

const val HOME_PROFESSIONAL_CTA = "home_professional_cta"
const val BE_PROFESSIONAL = "Seja profissional"
const val BANNER_PRO_TYPE = "banner_pro"

const val HOME_LOGIN_CTA = "home_login_cta"
const val ACCESS_NOW = "Acesse agora"
/**
 * Equal to LAST_REQUESTS_RELATIVE_INDEX, so those events differ only by buttonName.
 */
const val BANNER_LOGIN_RELATIVE_INDEX = 1
const val BANNER_LOGIN_TYPE = "banner_login"


// Page name
const val HOME_PAGE_NAME = "home"
