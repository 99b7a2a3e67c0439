/*
 * Routes an incoming deep-link URI to NavHostActivity and can also report its marketing
 * parameters. handleIntent runs both when the activity is created and when a new intent arrives.
 * It parses the query into the shared sanitizer, tracks the link, and then either sends category
 * links through CategoryUrlParser or opens the main screen. Every navigation path clears the task,
 * starts NavHostActivity and finishes this activity.
 */
package br.com.garsavan.client.deeplink

import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.TextUtils

import br.com.garsavan.client.R
import br.com.garsavan.client.deeplink.tracking.DeepLinkEventManager
import br.com.garsavan.client.domain.CategoryUrlParser
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.library_commons.presentation.activity.BaseActivity
import br.com.garsavan.library_core.local.shared.SharedPrefController

import org.kodein.di.generic.instance

class DeepLinkControllerActivity : BaseActivity(R.layout.activity_deep_link_controller) {
    private val sanitizer by lazy { UrlQuerySanitizer() }
    private val deepLinkEventManager: DeepLinkEventManager by instance()
    private val sharedPrefController: SharedPrefController by instance()
    /**
     * Lazy, so the stored user is read once per activity instance and reused by later onNewIntent
     * calls.
     */
    private val userId by lazy { sharedPrefController.getUserInfo()?.id }

    companion object {
        const val HOME_PAGE_NAME = "home"
        const val SALESFORCE_UTM_SOURCE = "salesforce"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A missing data URI becomes the text "null", which contains no "categoria" and so opens
        // the main screen.
        val url = intent.data.toString()
        // Without this flag the sanitizer keeps only registered parameter names, so the utm values
        // read in trackDeepLinkIntent would be null.
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(url)
        // Tracking runs before routing, so category links are reported too.
        trackDeepLinkIntent()
        if (handleCategoryDeeplink(url)) return

        openMainActivity()
    }

    private fun handleCategoryDeeplink(url: String): Boolean {
        // Any URL containing "categoria" counts as handled, even when parsing yields an unusable
        // id. For example, category "12" with no subcategory opens category 12, while "abc" falls
        // back to the main screen.
        if (url.contains("categoria")) {
            CategoryUrlParser(url).parseCategory { categoryId, subcategoryId ->
                if (categoryId.isNotBlank() && TextUtils.isDigitsOnly(categoryId)) {
                    if (subcategoryId == null) {
                        navToCategory(categoryId)
                    } else {
                        navToSubCategory(categoryId, subcategoryId)
                    }
                } else {
                    openMainActivity()
                }
            }
            return true
        }
        return false
    }

    /**
     * Tracks only when user info exists and utm_source is exactly "salesforce"; absent utm values
     * are sent as empty strings.
     */
    private fun trackDeepLinkIntent() {
        userId?.let {
            val source = sanitizer.getValue("utm_source")

            if (source == SALESFORCE_UTM_SOURCE) {
                deepLinkEventManager.trackDeepLink(
                    it.toString(),
                    HOME_PAGE_NAME,
                    sanitizer.getValue("utm_medium") ?: "",
                    sanitizer.getValue("utm_source") ?: "",
                    sanitizer.getValue("utm_term") ?: "",
                    sanitizer.getValue("utm_content") ?: "",
                    sanitizer.getValue("utm_campaign") ?: ""
                )
            }
        }
    }

    private fun navToSubCategory(categoryId: String, subcategoryId: String) {
        val intent = Intent(this, NavHostActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes NavHostActivity the root of a fresh task, and finish then
        // drops this routing screen.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        intent.putExtra("category", categoryId)
        intent.putExtra("subcategory", subcategoryId)
        startActivity(intent)
        finish()
    }

    private fun navToCategory(categoryId: String) {
        val intent = Intent(this, NavHostActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        intent.putExtra("category", categoryId)
        startActivity(intent)
        finish()
    }

    private fun openMainActivity() {
        val intent = Intent(this, NavHostActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        finish()
    }
}
