/*
 * Builds the explore screen: it wires the search box, observes ExploreViewModel state and asks the
 * view model to load. Each state toggles the loader, may route to the error screen and, once the
 * root and related lists arrive, fills a two-column grid of roots sorted by rank and a horizontal
 * row of related categories. Every click sends a tracking event through ExploreEventManager before
 * it navigates through the host NavHostActivity.
 */
package br.com.garsavan.feature_explore.presentation.explore

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.domain.model.Related
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.RelatedCategoriesAdapter
import br.com.garsavan.feature_explore.tracking.ExploreEventManager
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_login.data.remote.hal.Link

import org.kodein.di.generic.instance

class ExploreFragment : InjectionFragment(R.layout.fragment_explore) {

    private val viewModel: ExploreViewModel by instance()
    private val exploreEventManager: ExploreEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showComponents()
        setSearchClick()
        requireView().findViewById<ImageView>(R.id.back_button).gone()

        // Observing before loadData lets the loading and result states it produces reach
        // stateObserver. Both steps run on every view creation, so a recreated view loads the data
        // again.
        observe(viewModel.stateLiveData, stateObserver)
        viewModel.loadData()

        exploreEventManager.sendExplorePageView()
    }

    /**
     * The three checks are independent, so a single state can show the loader, navigate to the
     * error screen and build the lists all at once.
     */
    private val stateObserver = Observer<ExploreState> { state ->
        requireView().findViewById<LinearLayout>(R.id.view_loading).visible(state.isLoading)
        if (state.isError) {
            (requireActivity() as NavHostActivity).navigateToError(state.errorType)
        }
        state.successCategories?.let { createExploreScreen(it) }
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    private fun setSearchClick() {
        // The text currently in the search bar is sent with the event before the screen leaves for
        // the search graph.
        requireView().findViewById<ConstraintLayout>(R.id.search_container).setOnDebouncedClickListener {
            exploreEventManager.sendStartSearchEvent(
                requireView().findViewById<TextView>(R.id.search_bar).text.toString()
            )

            findNavController().navigate(
                ExploreFragmentDirections.actionExploreFragmentToSearchNavHost()
            )
        }
    }

    /**
     * Either half of the pair may be null. Its builder then does nothing, and that list keeps
     * whatever it showed before.
     */
    private fun createExploreScreen(exploreData: Pair<ArrayList<Root>?, List<Related>?>) {
        val rootList = exploreData.first
        val relatedCategoriesList = exploreData.second

        createRootList(rootList)
        createRelatedList(relatedCategoriesList)
    }

    private fun createRelatedList(relatedList: List<Related>?) {
        // Tracking comes first, with the category name and card position, and then the pre-form
        // opens with the link and both names.
        val relatedActionClick = { link: Link, rootName: String, categoryName: String, pos: Int ->
            exploreEventManager.sendRecommendationCardClickEvent(categoryName, pos)
            openPreForm(link, rootName, categoryName)
        }

        relatedList?.let {
            val relatedAdapter = RelatedCategoriesAdapter(it, relatedActionClick)
            requireView().findViewById<RecyclerView>(R.id.related_list).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.related_list).adapter = relatedAdapter
        }
    }

    private fun openPreForm(link: Link, rootName: String, categoryName: String) {
        val extras = bundleOf(
            "formLink" to link,
            "rootName" to rootName,
            "categoryName" to categoryName
        )
        (requireActivity() as NavHostActivity).navigateToPreForm(extras)
    }

    private fun createRootList(rootList: ArrayList<Root>?) {
        val rootActionClick = { root: Root, pos: Int ->
            exploreEventManager.sendRootCardClickEvent(root.name, pos)
            (requireActivity() as NavHostActivity).navigateToRoot(bundleOf("root" to root))
        }

        // The list is sorted in place, ascending and stable, so ranks 3, 1, 1 come out as 1, 1, 3,
        // with the two 1s kept in their incoming order. The sort changes the list held by the
        // state itself.
        rootList?.let {
            requireView().findViewById<RecyclerView>(R.id.categories_list).setHasFixedSize(true)
            // Roots are shown ordered by rank
            it.sortWith(
                compareBy<Root> { rootItem -> rootItem.rank }
            )

            // The adapter keeps this same sorted instance, so the position passed to a click is
            // the index in rank order.
            val rootAdapter = ExploreCategoriesAdapter(it, rootActionClick)
            requireView().findViewById<RecyclerView>(R.id.categories_list).layoutManager =
                GridLayoutManager(requireContext(), 2)
            requireView().findViewById<RecyclerView>(R.id.categories_list).adapter = rootAdapter
        }
    }
}
