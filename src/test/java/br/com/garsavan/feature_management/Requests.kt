package br.com.garsavan.feature_management

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.Device

/** Launches the app (with the seed user logged in unless told not) and opens the Requests tab. */
internal fun Device.openRequests(loggedIn: Boolean = true): Device {
    if (loggedIn) logIn()
    launch().waitFor { find("dynamic_list") != null }
    if (dialog() != null) tap("btClose")
    return tap("featureManagementNavGraph").waitFor { find("view_full_requests") != null || find("view_empty") != null }
}

/** Brings the request card showing [text] on screen, looking through this month's requests, then the older ones. */
internal fun Device.showRequest(text: String): Device {
    for (tab in listOf("Este mês", "Anteriores")) {
        if (find("tab_layout") != null) tap(tab)
        val list = shownRequestsList(activity.window.decorView) ?: continue
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            settle()
            if (find(text) != null) return this
        }
    }
    error("No request $text:\n${screen()}")
}

/** Opens the details of the request showing [text] in the Requests tab. */
internal fun Device.openRequest(text: String): Device =
    showRequest(text).tap(text).waitFor { find("request_card")?.isShown == true }

/** Opens the profile of the pro named [name] from the request details on screen. */
internal fun Device.openPro(name: String): Device =
    tap("$name   ").waitFor { find("pro_details_name")?.isShown == true }

/** The text of the view with this id name. */
internal fun Device.text(id: String): String = (find(id) as TextView).text.toString().trim()

private fun shownRequestsList(view: View): RecyclerView? = when {
    !view.isShown -> null
    view is RecyclerView && view.id == R.id.requests_list -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownRequestsList(view.getChildAt(it)) }
    else -> null
}
