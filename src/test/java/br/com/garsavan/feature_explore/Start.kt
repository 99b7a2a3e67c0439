package br.com.garsavan.feature_explore

import br.com.garsavan.client.Device

/** Launches the app to Home and closes the first-run onboarding dialog, as a user starting to order would. */
internal fun Device.start(): Device =
    launch().waitFor { find("dynamic_list") != null && find("btClose") != null }.tap("btClose")
