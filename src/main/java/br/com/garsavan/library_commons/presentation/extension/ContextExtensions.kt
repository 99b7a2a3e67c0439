/*
 * Converts px to dp by dividing by the screen density. The Int form truncates, so 7.5 px at
 * density 2.0 gives 3.
 */
package br.com.garsavan.library_commons.presentation.extension

import android.content.Context

fun convertPxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

@JvmName("convertPxToDpInt")
fun Context.convertPxToDp(px: Float): Int = convertPxToDp(this, px).toInt()
