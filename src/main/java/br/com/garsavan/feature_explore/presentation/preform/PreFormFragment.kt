/*
 * Lets the user drill down a category tree and then opens a step-by-step form for the chosen leaf.
 * PreFormViewModel is shared by every pre-form and holds the current category and a back stack of
 * visited categories. Setting a current category fires the observer that fills the title and the
 * children list. Single UI events report loading and errors, deliver a loaded category, or hand
 * over a form link. System back moves to the previous category while the view model allows it, and
 * onDestroy resets the shared state.
 */
package br.com.garsavan.feature_explore.presentation.preform

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.presentation.preform.tracking.PreFormEventManager
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.android.synthetic.main.fragment_pre_form.*

import org.kodein.di.generic.instance

class PreFormFragment : InjectionFragment(R.layout.fragment_pre_form) {
    private val viewModel: PreFormViewModel by instance()
    private val preFormEventManager: PreFormEventManager by instance()
    /**
     * Being lazy on the fragment, one adapter serves every view this fragment creates.
     */
    private val childrenAdapter by lazy { PreFormChildrenAdapter(this::onItemClicked) }
    private val args: PreFormFragmentArgs by navArgs()
    private val rootName by lazy { args.rootName }

    /**
     * Set in onViewCreated. Any earlier read, such as building the tracking path, throws because
     * the property is uninitialized.
     */
    private lateinit var cluster: String
    /**
     * This name goes to the step-by-step screen when it is not blank; otherwise rootName is sent.
     */
    private var categoryName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared by every pre-form: a new one starts from no category, even while
        // an earlier one still waits in the back stack.
        if (savedInstanceState == null) viewModel.setCurrentCategory(null).also { viewModel.clearCategoriesBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showBottomNav(false)
        categoryName = args.categoryName.orEmpty()
        cluster = args.cluster.orEmpty()
        // Runs after the argument is read, so a saved name from an earlier instance overrides it.
        restoreCategoryNameValue(savedInstanceState)
        setupObservers()
        setupView()
    }

    override fun onResume() {
        super.onResume()

        // Once a current category is set, resuming closes this screen. Only with no category does
        // it load the cached tree for the form link.
        if (viewModel.getCurrentCategory().value != null) findNavController().popBackStack()
        else viewModel.loadCachedCategoryTreeData(args.formLink)
    }

    private fun setupObservers() {
        observe(viewModel.uiSingleEvent, stateObserver)

        // A null category, as set in onCreate for a new screen, leaves the title and the rows
        // unchanged.
        viewModel.getCurrentCategory().observe(viewLifecycleOwner) { category ->
            if (category != null) updateData(category)
        }
    }

    private fun setupView() {
        categoryChildrenRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        categoryChildrenRecycler.adapter = childrenAdapter

        btBack.setOnClickListener { findNavController().popBackStack() }
        btNotFoundText.setOnClickListener {
            preFormEventManager.sendStartSearchClickEvent(getString(R.string.not_found_text))
            (requireActivity() as NavHostActivity).navigateToSearch()
        }

        // Bound to the view lifecycle, so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (viewModel.canBackToPreviousCategory()) {
                view_loading?.visible(true)
                viewModel.reloadPreviousCategory()

                // Looking the view up again through view? skips the hide if the view was destroyed
                // during the delay.
                Handler(Looper.getMainLooper()).postDelayed({ view?.findViewById<View>(R.id.view_loading)?.visible(false) },
                    DELAY
                )
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun updateData(category: Category) {
        txtTitle.text = category.name ?: ""

        val categoryChildren = category.getChildren()
        // A category with no children keeps the rows already shown.
        if (!categoryChildren.isNullOrEmpty()) childrenAdapter.updateCategoryChildrenList(
            categoryChildren)
    }

    @Suppress("SameParameterValue")
    private fun openStepByStep(formLink: Link, rootName: String?, categoryName: String?) {
        bundleOf("formLink" to formLink, "rootName" to rootName, "categoryName" to categoryName)
            .run { (requireActivity() as NavHostActivity).navigateToStepByStep(this) }
    }

    private val stateObserver = Observer<PreFormState> { state ->
        view_loading.visible(state.isLoading)

        // Navigating to the error screen does not stop processing: any category or form link in
        // the same state is still handled.
        if (state.isError) (requireActivity() as NavHostActivity).navigateToError(state.errorType)

        state.successCategory?.let {
            // This triggers the current-category observer, which refreshes the title and the rows.
            viewModel.run { setCurrentCategory(it) }
            categoryName = it.name.orEmpty()
        }

        state.formLink?.let {
            // For example, an empty categoryName sends rootName as the category name.
            openStepByStep(it, rootName, categoryName.takeIf(String::isNotBlank) ?: rootName)
        }
    }

    private fun onItemClicked(category: Category, position: Int) {
        preFormEventManager.sendPreFormCategoryItemClick(getRealCategoriesPath(category.name
            .orEmpty()),
            position)

        category.run {
            // A category with children becomes current and redraws the list. A leaf opens its
            // "form" link, and a leaf without that link does nothing.
            if (hasChildren()) {
                view_loading.visible(true)
                viewModel.run { setCurrentCategory(category) }

                Handler(Looper.getMainLooper()).postDelayed({ view?.findViewById<View>(R.id.view_loading)?.visible(false) }, DELAY)
            } else {
                category.getLink("form")?.let {
                    openStepByStep(it, rootName, categoryName.takeIf(String::isNotBlank) ?: rootName)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the shared state so the next pre-form does not start from this one's category or
        // back stack.
        viewModel.currentCachedCategory.value = null
        viewModel.clearCategoriesBackStack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the name taken from a loaded category, not the navigation argument, across
        // recreation.
        outState.putString(CATEGORY_NAME, categoryName)
    }

    private fun restoreCategoryNameValue(savedInstanceState: Bundle?) {
        savedInstanceState?.let { categoryName = it.getString(CATEGORY_NAME).orEmpty() }
    }

    /**
     * Example: rootName "Home", cluster "Clu", an empty categories path and "C" build "Home / Clu
     * /  / C". The replace turns that into "Home / Clu / C". An empty cluster is collapsed the
     * same way.
     */
    private fun getRealCategoriesPath(categoryToInclude: String) =
        StringBuilder()
            .append("$rootName / ")
            .append("$cluster / ")
            .append(viewModel.getCategoriesPath())
            .append(" / ")
            .append(categoryToInclude)
            .toString()
            .replace(" /  /", " /")
            .trim()

    companion object {
        // Milliseconds the loading view stays visible after a category change.
        private const val DELAY = 600L
        const val CATEGORY_NAME = "category_name"
    }
}
