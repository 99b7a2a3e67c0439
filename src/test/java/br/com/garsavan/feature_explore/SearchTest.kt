/*
 * Exercises the Explore search screen with the pre-form flag off. openSearch goes from Explore to
 * the search field, and each test types a term and waits for the layout it should produce. One
 * test types a misspelling, picks the suggested category and, after going back, finds it listed
 * among the latest searches. The other types a term with no match and checks the failure message
 * and the absence of results.
 */
package br.com.garsavan.feature_explore

import android.widget.TextView
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Search, with recent picks and dictionary suggestions. */
@RunWith(AppTestRunner::class)
class SearchTest {
    private val device = Device()

    @Before
    fun reset() {
        ApiStandIn.start().reset()
        ApiStandIn.start().remoteConfig["pre_form_content_enabled"] = "false"
    }

    /**
     * Assumes the app is already launched and onboarding closed by device.start().
     */
    private fun openSearch() {
        device.tap("featureExploreNavGraph").waitFor { device.find("search_container") != null }
        device.tap("search_container").waitFor { device.find("search_field") != null }
    }

    @Test
    fun `a misspelt term finds through the dictionary, and the pick becomes a recent search`() {
        device.start()
        openSearch()
        // Before anything is typed, the empty layout shows, since no search has been picked yet.
        assertNotNull(device.find("search_empty_layout"))

        device.type("search_field", "eletrisista").waitFor { device.find("Eletricista") != null }
        device.tap("Eletricista").waitFor { device.find("Troca de chuveiro") != null }

        // Back from the category returns to search, now showing the latest layout with the pick in
        // it.
        device.back().waitFor { device.find("search_latest_layout") != null }
        assertNotNull(device.find("Eletricista"))
    }

    @Test
    fun `gibberish finds nothing and says so with the term`() {
        device.start()
        openSearch()

        device.type("search_field", "xyzwq").waitFor { device.find("search_fail_layout") != null }

        // The failure message wraps the typed term in double quotes.
        assertEquals("\"xyzwq\"", (device.find("search_fail_word") as TextView).text.toString())
        assertNull(device.find("search_success_layout"))
    }
}
