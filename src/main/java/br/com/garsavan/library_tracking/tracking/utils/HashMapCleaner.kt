/*
 * Strips null values, empty-string values and emptied nested maps from a HashMap in place, and
 * returns the same map.
 */
package br.com.garsavan.library_tracking.tracking.utils

import java.util.Collections

class HashMapCleaner {

    // Removes null and empty-string values, cleans nested maps, then drops maps left empty
    @Suppress("UNCHECKED_CAST")
    fun cleanMap(map: HashMap<String, *>): HashMap<String, *> {
        (map.values as MutableCollection<Any?>).removeAll(setOf(null))
        (map.values as MutableCollection<Any?>).removeAll(setOf(""))
        // The recursion runs before the empty-map removal, so a nested map emptied here is dropped
        // by the next step; only HashMap values are cleaned.
        map.values.forEach {
            if (it is HashMap<*, *>) {
                cleanMap(it as HashMap<String, *>)
            }
        }
        (map.values as MutableCollection<Any?>).removeAll(setOf(Collections.emptyMap<HashMap<String,Any?>,Any>()))
        return map
    }
}
