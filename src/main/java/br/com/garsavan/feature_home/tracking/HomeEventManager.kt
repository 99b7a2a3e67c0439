/*
 * Declares the home screen's analytics calls, one per tracked interaction: page view, onboarding
 * dialog, category and highlight carousels, search, last requests, banners and the rooted-device
 * check. Callers pass only the parts that change, such as label, position, request context or user
 * id, and the implementation supplies every fixed name.
 */
package br.com.garsavan.feature_home.tracking

import br.com.garsavan.library_tracking.tracking.contexts.RequestContext

interface HomeEventManager {

    fun sendHomePageView()

    // Onboard Dialog
    fun sendOnboardDialogShowEvent()
    fun sendOnboardDialogClickProEvent()
    fun sendOnboardDialogClickStartEvent()


    // Root Categories Carousel
    fun sendRootCategoryClick(label: String, index: Int)


    // Search Button
    fun sendSearchClick()


    // Last Requests Carousel
    fun sendOpenRequestsClick()
    /**
     * index is the item's position in the carousel, and context is sent along with the click
     * payload.
     */
    fun sendOpenRequestItemClick(label: String,
                                 index: Int,
                                 context: RequestContext)


    // Highlight Banner
    fun sendOpenHighlightBannerClick(label: String, relativeIndex: Int)


    // Highlight Carousel
    fun sendCarouselOpenAllClick(label: String, relativeIndex: Int)

    fun sendCarouselItemClick(label: String,
                              index: Int,
                              relativeIndex: Int
    )


    // Highlight Banner
    fun sendBannerExploreClick(relativeIndex: Int)
    fun sendBannerProfessionalClick(relativeIndex: Int)
    fun sendBannerLoginClick()


    // Rooted Device
    fun sendRootedDeviceStatus(isRooted: Boolean, userId: String)
}
