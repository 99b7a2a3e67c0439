package br.com.garsavan.client

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import br.com.garsavan.client.presentation.NavHostActivity
import org.robolectric.RuntimeEnvironment

/**
 * Navigation into features whose screens are not in this build yet (featureRootNavGraph comes with
 * feature_explore, featureRequestDetailsNavGraph with feature_management): each NavHostActivity's
 * graph gets an empty destination under each id it lacks, so a test can check where the app
 * navigates and with which arguments. Once a feature's graph is in the app graph this adds nothing.
 */
fun pendingDestinations(vararg ids: Int) {
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity !is NavHostActivity) return
            val controller = activity.navController()
            val graph = controller.graph
            ids.filter { graph.findNode(it) == null }.forEach { id ->
                graph.addDestination(controller.navigatorProvider.getNavigator(FragmentNavigator::class.java)
                    .createDestination().apply { this.id = id; className = Fragment::class.java.name })
            }
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

fun Activity.navController(): NavController =
    ((this as NavHostActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

/** True when the current destination is [id] or lies inside the graph [id]. */
fun NavController.isAt(id: Int) = generateSequence(currentDestination) { it.parent }.any { it.id == id }
