/*
 * Shows a non-cancelable onboarding dialog whose steps come from StepViewPager in a ViewPager2,
 * with the tab layout serving as a page indicator, and reports each user action to
 * OnboardingEventManager tagged with a step title. onCreate runs the Kodein trigger, inflates the
 * layout, styles the status bar and then calls setupView, which attaches the adapter, the page
 * callback and the button handlers. The Next button and the page callback share isFromButtonClick,
 * so that page changes made by the button are not also reported as swipes. currentItemPosition
 * holds the last selected page and picks the title for every event.
 */
package br.com.garsavan.library_login.presentation.onboarding

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.presentation.onboarding.step.StepViewPager
import br.com.garsavan.library_login.presentation.onboarding.tracking.OnboardingEventManager
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

class OnboardingDialog(
    val fragment: Fragment,
    private val openProAppButton: () -> Unit
) : AlertDialog(fragment.requireContext(), R.style.GarsaVanBottomSheet), KodeinAware {

    override val kodeinContext: KodeinContext<AlertDialog> = kcontext<AlertDialog>(this)
    override val kodein: Kodein by kodein()
    override val kodeinTrigger: KodeinTrigger? by lazy { super.kodeinTrigger }

    /**
     * Reads the pager on every access, unlike currentItemPosition, which changes only inside
     * onPageSelected.
     */
    private val item: Int
        get() = findViewById<ViewPager2>(R.id.viewPager).currentItem

    private val onboardingEventManager by instance<OnboardingEventManager>()

    private val adapter by lazy { StepViewPager(fragment, context) }
    /**
     * Pages that have already sent a show event, so each page is reported as shown at most once.
     */
    private val openedSteps = arrayListOf<Int>()
    private var currentItemPosition = 0
    /**
     * Set by the Next button and cleared by the next onPageSelected, which then skips swipe
     * tracking for that change.
     */
    private var isFromButtonClick = false

    //region User Actions Tracking
    private val currentItemTitle: String
        get() = adapter.steps[currentItemPosition].first

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view wiring or button click can use the injected event manager.
        kodeinTrigger?.trigger()
        setContentView(R.layout.view_onboarding_dialog)
        // The dialog closes only through the close, skip or start buttons, not through back or an
        // outside touch.
        setCancelable(false)
        window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The colour resource is read as a string and parsed, so it must resolve to a form
            // that Color.parseColor accepts.
            statusBarColor = Color.parseColor(this@OnboardingDialog.context.getString(R.color.white))
        }
        setupView()
    }

    private fun setupView() {
        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The last page shows "start" and every other page shows "next". With three
                    // steps, position 2 gets "start".
                    findViewById<MaterialButton>(R.id.btNext).text =
                        context.getString(if (position == adapter.itemCount - 1) R.string.start else R.string.next)

                    if (!isFromButtonClick) {
                        if (position > currentItemPosition) {
                            // swipe right
                            onboardingEventManager.sendOnboardingDialogSwipeRightEvent(currentItemTitle)
                        } else if (position < currentItemPosition) {
                            // swipe left
                            onboardingEventManager.sendOnboardingDialogSwipeLeftEvent(currentItemTitle)
                        }
                    } else {
                        isFromButtonClick = false
                    }

                    currentItemPosition = position

                    // Runs after currentItemPosition is updated, so the show event carries the
                    // title of the newly selected page.
                    if (!openedSteps.contains(position)) {
                        onboardingEventManager.sendOnboardingDialogShowEvent(currentItemTitle)
                        openedSteps.add(position)
                    }
                }
            })

        // The tab configuration callback is empty, so the tabs only mirror page count and
        // selection.
        TabLayoutMediator(
            findViewById(R.id.pageIndicator),
            findViewById(R.id.viewPager)
        ) { _, _ -> }.attach()
        setCloseButtonClick()
        setPositiveButton()
        setSkipButtonClick()
        setImProfessionalButtonClick()
    }

    private fun setPositiveButton() {
        findViewById<MaterialButton>(R.id.btNext).setOnDebouncedClickListener {
            isFromButtonClick = true
            // On the last page the click sends the start event and closes the dialog. On any other
            // page it sends the next event with the current title and then moves forward one page
            // with smooth scrolling.
            if (item >= adapter.itemCount - 1) {
                onboardingEventManager.sendOnboardingDialogStartClickEvent(currentItemTitle)
                dismiss()
            } else {
                onboardingEventManager.sendOnboardingDialogNextClickEvent(currentItemTitle)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem((item + 1), true)
            }
        }
    }

    private fun setImProfessionalButtonClick() {
        findViewById<Button>(R.id.btImProfessional).setOnDebouncedClickListener {
            onboardingEventManager.sendOnboardingDialogImProfessionalClickEvent(currentItemTitle)
            // Leaves the dialog open and hands control to the callback given to the constructor.
            openProAppButton.invoke()
        }
    }

    private fun setCloseButtonClick() {
        findViewById<AppCompatImageButton>(R.id.btClose).setOnDebouncedClickListener {
            onboardingEventManager.sendOnboardingDialogCloseClickEvent(currentItemTitle)
            dismiss()
        }
    }

    private fun setSkipButtonClick() {
        findViewById<Button>(R.id.btSkip).setOnDebouncedClickListener {
            onboardingEventManager.sendOnboardingDialogSkipClickEvent(currentItemTitle)
            dismiss()
        }
    }
}
