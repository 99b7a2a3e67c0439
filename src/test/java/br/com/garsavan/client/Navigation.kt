package br.com.garsavan.client

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import br.com.garsavan.client.presentation.NavHostActivity

fun Activity.navController(): NavController =
    ((this as NavHostActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

/** True when the current destination is [id] or lies inside the graph [id]. */
fun NavController.isAt(id: Int) = generateSequence(currentDestination) { it.parent }.any { it.id == id }
