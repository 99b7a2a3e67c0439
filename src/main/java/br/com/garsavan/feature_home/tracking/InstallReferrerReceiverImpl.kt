/*
 * Reads the Play install referrer and reports its UTM fields as a mobile install event.
 * connectReferrerAndStartTracking opens an InstallReferrerClient, and when setup succeeds it
 * passes the raw referrer string to startTracking. startTracking parses that string into a
 * key-value map, and sendTracking copies six known keys into the tracker event. Failures are
 * recorded in Crashlytics rather than thrown, and the connection is closed after any setup result.
 */
package br.com.garsavan.feature_home.tracking

import android.content.Context

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.URLDecoder
import java.util.HashMap

class InstallReferrerReceiverImpl(private val appTracker: Tracker) : InstallReferrerReceiver {

    private lateinit var referrerClient: InstallReferrerClient

    private val CHARSET = "UTF-8"

    override fun connectReferrerAndStartTracking(context: Context) {

        referrerClient = InstallReferrerClient.newBuilder(context).build()

        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {

                when (responseCode) {

                    InstallReferrerClient.InstallReferrerResponse.OK -> {

                        // Connection established
                        try {
                            // Reading the referrer and tracking it both run synchronously here,
                            // before endConnection below. An exception from either is recorded in
                            // Crashlytics and is not rethrown.
                            startTracking(referrerClient.installReferrer.installReferrer)

                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection could not be established
                        FirebaseCrashlytics.getInstance()
                            .log("E/${this::class.java.simpleName} Service Unavailable")
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app
                        FirebaseCrashlytics.getInstance()
                            .log("E/${this::class.java.simpleName} Feature Not supported")
                    }

                }

                // Runs after every response code, including codes not matched above. On OK it runs
                // only once tracking has finished or failed.
                referrerClient.endConnection()

            }

            override fun onInstallReferrerServiceDisconnected() {
                FirebaseCrashlytics.getInstance()
                    .log("E/${this::class.java.simpleName} onInstallReferrerServiceDisconnected")

            }


        })

    }


    private fun startTracking(installReferrer: String?) {

        // A null referrer sends nothing at all.
        if (installReferrer != null) {

            val map = HashMap<String, String>()

            try {

                // The whole string is URL-decoded first, and then each key and value is decoded
                // again below. For example, "utm_source%3Dgoogle%26utm_medium%3Dcpc" decodes to
                // "utm_source=google&utm_medium=cpc", which gives the map {utm_source=google,
                // utm_medium=cpc}.
                val referrer = URLDecoder.decode(installReferrer, CHARSET).replace("referrer=", "")
                // dropLastWhile removes only trailing empty pieces, so a trailing "&" adds
                // nothing. An empty piece between two "&" is kept and then skipped by the size
                // check.
                val characteristics = referrer.split("&".toRegex()).dropLastWhile { it.isEmpty() }

                for (characteristic in characteristics) {

                    val keyValues =
                        characteristic.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    // A pair without a value is skipped. Parts after a
                    // second "=" are dropped.
                    if (keyValues.size < 2) continue
                    // A repeated key keeps its last value.
                    map[URLDecoder.decode(keyValues[0], CHARSET)] =
                        URLDecoder.decode(keyValues[1], CHARSET)

                }

            } catch (e: Exception) {

                // Pairs stored before the failure stay in the map and are still sent below.
                FirebaseCrashlytics.getInstance()
                    .log("E/${this::class.java.simpleName} ${e.message}")

            }

            sendTracking(map)

        }
    }


    /**
     * Keys missing from the map are passed as null, and keys other than these six are ignored.
     */
    private fun sendTracking(trackingValues: HashMap<String, String>) {

        appTracker.trackUnstructuredEvent(
            ContextType.MOBILE_INSTALL,
            Builder()
                .osName()
                .utmCampaign(trackingValues["utm_campaign"])
                .utmMedium(trackingValues["utm_medium"])
                .utmTerm(trackingValues["utm_term"])
                .utmContent(trackingValues["utm_content"])
                .utmSource(trackingValues["utm_source"])
                .gclid(trackingValues["gclid"])
                .build()
        )
    }

}
