/*
 * Runs a category search screen: each edit of search_field starts a coroutine that either reloads
 * the default data or expands the query with dictionary suggestions and hands it to
 * SearchViewModel. The view model publishes SearchState through stateLiveData, and stateObserver
 * turns that state into exactly one visible layout among success, latest, empty and fail. Tapping
 * a result in either list opens the pre-form screen and saves the item as a recent search.
 * setTextWatchListener runs in onViewCreated, so textListener already exists when onResume
 * attaches it. The listener is detached in onPause.
 */
package br.com.garsavan.feature_explore.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.tracking.ExploreEventManager
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.DicUtils
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Root

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.generic.instance

class SearchFragment : InjectionFragment(R.layout.fragment_search) {

    /**
     * Both dependencies are resolved lazily through Kodein on first access.
     */
    private val viewModel: SearchViewModel by instance()
    private val exploreEventManager by instance<ExploreEventManager>()

    private lateinit var textListener: TextWatcher

    private lateinit var searchLatestAdapter: SearchCategoriesAdapter
    private lateinit var searchSuccessAdapter: SearchCategoriesAdapter

    /**
     * Later steps can override earlier ones, since each list or screen method hides every layout
     * before showing its own. If a state carries both lists, the success list ends up visible, and
     * any list replaces a not-found screen.
     */
    private val stateObserver =
        Observer<SearchState> { state ->
            view_loading.visible(state.isLoading)

            if (state.isError) {
                showError(state.errorMessage)
            }

            state.notFound?.let {
                handleNotFoundState(it)
            }

            state.latestCategories?.let {
                showLatestList(it)
            }

            state.successCategories?.let {
                showSuccessList(it)
            }
        }

    /**
     * Holds the coroutine for the latest edit so the next edit can cancel it before it finishes.
     */
    private var textChangedJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as NavHostActivity).setExploreMenuSelected()
        (requireActivity() as NavHostActivity).showComponents()

        openKeyboard()

        setTextWatchListener()

        setEraseButton()

        setCancelButton()

        initLists()

        // Bound to the fragment itself, so updates keep arriving for as long as the fragment
        // lives, not just its view.
        observe(lifecycleOwner = this, liveData = viewModel.stateLiveData, observer = stateObserver)

        viewModel.loadData()
    }

    private fun initLists() {
        // The Boolean passed to the click callback is ignored. Both adapters differ only in the
        // tracking event they send.
        searchSuccessAdapter = SearchCategoriesAdapter(LinkedHashSet()) { root: Root, _: Boolean ->
            openPreForm(root)
            exploreEventManager.sendSearchResultItemListClickEvent(
                search_field.text.toString(),
                root.name
            )
        }

        searchLatestAdapter = SearchCategoriesAdapter(LinkedHashSet()) { root: Root, _: Boolean ->
            openPreForm(root)
            exploreEventManager.sendRecentSearchItemListClickEvent(
                search_field.text.toString(),
                root.name
            )
        }
        // Marks this adapter as the recent-searches list.
        searchLatestAdapter.isRecentList = true

        search_success_list.layoutManager = LinearLayoutManager(requireContext())
        search_success_list.adapter = searchSuccessAdapter

        search_latest_list.layoutManager = LinearLayoutManager(requireContext())
        search_latest_list.adapter = searchLatestAdapter
    }

    private fun openPreForm(item: Root) {
        // Reads the form link from the item's link map under this key. The value may be null if
        // the key is absent.
        val cacheCategoryTree = item._links["cached_category_tree"]
        val root = item.rootName
        val bundle = bundleOf(
            "formLink" to cacheCategoryTree,
            "rootName" to root,
            "categoryName" to item.name
        )
        (requireActivity() as NavHostActivity).navigateToPreForm(bundle)
        // The item is saved as a recent search only after navigation has been requested.
        viewModel.saveLatestSearch(item)
    }

    private fun setTextWatchListener() {
        textListener = object : TextWatcher {

            // Starts as the field's current text, so the first callback with unchanged text does
            // nothing.
            private var searchFor: String = search_field.text.toString()

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString().trim()

                // Changes that only add or remove surrounding whitespace are ignored, e.g. "casa"
                // becoming "casa " trims to the same term.
                if (text == searchFor) return

                searchFor = text
                // Cancelling the previous job stops an older dictionary lookup from sending a
                // stale query.
                textChangedJob?.cancel()
                textChangedJob =
                    viewLifecycleOwner.lifecycleScope.launch {
                            // Drops this run if a newer edit has already replaced searchFor.
                            if (text != searchFor) return@launch

                            // Lowercases with Portuguese locale rules before matching.
                            val queryTerm = text.toLowerCase(Locale("pt"))

                            if (queryTerm.isEmpty()) {
                                handleEraseButton(false)
                            } else if (queryTerm.length >= 3) {
                                // The dictionary lookup runs on the IO dispatcher, and the
                                // coroutine resumes on the main thread afterwards.
                                val suggestions = withContext(Dispatchers.IO) {
                                    DicUtils().returnSuggestions(requireContext(), queryTerm, 10)
                                }
                                // LinkedHashSet keeps the typed term first and drops a suggestion
                                // equal to it, e.g. "cas" plus ["casa", "cas"] gives {"cas",
                                // "casa"}.
                                val listOfTerms = LinkedHashSet<String>()
                                listOfTerms.add(queryTerm)
                                listOfTerms.addAll(suggestions)

                                // Receives the expanded lowercase terms plus the trimmed text in
                                // its original case.
                                viewModel.loadSearchQuery(listOfTerms, text)
                            } else {
                                viewModel.loadData()
                            }

                            handleEraseButton(queryTerm.isNotEmpty())
                    }
            }

            fun handleEraseButton(shouldShowErase: Boolean) {
                if (shouldShowErase) {
                    erase_button.show()
                } else {
                    erase_button.gone()
                }
            }
        }
    }

    private fun showSuccessList(suggestions: Set<Root>) {
        resetLayoutState()
        search_success_layout.show()

        searchSuccessAdapter.updateData(suggestions)
    }

    private fun showLatestList(suggestions: Set<Root>) {
        resetLayoutState()
        search_latest_layout.show()

        searchLatestAdapter.updateData(suggestions)
    }

    /**
     * An empty not-found term means there was nothing to search, so the empty screen shows;
     * otherwise the fail screen names the term.
     */
    private fun handleNotFoundState(queryTerm: String) {
        if (queryTerm.isNotEmpty()) {
            showFailScreen(queryTerm)
        } else {
            showEmptyScreen()
        }
    }

    /**
     * Hides all four result layouts so that exactly one can be shown afterwards.
     */
    private fun resetLayoutState() {
        search_success_layout.gone()
        search_latest_layout.gone()
        search_empty_layout.gone()
        search_fail_layout.gone()
    }

    private fun showEmptyScreen() {
        resetLayoutState()
        search_empty_layout.show()

        exploreEventManager.sendEmptySearchEvent(search_field.text.toString())
    }

    private fun showFailScreen(queryTerm: String) {
        resetLayoutState()
        // Wraps the term in quotes, e.g. abc is shown as "abc".
        search_fail_word.text = "\"$queryTerm\""
        search_fail_layout.show()
    }

    private fun setCancelButton() {
        cancel_button.setOnDebouncedClickListener {
            exploreEventManager.sendCancelSearchClickEvent(search_field.text.toString())
            findNavController().popBackStack()
        }
    }

    private fun setEraseButton() {
        erase_button.setOnDebouncedClickListener {
            exploreEventManager.sendClearSearchClickEvent(search_field.text.toString())
            // While the watcher is attached, clearing the field also fires onTextChanged with
            // empty text.
            search_field.setText(null)
            erase_button.gone()
            // Reloads the default state directly instead of waiting for the watcher.
            viewModel.loadData()
        }
    }

    private fun openKeyboard() {
        (requireActivity() as NavHostActivity).showBottomNav(false)
        search_field.requestFocus()
        KeyboardUtils.showKeyboard(search_field)
    }

    private fun showError(errorMessage: String?) =
        Toast.makeText(
            requireContext(),
            errorMessage,
            Toast.LENGTH_LONG
        ).show()

    override fun onResume() {
        super.onResume()
        // Searches run only while the fragment is resumed, so text changes made while paused start
        // no query.
        search_field.addTextChangedListener(textListener)
    }

    override fun onPause() {
        search_field.removeTextChangedListener(textListener)
        super.onPause()
    }

    override fun onDestroy() {
        // Stops a pending search when the fragment itself is destroyed.
        textChangedJob?.cancel()
        super.onDestroy()
    }
}
