/*
 * Turns user actions on the request management, request details, professional details and reviews
 * screens into calls on the injected Tracker. Each method either sends a page view named by a
 * ContextType value or builds a TrackingMapImpl through its Builder and passes it to
 * trackUnstructuredEvent. Button events set name, label, type and sometimes an index, and the
 * first-contact dialog event sets dialog name, label and action instead. Methods that receive
 * request data wrap it in RequestContext and, when given a leadId, in LeadContext, then attach the
 * contexts' data as a list with the request first. The only state is the tracker, so the methods
 * can be called in any order, and the text values come from the constants in the same package.
 */
package br.com.garsavan.feature_management.tracking

import br.com.garsavan.library_commons.components.widget.RequestStatusEnum
import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.contexts.LeadContext
import br.com.garsavan.library_tracking.tracking.contexts.RequestContext
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

/**
 * Each method makes exactly one call on appTracker per invocation, so one user action produces one
 * tracked event.
 */
class ManagementEventManagerImpl(
    private val appTracker: Tracker
) : ManagementEventManager {

    /**
     * The page name is taken from the ContextType enum, not from the local constants, and no
     * contexts are attached.
     */
    override fun sendManagementPageViewEvent() {
        appTracker.pageView(pageName = ContextType.REQUEST_CENTRAL.value)
    }

    /**
     * Index 0 here and index 1 in sendManagementAccessAccountClickEvent tell these two buttons
     * apart by position as well as by name; no request or lead context is attached.
     */
    override fun sendManagementDoRequestClickEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(CENTRAL_START_REQUEST)
                .buttonLabel(DO_REQUEST)
                .buttonType(CONTAINED_BUTTON)
                .buttonIndex(0)
                .build()
        )
    }

    /**
     * Passive distribution variant for the contact button on a profile card; it differs from
     * sendProfileWhatsButtonClick only in button name and in using TEXT_BUTTON instead of
     * CONTAINED_BUTTON.
     */
    override fun sendProfileCardWhatsButtonClick(
        label: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        // Arguments are positional in RequestContext's order (id, lead count, state, slug);
        // distributionState and categorySlug are both Strings, so swapping them would still
        // compile but would report each value under the other field.
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        // The context list is passed as the third positional argument, with the request context
        // ahead of the lead context, the same order used by every method here that sends both.
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_CARD_CONTACT_PASSIVE_DIST)
                .buttonLabel(label)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Same data as sendProfileCardWhatsButtonClick; the REQUEST_PROFILE_CONTACT_PASSIVE_DIST name
     * and the contained button type are what set the two events apart.
     */
    override fun sendProfileWhatsButtonClick(
        label: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_CONTACT_PASSIVE_DIST)
                .buttonLabel(label)
                .buttonType(CONTAINED_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Fixed label, name and index 1; like the do-request event it sends no contexts because it
     * takes no request data.
     */
    override fun sendManagementAccessAccountClickEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(CENTRAL_LOGIN)
                .buttonLabel(ACCESS_ACCOUNT)
                .buttonType(OUTLINED_BUTTON)
                .buttonIndex(1)
                .build()
        )
    }

    /**
     * The caller's label is the only varying field, and no index is set, so tabs are told apart by
     * their label text alone.
     */
    override fun sendManagementChangeNavTabEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(CENTRAL_NAV_TAB)
                .buttonLabel(label)
                .buttonType(TAB)
                .build()
        )
    }

    /**
     * The caller's index becomes buttonIndex, giving the card's position in the list alongside the
     * request context.
     */
    override fun sendManagementRequestClickEvent(
        label: String,
        index: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(CENTRAL_REQUEST)
                .buttonLabel(label)
                .buttonType(CARD_STATUS)
                .buttonIndex(index)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * buttonType receives distributionState rather than a button-type constant, so the reported
     * type follows the request state; ABA_REQUEST_PASSIVE_DIST, declared among the button types,
     * is used here as the button name.
     */
    override fun sendManagementRequestPassiveDistStatusClickEvent(
        label: String,
        index: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(ABA_REQUEST_PASSIVE_DIST)
                .buttonLabel(label)
                .buttonType(distributionState)
                .buttonIndex(index)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Two indexes serve different fields: proIndex goes into the label and cardIndex into
     * buttonIndex; for example proIndex 3 and cardIndex 1 send label "Perfil 3" with index 1.
     */
    override fun sendManagementProfileClickEvent(
        proIndex: Int,
        cardIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(CENTRAL_REQUEST_PROFILE)
                .buttonLabel("$PERFIL $proIndex")
                .buttonType(CARD_STATUS)
                .buttonIndex(cardIndex)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Shares the REQUEST_ZEROLEAD_REASON name with sendRequestDetailsZeroLeadsReasonClickEvent;
     * the KNOW_MORE label and CARD_STATUS type are what mark this one as coming from the
     * management card.
     */
    override fun sendManagementZeroLeadsReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_ZEROLEAD_REASON)
                .buttonLabel(KNOW_MORE)
                .buttonType(CARD_STATUS)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Same name and OUR_RULES label as sendRequestDetailsBlockedReasonClickEvent, so only the
     * CARD_STATUS type distinguishes the management card event from the details screen one.
     */
    override fun sendManagementBlockedReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_BLOCKED_REASON)
                .buttonLabel(OUR_RULES)
                .buttonType(CARD_STATUS)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Page view named by ContextType.REQUEST.value, with no contexts.
     */
    override fun sendRequestDetailsPageViewEvent() {
        appTracker.pageView(pageName = ContextType.REQUEST.value)
    }

    /**
     * Fixed name, label and text button type, with the request context as the only varying data.
     */
    override fun sendRequestDetailsReviewRequestClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_DETAILS)
                .buttonLabel(REVIEW_REQUEST)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Uses the KNOW_WHY label and TEXT_BUTTON type, which separate it from the management card
     * event of the same name.
     */
    override fun sendRequestDetailsZeroLeadsReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_ZEROLEAD_REASON)
                .buttonLabel(KNOW_WHY)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Shares the TALK_TO_US label with the blocked shortcut event, so the button name alone tells
     * the zero-lead and blocked shortcuts apart.
     */
    override fun sendRequestDetailsZeroLeadsShortcutClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_ZEROLEAD_CONTACT_SHORTCUT)
                .buttonLabel(TALK_TO_US)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Counterpart of sendManagementBlockedReasonClickEvent that differs only in the TEXT_BUTTON
     * type.
     */
    override fun sendRequestDetailsBlockedReasonClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_BLOCKED_REASON)
                .buttonLabel(OUR_RULES)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data)
        )
    }

    override fun sendRequestDetailsBlockedShortcutClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_BLOCKED_CONTACT_SHORTCUT)
                .buttonLabel(TALK_TO_US)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * The label carries the profile position, for example proIndex 2 gives "Perfil 2", but no
     * buttonIndex is set.
     */
    override fun sendRequestDetailsProfileClickEvent(
        proIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE)
                .buttonLabel("$PERFIL $proIndex")
                .buttonType(CARD_PROS_LIST)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * proIndex fills both the label and buttonIndex, so proIndex 2 sends label "Perfil 2" with
     * index 2, and the type is the request's distributionState.
     */
    override fun sendRequestDetailsProfilePassiveDistClickEvent(
        proIndex: Int,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_PASSIVE_DIST)
                .buttonLabel("$PERFIL $proIndex")
                .buttonType(distributionState)
                .buttonIndex(proIndex)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Fixed name, label and card type, with only the request context varying.
     */
    override fun sendRequestDetailsReviewClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_REVIEW)
                .buttonLabel(EVALUATE_REQUEST)
                .buttonType(CARD)
                .build(),
            listOf(requestContext.data)
        )
    }

    /**
     * Page view named by ContextType.REQUEST_PROFILE.value.
     */
    override fun sendProDetailsPageViewEvent() {
        appTracker.pageView(pageName = ContextType.REQUEST_PROFILE.value)
    }

    /**
     * Call and WhatsApp clicks share REQUEST_PROFILE_CONTACT, so the label (CALL or WHATSAPP) and
     * button type (outlined or contained) separate them.
     */
    override fun sendProDetailsDoCallClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_CONTACT)
                .buttonLabel(CALL)
                .buttonType(OUTLINED_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    override fun sendProDetailsDoWhatsClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_CONTACT)
                .buttonLabel(WHATSAPP)
                .buttonType(CONTAINED_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    override fun sendProDetailsExpandDescriptionClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        // The name switches on an exact string comparison: only a distributionState equal to
        // RequestStatusEnum.PASSIVE_DISTRIBUTION.status selects the passive name, and any other
        // value, including one that differs only by case, sends the regular name.
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(
                    if (distributionState != RequestStatusEnum.PASSIVE_DISTRIBUTION.status)
                        REQUEST_PROFILE_EXPAND_DESCRIPTION
                    else REQUEST_PROFILE_EXPAND_DESCRIPTION_PASSIVE_DIST
                )
                .buttonLabel(SEE_MORE)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Sends REQUEST_PROFILE_EXPAND_DESCRIPTION whatever the distribution state, and the SEE_LESS
     * label is what separates it from the expand event.
     */
    override fun sendProDetailsCollapseDescriptionClickEvent(
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_EXPAND_DESCRIPTION)
                .buttonLabel(SEE_LESS)
                .buttonType(TEXT_BUTTON)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * carouselIndex becomes buttonIndex to identify which review card was expanded, and no request
     * or lead context is sent.
     */
    override fun sendProDetailsExpandReviewClickEvent(
        carouselIndex: Int
    ) {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_EXPAND_REVIEWS)
                .buttonLabel(SEE_MORE)
                .buttonType(CARD)
                .buttonIndex(carouselIndex)
                .build()
        )
    }

    /**
     * Same shape as the expand-review event, but with the review-card name and the EVALUATE_PRO
     * label.
     */
    override fun sendProReviewClickEvent(
        carouselIndex: Int
    ) {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.BUTTON_CLICK,
            trackingObject = TrackingMapImpl.Builder()
                .buttonName(REQUEST_PROFILE_REVIEW)
                .buttonLabel(EVALUATE_PRO)
                .buttonType(CARD)
                .buttonIndex(carouselIndex)
                .build()
        )
    }

    /**
     * Uses the DIALOG event type, and the builder fills dialogName, label and action instead of
     * the button fields; label and action pass through unchanged from the caller.
     */
    override fun sendProDetailsFirstContactScreenEvent(
        label: String,
        action: String,
        requestId: Int,
        leadCount: Int,
        distributionState: String,
        categorySlug: String,
        leadId: Int
    ) {
        val requestContext =
            RequestContext(requestId, leadCount, distributionState, categorySlug)
        val leadContext = LeadContext(leadId)

        appTracker.trackUnstructuredEvent(
            eventType = ContextType.DIALOG,
            trackingObject = TrackingMapImpl.Builder()
                .dialogName(FIRST_CONTACT_DIALOG_NAME)
                .label(label)
                .action(action)
                .build(),
            listOf(requestContext.data, leadContext.data)
        )
    }

    /**
     * Page view named by ContextType.REQUEST_PROFILE_REVIEWS.value.
     */
    override fun sendReviewDetailsPageViewEvent() {
        appTracker.pageView(pageName = ContextType.REQUEST_PROFILE_REVIEWS.value)
    }
}
