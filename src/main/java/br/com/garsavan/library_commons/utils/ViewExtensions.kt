/*
 * Converts between dp and px using the system display density. The Int versions truncate, so
 * 3.toPx at density 1.5 gives 4, not 4.5.
 */
package br.com.garsavan.library_commons.utils

import android.content.res.Resources

inline val Float.toPx get() = this * Resources.getSystem().displayMetrics.density
inline val Float.toDp get() = this / Resources.getSystem().displayMetrics.density

inline val Int.toPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()
inline val Int.toDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
