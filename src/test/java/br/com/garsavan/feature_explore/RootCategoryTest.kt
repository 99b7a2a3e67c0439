/*
 * Checks two ways into a root category with the pre-form flag off. The first taps Reformas e
 * Reparos from the Explore tab and looks up the category header, a cluster tab and the categories
 * by their text or id name. The second launches NavHostActivity with category and subcategory
 * extras, which should land directly on that subcategory's list of services.
 */
package br.com.garsavan.feature_explore

import android.content.Intent
import android.widget.TextView
import br.com.garsavan.client.AppTestRunner
import br.com.garsavan.client.Device
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** A root category's screen, from Explore and from a link to a subcategory. */
@RunWith(AppTestRunner::class)
class RootCategoryTest {
    private val device = Device()

    @Before
    fun reset() {
        ApiStandIn.start().reset()
        // With the flag off, a subcategory opens straight on its services, without the
        // instructions screen that PreFormTest covers.
        ApiStandIn.start().remoteConfig["pre_form_content_enabled"] = "false"
    }

    @Test
    fun `a root category shows one tab per cluster and the clusters' categories`() {
        device.start()
        device.tap("featureExploreNavGraph").waitFor { device.find("Reformas e Reparos") != null }

        device.tap("Reformas e Reparos").waitFor { device.find("Eletricista") != null }

        assertEquals("Reformas e Reparos", (device.find("category_name") as TextView).text.toString())
        assertNotNull(device.find("Mais pedidos em reformas"))
        assertNotNull(device.find("Encanador"))
    }

    @Test
    fun `a link to a subcategory opens its pre-form`() {
        device.start()
        // The extras name category "1" and subcategory "12", which the assertions below expect to
        // open as Encanador. NEW_TASK with CLEAR_TASK starts the activity in a fresh task in place
        // of the one device.start() left.
        val intent = Intent(RuntimeEnvironment.getApplication(), NavHostActivity::class.java)
            .putExtra("category", "1").putExtra("subcategory", "12")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The wait is on a service of the subcategory, because the link skips the root category
        // screen.
        device.launch(intent).waitFor { device.find("Conserto de vazamentos") != null }

        assertEquals("Encanador", (device.find("txtTitle") as TextView).text.toString())
        assertNotNull(device.find("Desentupimento"))
    }
}
