/*
 * Shows a root category as a collapsing header, one tab per group and a vertical list of groups,
 * keeping the selected tab and the list position in step. On view creation it sets up the host
 * activity, search bar and back buttons, observes the view model's state, and asks it to load data
 * for the root id taken from the navigation arguments. Each state update toggles the loading view,
 * shows errors as a toast and records the root name. When categories arrive it builds the header,
 * tabs and list, then opens the pre-form directly if the sub-category argument matches one. Tab
 * taps scroll the list, and scrolls the user starts on the list move the tab indicator, with two
 * flags keeping the two from triggering each other.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.tracking.ExploreEventManager
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.categoryDrawableId
import br.com.garsavan.library_commons.utils.categoryHeaderImage
import br.com.garsavan.library_core.remote.model.Group
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_login.utils.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_root.*
import kotlinx.android.synthetic.main.fragment_root.view.*
import org.kodein.di.generic.instance

class RootFragment : InjectionFragment(R.layout.fragment_root), AppBarLayout.OnOffsetChangedListener {

    private val viewModel: RootViewModel by instance()
    private val args: RootFragmentArgs by navArgs()
    internal val exploreEventManager: ExploreEventManager by instance()

    /**
     * Uses the rootId string argument parsed as an Int, then the id of the root argument, then 0.
     * A non-numeric rootId string makes toInt throw on first access.
     */
    private val rootId: Int by lazy {
        args.rootId?.toInt() ?: args.root?.id ?: 0
    }
    /**
     * Set only when moveToPosition needs a second pass for a target below the visible range; the
     * next scroll-state change consumes it.
     */
    private var canScroll: Boolean = false
    /**
     * True after a touch-down on the list and false after a tab selection, so only scrolls the
     * user starts move the tab indicator.
     */
    private var isRecyclerScroll: Boolean = false
    /**
     * First visible position last seen in onScrolled, so the tab indicator is only moved when that
     * position changes.
     */
    private var lastPos = 0
    private lateinit var manager: LinearLayoutManager
    /**
     * Assigned from the state's root category; setupView and initListAndTabs read it, so it must
     * be set before categories are shown.
     */
    private lateinit var rootName: String
    private var scrollToPosition = 0
    private lateinit var subCategoryId: String

    /**
     * rootName is assigned before showCategoriesList runs in the same update, because the list and
     * header setup read it.
     */
    private val stateObserver = Observer<RootState> {
        view_loading.visible(it.isLoading)

        if (it.isError) {
            showError(it.errorMessage)
        }

        it.rootCategory?.let { rootCategory ->
            this.rootName = rootCategory.name
        }

        it.categories?.let { categories ->
            showCategoriesList(categories, it.rootCategory)
        }
    }

    private fun showCategoriesList(categories: List<Group>, rootCategory: Root?) {
        setupView()
        initListAndTabs(categories)
        checkIsSubCategory(rootCategory, categories)
    }

    /**
     * For example, with subCategory "12", it picks the root's embedded category with id 12 and
     * opens the pre-form with fromDeeplink true for each group whose categories include id 12.
     */
    private fun checkIsSubCategory(
        rootCategory: Root?,
        categories: List<Group>
    ) {
        // Read again from the arguments on each call, with a missing value treated as "0", meaning
        // no sub-category. A non-numeric value makes toInt throw.
        subCategoryId = args.subCategory ?: "0"
        if (subCategoryId.toInt() != 0) {
            val subCategory = rootCategory?._embedded?.categories?.firstOrNull {
                it.id.toString() == subCategoryId
            }
            categories.forEach { group ->
                val subCategories =
                    group._embedded.categories?.filter { category ->
                        category.id.toString() == subCategoryId
                    }
                // The !! throws if a group's embedded category list is null.
                if (subCategories!!.isNotEmpty() && subCategory != null) {
                    subCategoryId = "0"
                    openPreForm(subCategory, rootName, group.name, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).apply {
            setExploreMenuSelected()
            showStatusBar(true)
            showBottomNav()
        }

        setupSearchBar()

        setBackButton()
        back_button.show()
        search_intermediate.back_button.gone()

        KeyboardUtils.hideKeyboard(requireActivity())
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        app_bar.addOnOffsetChangedListener(this)

        // Observation is registered before loadData is called, so the state that loading produces
        // reaches stateObserver.
        observe(viewModel.stateLiveData, stateObserver)

        // A zero id still triggers a load; only a negative parsed id pops this screen instead.
        if (rootId >= 0) {
            viewModel.loadData(rootId.toString())
        } else {
            findNavController().popBackStack()
        }
        exploreEventManager.sendRootPageView()
    }

    private fun setupView() {
        toolbar_title.text = rootName
    }

    private fun initListAndTabs(categories: List<Group>) {
        category_name.text = rootName

        categoryHeaderImage(rootId)?.let { image_view.setBackgroundResource(it) }
        category_image.setBackgroundResource(categoryDrawableId(rootId))

        for (i in categories.indices) {
            tab_layout.addTab(tab_layout.newTab().setText(categories[i].name))
        }

        manager = LinearLayoutManager(requireContext())
        val screenHeight = this.getScreenHeight()
        val statusBar = getStatusBarHeight(requireContext())
        val tabLayout = 150
        // The tab allowance is a fixed 150 pixels that is not scaled by density. For example, 1920
        // minus a 63 pixel status bar minus 150 gives 1707, which is passed to the adapter.
        val finalHeight = screenHeight - statusBar - tabLayout

        group_list.layoutManager = manager
        // The click callback gets the clicked category, the group's index in categories and the
        // item's index within it. It logs the path "root/group/category" before opening the
        // pre-form.
        group_list.adapter = GroupAdapter(requireContext(),
            categories,
            finalHeight) { category, pos, index ->
            val group = categories[pos]
            exploreEventManager.sendClusterItemClickEvent(
                "$rootName/${group.name}/${category.name}",
                index,
                pos)
            openPreForm(category, rootName, group.name, false)
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos = tab.position
                // Cleared so the scroll that moveToPosition starts does not move the tab indicator
                // back through onScrolled.
                isRecyclerScroll = false
                moveToPosition(manager, group_list, pos)

                var group = categories[pos]
                exploreEventManager.sendClusterTabClickEvent(
                    "$rootName/${group.name}",
                    pos)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        group_list.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isRecyclerScroll = true
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls normally.
            false
        }

        group_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs the second pass of a scroll to an item that was below the visible range. By
                // now the item should be visible, so moveToPosition can align it to the top.
                if (canScroll) {
                    canScroll = false
                    moveToPosition(manager, recyclerView, scrollToPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isRecyclerScroll) {
                    val position = manager.findFirstVisibleItemPosition()
                    if (lastPos != position) {
                        tab_layout.setScrollPosition(position, 0f, true)
                    }
                    lastPos = position
                }
            }
        })
    }

    /**
     * With items 3 to 6 visible, target 2 uses smoothScrollToPosition. Target 5 scrolls by the top
     * of child 2 (5 minus 3), which brings item 5 to the top. Target 9 only scrolls it into view,
     * then sets canScroll so onScrollStateChanged calls this again to align it.
     */
    fun moveToPosition(manager: LinearLayoutManager, mRecyclerView: RecyclerView, position: Int) {
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()

        if (position <= firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // getChildAt takes an index among the attached children, so the adapter position is
            // offset by the first visible position.
            val top = mRecyclerView.getChildAt(position - firstItem).top
            mRecyclerView.smoothScrollBy(0, top)
        } else {
            mRecyclerView.smoothScrollToPosition(position)
            scrollToPosition = position
            canScroll = true
        }
    }

    private fun getScreenHeight(): Int = resources.displayMetrics.heightPixels
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's status bar dimension by name. getIdentifier returns 0 when it is
        // missing, so the height then stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun setBackButton() {
        back_button.setOnDebouncedClickListener {
            navigateFromDeeplink()
        }
        back_header_button.setOnDebouncedClickListener {
            navigateFromDeeplink()
        }
    }

    /**
     * Looks for the home graph among the nodes of the current destination's parent graph. If
     * either the parent or that node is missing, nothing happens.
     */
    private fun navigateFromDeeplink() {
        val destination = findNavController().currentDestination?.parent?.findNode(
            br.com.garsavan.client.R.id.featureHomeNavGraph
        )
        val navOptions: NavOptions = NavOptions.Builder()
            .build()

        destination?.let {
            findNavController().navigate(it.id, null, navOptions)
        }
    }

    private fun setupSearchBar() {
        // Both search views hide their title and, when tapped, log the current search_bar text and
        // go to the search graph.
        search_one.findViewById<TextView>(R.id.title).isVisible = false
        search_one.setOnDebouncedClickListener {
            exploreEventManager.sendStartSearchEvent(search_bar.text.toString())
            findNavController().navigate(RootFragmentDirections.actionRootFragmentToSearchNavHost())
        }
        search_two.findViewById<TextView>(R.id.title).isVisible = false
        search_two.setOnDebouncedClickListener {
            exploreEventManager.sendStartSearchEvent(search_bar.text.toString())
            findNavController().navigate(RootFragmentDirections.actionRootFragmentToSearchNavHost())
        }
    }

    internal fun openPreForm(
        category: Root,
        rootName: String,
        clusterName: String,
        fromDeeplink: Boolean
    ) {
        // formLink is the category's "cached_category_tree" link, which is null when that key is
        // absent. fromDeeplink tells the pre-form whether it was opened from the sub-category
        // argument or from a list tap.
        val bundle = bundleOf(
            "formLink" to category._links["cached_category_tree"],
            "rootName" to rootName,
            "categoryName" to category.name,
            "cluster" to clusterName,
            "fromDeeplink" to fromDeeplink
        )
        (requireActivity() as NavHostActivity).navigateToPreForm(bundle)
    }

    private fun showError(errorMessage: String?) {
        // Falls back to the default error string when the state carries no message.
        Toast.makeText(requireContext(), errorMessage ?: getString(R.string.error_default_message), Toast.LENGTH_LONG).show()
    }

    // Shows the collapsed search bar and toolbar once the app bar has scrolled past the toolbar height
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The synthetic toolBar accessor can be null when the fragment has no view, so the
        // callback then does nothing.
        if (toolBar != null) {
            // verticalOffset is 0 when the app bar is fully expanded and becomes more negative as
            // it collapses. With a 56 pixel toolbar, an offset of -56 or lower shows the collapsed
            // bar.
            if (verticalOffset <= -toolBar.height) {
                search_intermediate.show()
                toolBar.show()
                val searchParams = search_intermediate.layoutParams as LinearLayout.LayoutParams
                searchParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                search_intermediate.layoutParams = searchParams
                val toolBarParams = toolBar.layoutParams as LinearLayout.LayoutParams
                toolBarParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                toolBar.layoutParams = toolBarParams
            } else {
                search_intermediate.gone()
                toolBar.gone()
                val searchParams = search_intermediate.layoutParams as LinearLayout.LayoutParams
                // Setting the heights to 0, on top of gone, keeps the hidden views from taking
                // space in their LinearLayout. The WRAP_CONTENT branch above restores them.
                searchParams.height = 0
                search_intermediate.layoutParams = searchParams
                val toolBarParams = toolBar.layoutParams as LinearLayout.LayoutParams
                toolBarParams.height = 0
                toolBar.layoutParams = toolBarParams
            }
        }
    }
}
