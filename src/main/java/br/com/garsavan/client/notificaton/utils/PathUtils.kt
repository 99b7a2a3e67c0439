/*
 * Normalizes a value into a list of Path: lists keep only their Path elements, strings are parsed
 * as a JSON array with Gson mapping each element, and other types give an empty list.
 */
package br.com.garsavan.client.notificaton.utils

import br.com.garsavan.client.notificaton.model.Path
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONArray

object PathUtils {
    fun getPaths(gson: Gson, value: Any): List<Path> {
        val paths = mutableListOf<Path>()
        if (value is List<*>) {
            value.forEach { if (it is Path) paths.add(it) }
        } else if (value is String) {
            try {
                val jsonArray = JSONArray(value.toString())
                for (i in 0 until jsonArray.length()) {
                    paths.add(
                        gson.fromJson(
                            jsonArray.get(i).toString(),
                            Path::class.java
                        )
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // One bad element discards all the ones already parsed, so the result is empty
                // rather than partial.
                return mutableListOf()
            }
        }
        return paths
    }
}
