/*
 * Declares the tracking calls the management feature makes for page views and clicks, with no
 * implementation here. Screens depend only on this contract and get a concrete instance through
 * dependency injection, as ReviewDetailsSectionFragment does with Kodein. Most click events carry
 * the same request context: request id, lead count, distribution state and category slug. The
 * events tied to a single professional add a lead id.
 */
package br.com.garsavan.feature_management.tracking

interface ManagementEventManager {

    fun sendManagementPageViewEvent()
    fun sendManagementAccessAccountClickEvent()
    fun sendManagementDoRequestClickEvent()
    /**
     * Only a label string is passed, with no request context.
     */
    fun sendManagementChangeNavTabEvent(label: String)
    /**
     * requestId and leadCount are both Int, and distributionState and categorySlug are both
     * String, so a call that swaps either pair still compiles; named arguments at call sites avoid
     * that.
     */
    fun sendManagementRequestClickEvent(
        label: String,
        index: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    /**
     * This has the same parameter list as sendManagementBlockedReasonClickEvent and the two
     * request-details reason events, so the event sent depends only on which method is called.
     */
    fun sendManagementZeroLeadsReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    fun sendManagementBlockedReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    /**
     * Its parameter list matches sendManagementRequestClickEvent exactly, so callers separate the
     * two events by method, not by an argument.
     */
    fun sendManagementRequestPassiveDistStatusClickEvent(
        label: String,
        index: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    /**
     * Takes two separate indices, proIndex and cardIndex, before the request context and leadId.
     * The request-details profile events take only proIndex.
     */
    fun sendManagementProfileClickEvent(
        proIndex: Int,
        cardIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    /**
     * This shares an identical parameter list with sendProfileCardWhatsButtonClick, so only the
     * method chosen separates the two events.
     */
    fun sendProfileWhatsButtonClick(
        label: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    fun sendProfileCardWhatsButtonClick(
        label: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
  //  end profile

    //section request details
    fun sendRequestDetailsPageViewEvent()
    fun sendRequestDetailsZeroLeadsShortcutClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    fun sendRequestDetailsBlockedShortcutClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    fun sendRequestDetailsZeroLeadsReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    fun sendRequestDetailsBlockedReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    fun sendRequestDetailsReviewClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    /**
     * Its parameters match sendRequestDetailsProfilePassiveDistClickEvent exactly, so callers pick
     * between the two by method.
     */
    fun sendRequestDetailsProfileClickEvent(
        proIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    fun sendRequestDetailsProfilePassiveDistClickEvent(
        proIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    fun sendRequestDetailsReviewRequestClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
    )
    //end section request

    //  section profile details

    fun sendProDetailsPageViewEvent()
    /**
     * Paired with sendProDetailsCollapseDescriptionClickEvent, with identical parameters including
     * leadId.
     */
    fun sendProDetailsExpandDescriptionClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    fun sendProDetailsCollapseDescriptionClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    /**
     * This and sendProDetailsExpandReviewClickEvent take only a carousel index, without the
     * request context that the other professional-details events pass.
     */
    fun sendProReviewClickEvent(carouselIndex: Int)
    fun sendProDetailsExpandReviewClickEvent(carouselIndex: Int)
    /**
     * This is the only event here that takes both a label and an action string, ahead of the full
     * request context and leadId.
     */
    fun sendProDetailsFirstContactScreenEvent(
        label: String,
        action: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    /**
     * This has the same parameters as sendProDetailsDoWhatsClickEvent; the two differ only by
     * method.
     */
    fun sendProDetailsDoCallClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
    fun sendProDetailsDoWhatsClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int,
    )
  //  end profile details

    //  start review details
    fun sendReviewDetailsPageViewEvent()
    //  end review details
}
