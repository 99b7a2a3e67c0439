/*
 * Implements the home repository by reading most values from shared preferences and fetching home
 * content through the remote wrapper. The stored entry point supplies the home link, and the
 * advertising id helper provides a value that is written back into preferences.
 */
package br.com.garsavan.feature_home.data

import br.com.garsavan.feature_home.domain.model.HomeContent
import br.com.garsavan.library_core.advertisingid.AdvertisingIdHelper
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class HomeRepositoryImpl(
    private val remoteWrapper: RemoteWrapper,
    private val sharedPrefController: SharedPrefController,
    private val advertisingIdHelper: AdvertisingIdHelper
) : HomeRepository {

    override fun requests(): Requests? {
        return sharedPrefController.getRequests()
    }

    override fun loadUser(): UserInfo? {
        return sharedPrefController.getUserInfo()
    }

    override fun categories(): Categories? {
        return sharedPrefController.getCategories()
    }

    override suspend fun home(): Flow<HomeContent> {
        // If no entry point is stored, link is null and is passed on to doRequest as null.
        val link = sharedPrefController.getEntryPoint()?.homeLink
        return remoteWrapper.doRequest(link, HomeContent::class.java)
    }

    override fun isFirstUsage(): Boolean {
        return sharedPrefController.isFirstUsage()
    }

    override fun setFirstUsage() {
        // Always writes false, so once this runs isFirstUsage returns false.
        sharedPrefController.setFirstUsage(false)
    }

    /**
     * Errors in the helper's flow are recorded to Crashlytics and then swallowed by catch, so this
     * function returns normally either way. Any emitted value that is an Exception is skipped, and
     * every other value is saved as its string form.
     */
    override suspend fun getAdvertisingId() {
        advertisingIdHelper.getAdvertisingId()
            .catch {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Exception when trying get advertisingId", it))
            }
            .collect { if (it !is Exception) sharedPrefController.setAdvertisingId(it.toString()) }
    }
}
