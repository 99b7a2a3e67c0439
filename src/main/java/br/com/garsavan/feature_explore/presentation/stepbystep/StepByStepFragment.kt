/*
 * Runs a multi-page request form inside a horizontal list, one field per page, and posts the
 * collected answers as an order. onViewCreated builds the StepByStepAdapter, subscribes to
 * viewModel.uiSingleEvent and asks the view model to load the form; the state observer then routes
 * each result (form, postal-code lookup, login parameters, user info, request success, errors) to
 * a handler. The adapter's back and continue callbacks drive changeScreen. Past the last page, the
 * answers are either sent at once or held in stepByStepValues while the login flow runs, and a
 * LOGIN_CLI broadcast then loads the user and sends them. createFormScreens fills the shared
 * fields category, requestLink, userPhone and askForAuthentication, which later steps read.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.client.tracking.MainEventManager
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.domain.model.LoginParams
import br.com.garsavan.feature_explore.domain.model.OrderRequest
import br.com.garsavan.feature_explore.domain.model.RequestSuccessResponse
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.RelatedCategoriesAdapter
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepEnum
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectDateTimeEventManager
import br.com.garsavan.feature_explore.tracking.StepByStepEventManager
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_commons.components.widget.NoConnectionErrorDialog
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.invisible
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.DialogUtils
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_commons.utils.dialogs.AskStoreReviewDialog
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_core.remote.model.Field
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.library_login.utils.showSnackBarSuccess
import br.com.garsavan.library_login.utils.visible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.kodein.di.generic.instance

/**
 * Also acts as the app bar's offset listener, so it can switch the header between its expanded and
 * collapsed look.
 */
class StepByStepFragment : InjectionFragment(R.layout.fragment_step_by_step), AppBarLayout.OnOffsetChangedListener {

    private val viewModel by instance<StepByStepViewModel>()
    private val loginWrapper by instance<LoginWrapper>()
    /**
     * Navigation arguments: formLink is loaded and later parsed for tracking, while rootName and
     * categoryName fill the header and are passed on to other screens.
     */
    private val args by navArgs<StepByStepFragmentArgs>()

    private val mainEventManager by instance<MainEventManager>()
    private val stepByStepEventManager by instance<StepByStepEventManager>()
    private val selectTimeEventManager by instance<SelectDateTimeEventManager>()
    private val sharedPrefController by instance<SharedPrefController>()
    /**
     * Created in initList; createFormScreens and changeScreen use it, so both must run only after
     * onViewCreated.
     */
    private lateinit var adapter: StepByStepAdapter

    /**
     * Set to true only in createPostRequest; after that, the close buttons go to home instead of
     * asking to discard.
     */
    private var didRequest = false
    private var category: Category? = null
    /**
     * The form's "requests" link with its method forced to POST; if the form has no such link,
     * sendRequest hides the form but posts nothing.
     */
    private var requestLink: Link? = null
    /**
     * Filled from the form's second value, from the user info loaded after login, or, as a last
     * resort in sendRequest, from stored user info.
     */
    private var userPhone: String? = null
    private var currentStepLabel: String = ""
    private var currentStepValue: String = ""
    /**
     * Index of the visible page as text, combined with the category id for events; category 12 on
     * page 3 gives "12/3".
     */
    private var currentStep = "0"
    /**
     * True when the form has more than one user field and no phone came with it, so the login flow
     * must run before sending.
     */
    private var askForAuthentication: Boolean = false
    /**
     * The outer key is a FieldsEnum field name (request or user fields), the middle key is a page
     * index and the inner map holds name-to-value answers; with three request pages the request
     * map has keys 0, 1 and 2 and the user map has key 3.
     */
    private var stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>> =
        mutableMapOf()

    /**
     * A second SharedPrefController built from the context, used alongside the injected one for
     * user info and review settings.
     */
    private val sharedPreferences by lazy { SharedPrefController(requireContext()) }

    /**
     * The adapter is built before the observer is attached, because the form result calls
     * adapter.init, and loadData runs only after observing so that the form event is received.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nav = (requireActivity() as NavHostActivity)
        nav.setExploreMenuSelected()
        nav.showStatusBar(false)
        nav.showBottomNav(false)
        nav.setSoftInputModeAdjustResize()
        nav.overrideFitsSystemWindows()
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(this)
        KeyboardUtils.hideKeyboard(requireActivity())
        initList()
        setHeader()
        setButtons()
        observe(this, viewModel.uiSingleEvent, stateObserver)
        viewModel.loadData(args.formLink)
        stepByStepEventManager.sendPageView()
    }

    /**
     * Sets up the form list as a horizontal pager whose pages are changed only by code.
     */
    private fun initList() {
        adapter = StepByStepAdapter(
            appBarLayout = requireView().findViewById(R.id.app_bar),
            activity = requireActivity(),
            stepByStepControl = requireView().findViewById(R.id.buttons_control),
            stepByStepEventManager = stepByStepEventManager,
            selectTimeEventManager = selectTimeEventManager,
            backButton = this::onBackButtonClick,
            continueButton = this::onContinueButtonClick,
            checkCep = {
                viewModel.checkCep(it)
            }
        )
        requireView().findViewById<RecyclerView>(R.id.step_by_step_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.step_by_step_list).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Swiping is consumed so the steps only change through the buttons
        requireView().findViewById<RecyclerView>(R.id.step_by_step_list).setOnTouchListener { _, motionEvent ->
            motionEvent.action == MotionEvent.ACTION_MOVE
        }
        // Snaps every scroll to exactly one page, so scrollToPosition in changeScreen lands on a
        // single field.
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.step_by_step_list))
    }

    /**
     * The pair holds the lookup response and the code that was typed; whenever the response is
     * missing, an invalid-code event is sent with that code, or with an empty string if the whole
     * result is null.
     */
    private fun updateLatLngScreen(result: Pair<CepResponse?, String>?) {
        result?.let { adapter.updateLatLng(it) }
        if (result?.first == null) {
            stepByStepEventManager.sendInvalidCepCode(
                getEventStepValue(),
                currentStepLabel,
                result?.second ?: ""
            )
        }
    }

    /**
     * A null category makes the text start with "null", as in "null/0".
     */
    private fun getEventStepValue(): String = "${category?.id}/$currentStep"

    /**
     * Called by the adapter with the page it is on; the "next" event is sent before changeScreen,
     * so it still carries the old page's label.
     */
    private fun onContinueButtonClick(
        currentPosition: Int,
        stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>?,
        value: String
    ) {
        stepByStepEventManager.sendStepFormNextEvent(getEventStepValue(), currentStepLabel, value)
        changeScreen(currentPosition + 1, stepByStepValues, value)
    }

    /**
     * On the first page, position 0 becomes -1, which changeScreen treats as leaving the form.
     */
    private fun onBackButtonClick(currentPosition: Int, value: String) {
        stepByStepEventManager.sendStepFormReturnEvent(getEventStepValue(), currentStepLabel, value)
        changeScreen(currentPosition - 1, value = value)
    }

    /**
     * Sizes the bar one slot larger than the page count; with 4 pages, max is 5 and progress
     * starts at 1, and changeScreen sets index + 1, so the last page (index 3) shows 4 of 5.
     */
    private fun setMaxProgress(max: Int) {
        requireView().findViewById<ProgressBar>(R.id.status_progress).max = max + 1
        requireView().findViewById<ProgressBar>(R.id.status_progress).progress = 1
    }

    /**
     * Picks one of three cases: -1 pops this screen, an index within the list moves to that page,
     * and anything past the end finishes the form.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changeScreen(
        index: Int,
        stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>? = null,
        value: String = ""
    ) {
        when {
            index == -1 -> {
                popBackStack()
            }
            index < adapter.itemCount -> {
                // The scroll is posted so that it runs after the current layout pass of the list.
                requireView().findViewById<RecyclerView>(R.id.step_by_step_list).post {
                    requireView().findViewById<RecyclerView>(R.id.step_by_step_list).layoutManager?.scrollToPosition(
                        index
                    )
                }
                requireView().findViewById<ProgressBar>(R.id.status_progress).progress = index + 1
                // The cast assumes every adapter item at a page index is a Field.
                currentStepLabel = (adapter.data[index] as Field).label
                currentStep = index.toString()
                currentStepValue = value
                stepByStepEventManager.sendStepFormShowEvent(getEventStepValue(), currentStepLabel)
            }
            else -> {
                // The values are kept in the fragment so that loadUserSuccess can send them after
                // the login round trip.
                stepByStepValues?.let { this.stepByStepValues = it }
                if (askForAuthentication) {
                    viewModel.loadLoginParams()
                    // Returns early, so the list is not refreshed in this case; sending resumes
                    // from loadUserSuccess.
                    return
                } else {
                    sendRequest(stepByStepValues)
                }
            }
        }
        // Rebinds every page after a move, and also after sendRequest, because the list is
        // refreshed after both cases.
        adapter.notifyDataSetChanged()
    }

    /**
     * Swaps the form for the waiting layout, then flattens the per-page maps into one user map and
     * one request map for the OrderRequest.
     */
    private fun sendRequest(
        stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>?,
    ) {
        KeyboardUtils.hideKeyboard(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.step_by_step_list).gone()
        requireView().findViewById<LinearLayout>(R.id.step_by_step_control).gone()
        requireView().findViewById<LinearLayout>(R.id.step_by_step_request_layout_imediato).show()
        requireView().findViewById<TextView>(R.id.root_name).invisible()
        requireView().findViewById<TextView>(R.id.category_name).invisible()
        requireView().findViewById<ImageView>(R.id.close_button).invisible()
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).gone()

        // With null values, only the screen change happens and no request is sent.
        stepByStepValues?.let { values ->
            val userFields = values[FieldsEnum.USER_FIELDS.field]
            val requestFields: MutableMap<Int, MutableMap<String, Any?>>? =
                values[FieldsEnum.REQUEST_FIELDS.field]

            val stepByStepValues = HashMap<String, MutableMap<String, Any?>>()
            val stepByStepValuesRequest =
                HashMap<String, MutableMap<String, Any?>>()

            stepByStepValues[FieldsEnum.USER_FIELDS.field] = HashMap()
            stepByStepValuesRequest[FieldsEnum.REQUEST_FIELDS.field] = HashMap()

            // Pages are merged in map order, so a later page overwrites an earlier page's value
            // for the same key.
            userFields?.values?.forEach { value ->
                stepByStepValues[FieldsEnum.USER_FIELDS.field]?.putAll(value)

                // The stored phone is read only when none was set, and it runs inside the loop, so
                // with no user pages no phone is added.
                if (userPhone == null) {
                    userPhone = sharedPrefController.getUserInfo()?.firstUserPhone
                }

                userPhone?.let {
                    // The phone is put after each merge, so it replaces any "phone" entry that
                    // came from the pages.
                    stepByStepValues[FieldsEnum.USER_FIELDS.field]?.put(PHONE_FIELD_NAME, it)
                }
            }

            requestFields?.values?.forEach { value ->
                stepByStepValuesRequest[FieldsEnum.REQUEST_FIELDS.field]?.putAll(value)
            }

            // Drops the entry keyed by the pro-step type, so that page's answer is not sent with
            // the request fields.
            if (stepByStepValuesRequest[FieldsEnum.REQUEST_FIELDS.field]?.containsKey(
                    StepByStepEnum.PRO_STEP.type
                ) == true
            ) {
                stepByStepValuesRequest[FieldsEnum.REQUEST_FIELDS.field]?.remove(StepByStepEnum.PRO_STEP.type)
            }

            // The category is sent as text from its id, so a null category becomes the string
            // "null".
            requestLink?.let { viewModel.sendRequest(
                requestLink = it,
                orderRequest = OrderRequest(
                    category = "${category?.id}",
                    userFields = stepByStepValues[FieldsEnum.USER_FIELDS.field],
                    requestFields = stepByStepValuesRequest[FieldsEnum.REQUEST_FIELDS.field]
                )
            ) }
        }
    }

    /**
     * The close icon records a close event before asking; the header back icon only asks.
     */
    private fun setButtons() {
        requireView().findViewById<ImageView>(R.id.close_button).setOnDebouncedClickListener {
            sendCloseEvent()
            showCloseConfirmationDialog()
        }
        requireView().findViewById<ImageView>(R.id.back_header_button).setOnDebouncedClickListener {
            showCloseConfirmationDialog()
        }
    }

    private fun sendCloseEvent() {
        stepByStepEventManager.sendStepFormCloseEvent(getEventStepValue(), currentStepLabel, currentStepValue)
    }

    /**
     * Before a request exists, the dialog's action button keeps the user in the form and its
     * dismiss button discards and leaves; once a request exists, it goes straight to home.
     */
    private fun showCloseConfirmationDialog() {
        if (!didRequest) {
            stepByStepEventManager.sendRequestDiscardDialogShowEvent()
            DialogUtils.ConfirmationDialog(
                appContext = requireContext(),
                titleText = getString(R.string.close_confirmation_dialog_title),
                messageText = getString(R.string.close_confirmation_dialog_message),
                actionButtonMsg = getString(R.string.close_confirmation_dialog_positive),
                dismissButtonMsg = getString(R.string.close_confirmation_dialog_negative),
                action = { stepByStepEventManager.sendRequestDiscardDialogContinueEvent() },
                customNegativeAction = {
                    stepByStepEventManager.sendRequestDiscardShowDiscardEvent()
                    popBackStack()
                }
            ).show()
        } else {
            (requireActivity() as NavHostActivity).navigateToHome()
        }
    }

    /**
     * Pops this destination from the fragment's own navigation controller.
     */
    private fun popBackStack(): Boolean {
        return findNavController().popBackStack()
    }

    private fun setHeader() {
        requireView().findViewById<TextView>(R.id.root_name).text = args.rootName
        requireView().findViewById<TextView>(R.id.category_name).text = args.categoryName
    }

    /**
     * The Triple is the form, an optional phone and a pro flag. It builds the page list as an
     * optional pro page, then all request fields, then only the first user field renamed to
     * zip_code. With isPro and three request fields, the request keys are 0 to 3, the user key is
     * 4 and there are 5 pages.
     */
    private fun createFormScreens(form: Triple<Form, String?, Boolean>) {
        category = form.first.categoryChild ?: form.first.category
        val isPro = form.third
        requestLink = form.first._links["requests"]

        // Later calls use this method when they post the answers.
        requestLink?.method = "POST"

        val fieldsRequestStepByStepValues = mutableMapOf<Int, MutableMap<String, Any?>>()
        val fieldsUserStepByStepValues = mutableMapOf<Int, MutableMap<String, Any?>>()
        val fields: MutableList<Field> = mutableListOf()
        val requestFields: List<Field>? = form.first._embedded[FieldsEnum.REQUEST_FIELDS.field]
        val userFields: List<Field>? = form.first._embedded[FieldsEnum.USER_FIELDS.field]

        if (isPro) {
            // A synthetic page placed first, whose answer sendRequest strips out before sending.
            fields.add(Field("pro_step", "", "", true, "", HashMap(), false, 0, 0, "pro_step", false, false))
        }

        if (requestFields != null) {
            fields.addAll(requestFields)
            // The loop runs over the list as it stands, so the pro page at index 0 also gets a
            // request map.
            for (i in 0 until fields.size) {
                fieldsRequestStepByStepValues[i] = mutableMapOf()
            }
            // The page after the request fields gets the user map; this slot exists only when
            // request fields are present.
            fieldsUserStepByStepValues[fields.size] = mutableMapOf()
        }
        if (userFields != null) {
            // Only the first user field becomes a page, and its name is overwritten so its answer
            // is stored under zip_code.
            val zipCodeField = userFields[0]
            zipCodeField.name = USER_FIELD_NAME
            fields.add(zipCodeField)
            // Extra user fields are not shown as pages; they only decide whether a phone is
            // needed, taken from the form or obtained through login at the end.
            if (userFields.size > 1) {
                if (form.second == null) {
                    askForAuthentication = true
                } else {
                    userPhone = form.second
                }
            }
        }
        // The bar is sized from the final page count, including the pro and zip-code pages.
        setMaxProgress(fields.size)
        stepByStepValues[FieldsEnum.REQUEST_FIELDS.field] = fieldsRequestStepByStepValues
        stepByStepValues[FieldsEnum.USER_FIELDS.field] = fieldsUserStepByStepValues
        adapter.init(fields, stepByStepValues)
    }

    /**
     * Each event may carry several parts, and they are handled in this order: loading, user info,
     * error, form, login parameters, request success, instant contact and postal-code result.
     */
    private val stateObserver = Observer<StepByStepState> { state ->
        requireView().findViewById<LinearLayout>(R.id.view_loading).visible(state.isLoading)
        state.userInfo?.let {
            loadUserSuccess(it)
        }
        // Without a connection, a dialog offers to retry the call that failed; other errors go to
        // the error screen.
        if (state.isError) {
            if (state.errorType == ErrorTypeEnum.NO_INTERNET_CONNECTION) {
                NoConnectionErrorDialog(
                    context = requireContext(),
                    apiCallIdentifier = ZIP_CODE_API_CALL_ID
                ) {
                    viewModel.retryLastCall()
                }.show()
            } else {
                (requireActivity() as NavHostActivity).navigateToError(state.errorType)
            }
        }
        state.form?.let {
            createFormScreens(it)
        }
        state.loginParams?.let { loadLoginParamsSuccess(it) }
        state.requestSuccessResponse?.let { createPostRequest(it) }
        // The Triple holds the professional's link, the request uuid and the request id, and this
        // path opens the instant-contact screen instead of the success layout.
        state.requestSuccessInstantContact?.let {
            openInstantContactFragment(
                it.first,
                args.categoryName,
                it.second,
                it.third
            )
        }
        state.cepResult?.let {
            updateLatLngScreen(it)
        }
    }

    /**
     * The offset grows more negative as the bar collapses; with a 56-pixel toolbar, an offset of
     * -56 or lower shows the close icon, sets the title and uses a light status bar, and any
     * higher offset reverses all three.
     */
    @Suppress("MaxLineLength")
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset <= -requireView().findViewById<Toolbar>(R.id.tool).height) {
            requireView().findViewById<ImageView>(R.id.close_button).show()
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).title =
                args.categoryName
            (requireActivity() as NavHostActivity).setLightStatusBar()
        } else {
            requireView().findViewById<ImageView>(R.id.close_button).gone()
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = null
            (requireActivity() as NavHostActivity).restoreStatusBar()
        }
    }

    /**
     * Reached after login, once the receiver's loadUser yields user info; it refreshes the host's
     * user data, then sends the saved answers with the user's phone.
     */
    private fun loadUserSuccess(userInfo: UserInfo) {
        (requireActivity() as NavHostActivity).updateUserDataLibraries(userInfo.id)
        (requireActivity() as NavHostActivity).reloadRequests()
        userPhone = userInfo.firstUserPhone
        sendRequest(stepByStepValues)
    }

    /**
     * Clears the view model's state and registers the receiver before starting the login flow, so
     * the LOGIN_CLI broadcast has a listener when it arrives.
     */
    private fun loadLoginParamsSuccess(loginParams: LoginParams) {
        viewModel.cleanStateFlow()
        registerLoginReceiver()
        loginWrapper.startLoginCliFlow(
            requireContext(),
            loginParams.entryPoint,
            loginParams.firebaseToken
        )
        (requireActivity() as NavHostActivity).overridePendingTransition(
            br.com.garsavan.client.R.anim.slide_up_dialog, br.com.garsavan.client.R.anim.nothing
        )
    }

    /**
     * Marks the request as done, tracks it, then shows the success layout with a carousel of
     * related categories, a details button and, after a delay, a review prompt.
     */
    private fun createPostRequest(requestSuccessResponse: RequestSuccessResponse) {
        didRequest = true
        val requestDetailLink = requestSuccessResponse.requestDetailLink
        trackRequestCreated(requestDetailLink)
        trackPostRequestPageView()
        (requireActivity() as NavHostActivity).reloadRequests()
        requireView().findViewById<TextView>(R.id.root_name).show()
        requireView().findViewById<TextView>(R.id.category_name).show()
        requireView().findViewById<ImageView>(R.id.close_button).show()
        requireView().findViewById<Toolbar>(R.id.tool).show()
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).show()
        requireView().findViewById<View>(R.id.post_request_layout).findViewById<TextView>(R.id.title).text =
            getString(R.string.step_by_step_post_request_success_title)
        requireView().findViewById<View>(R.id.post_request_layout).findViewById<TextView>(R.id.message).text =
            getString(R.string.step_by_step_post_request_success_message)
        requireView().findViewById<ImageView>(R.id.post_request_image).show()
        requireView().findViewById<ConstraintLayout>(R.id.request_successful_layout_success).show()
        requireView().findViewById<ProgressBar>(R.id.progress).gone()
        requireView().findViewById<LinearLayout>(R.id.step_by_step_request_layout_imediato).gone()
        requireView().findViewById<LinearLayout>(R.id.step_by_step_request_layout).show()
        requireView().findViewById<RecyclerView>(R.id.related_list).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val adapter = RelatedCategoriesAdapter(
            requestSuccessResponse.relatedCategories
        ) { link: Link, rootName: String, categoryName: String, pos: Int ->
            restartStepByStepFromPreForm(link, rootName, categoryName, pos)
        }
        requireView().findViewById<RecyclerView>(R.id.related_list).adapter = adapter

        requireView().findViewById<MaterialButton>(R.id.open_request_details_button)
            .setOnDebouncedClickListener {
                // Only the status comes from the response; the other fields are fixed zero, empty
                // or current-date values.
                val request = Request(0, "", "", "", 0, 0, Date(), requestSuccessResponse.status)
                trackOpenDetails()
                openRequestDetails(requestDetailLink, request)
            }
        // After 1300 ms, the prompt shows only if the fragment is still attached, a user id is
        // stored and no review rating has been saved yet.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            val userInfo = sharedPreferences.getUserInfo()
            val id = userInfo?.id
            val rating = sharedPreferences.getAppReviewRating()
            if (rating.isNullOrBlank() && id != null) {
                AskStoreReviewDialog(
                    requireContext(),
                    onClickPositive = {
                        saveReview(id.toString(), "positive")
                        val reviewManager: ReviewManager =
                            ReviewManagerFactory.create(requireContext())
                        val flow = reviewManager.requestReviewFlow()
                        flow.addOnCompleteListener { request ->
                            if (request.isSuccessful) {
                                // The review flow is launched only when the Play review request
                                // succeeds.
                                val reviewInfo = request.result
                                reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                            }
                        }
                    },
                    onClickNegative = {
                        saveReview(id.toString(), "negative")
                    },
                    onClickLater = { comment ->
                        stepByStepEventManager.sendAppReviewEvent(id.toString(), "negative", comment)
                        showSnackBarSuccess(getString(R.string.review_success_message))
                    }
                ).show()
            }
        }, 1300)
    }

    private fun trackPostRequestPageView() {
        stepByStepEventManager.sendPostRequestPageView()
    }

    private fun trackOpenDetails() {
        stepByStepEventManager.sendPostRequestFollowUpButtonClick()
    }

    /**
     * Storing any rating makes the blank-rating check fail, so the prompt is not shown again.
     */
    private fun saveReview(userId: String, rating: String) {
        stepByStepEventManager.sendAppReviewEvent(userId, rating)
        sharedPreferences.setAppReviewDate(Calendar.getInstance().timeInMillis.toString())
        sharedPreferences.setAppReviewRating(rating)
    }

    private fun trackRequestCreated(requestLink: Link) {
        // The order id is the last path segment of the detail link, and the subcategory is the
        // third path segment of the form link; for a path /a/b/c, it is "c".
        val orderId = Uri.parse(requestLink.getURL().toString()).lastPathSegment
        val subcategoryName = Uri.parse(args.formLink.getURL().toString()).pathSegments?.get(2)
        val categoryName = category?.slug
        // Both events are sent only when all three values are non-null; a missing user id is sent
        // as the text "null".
        listOf(orderId, subcategoryName, categoryName).takeIf { it.all { it != null } }?.requireNoNulls()
            ?.let { (orderIdValue, subcategoryNameValue, categoryNameValue) ->
                val userInfo = sharedPreferences.getUserInfo()
                val userId = userInfo?.id
                mainEventManager.sendRequestCreated(
                    orderIdValue,
                    args.rootName,
                    subcategoryNameValue,
                    "$userId"
                )
                stepByStepEventManager.sendPostRequestEvent(
                    categoryNameValue,
                    orderIdValue
                )
            }
    }

    /**
     * Passes the request identity and professional link to the instant-contact destination under
     * fixed bundle keys.
     */
    private fun openInstantContactFragment(proLink: Link, rooName: String, requestUuid: String, requestId: Int) {
        val bundle = bundleOf(
            "proLink" to proLink,
            "rootName" to rooName,
            "requestUuid" to requestUuid,
            "requestId" to requestId
        )
        view?.findNavController()?.navigate(R.id.action_stepByStepFragment_to_instantContactSuccessFragment, bundle)
    }

    fun openRequestDetails(requestLink: Link, request: Request) {
        // Every "requests" in the href is replaced, so ".../requests/42" becomes
        // ".../api/requests/42"; the original link's method is copied over.
        val link = Link(requestLink.getHref().replace("requests", "api/requests"))
        link.method = requestLink.method
        val bundle = bundleOf(
            "requestLink" to link,
            "type" to RequestDetailsEnum.STEP_BY_STEP.type,
            "request" to request,
            "serviceName" to request.category,
            "currentState" to 0
        )
        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle)
    }

    /**
     * Sends the stored push token if there is one; otherwise it fetches one from
     * FirebaseMessaging, stores it and then sends it, and a failed fetch sends nothing.
     */
    private fun saveFCMToken() {
        val token = sharedPrefController.getFirebaseToken()
        if (token.isNullOrBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let { newToken ->
                        sharedPrefController.setFirebaseToken(newToken)
                        viewModel.sendMobileDevices(newToken)
                    }
                }
            }
        } else {
            viewModel.sendMobileDevices(token)
        }
    }

    /**
     * Opens the pre-form for the chosen related category; the position is used only for tracking.
     */
    private fun restartStepByStepFromPreForm(link: Link, rootName: String, categoryName: String, pos: Int) {
        trackCategoryCarouselClick(categoryName, pos)
        val bundle = bundleOf(
            "formLink" to link,
            "rootName" to rootName,
            "categoryName" to categoryName
        )
        (requireActivity() as NavHostActivity).navigateToPreForm(bundle)
    }

    private fun trackCategoryCarouselClick(categoryName: String, pos: Int) {
        stepByStepEventManager.sendPostRequestCategoryClick(categoryName, pos)
    }

    /**
     * On LOGIN_CLI, asks for the user (which the observer passes to loadUserSuccess) and registers
     * the push token.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "LOGIN_CLI") {
                viewModel.loadUser()
                saveFCMToken()
            }
        }
    }

    private fun registerLoginReceiver() {
        // Unregistering first keeps repeated logins from registering the same receiver twice.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loginReceiver,
            IntentFilter("LOGIN_CLI")
        )
    }

    /**
     * Unregistering here ties the receiver's lifetime to the view that starts the login.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
    }

    companion object {
        /**
         * PHONE_FIELD_NAME is the user-field key the phone is sent under, USER_FIELD_NAME is the
         * name given to the zip-code page, and ZIP_CODE_API_CALL_ID is handed to the no-connection
         * dialog.
         */
        private const val PHONE_FIELD_NAME = "phone"
        private const val USER_FIELD_NAME = "zip_code"
        private const val ZIP_CODE_API_CALL_ID = "zip_code_call"
    }
}
