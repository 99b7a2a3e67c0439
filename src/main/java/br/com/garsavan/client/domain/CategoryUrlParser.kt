/*
 * Reports a category and an optional subcategory from a URL path containing "categoria"; other
 * URLs get no callback.
 */
package br.com.garsavan.client.domain

import java.net.URI

class CategoryUrlParser(private val url: String) {

    fun parseCategory (category: (category: String, subCategory: String?) -> Unit) {
        if (url.contains("categoria")) {
            val path: String = URI(url).path
            val array: List<String> = path.split("/")

            // "/categoria/a/b" splits into four parts, the first empty, giving "a" and "b";
            // "/categoria/a" gives "a" and null.
            if (array.size == 4) {
                category.invoke(array[array.size - 2], array.last())
            } else if (array.size == 3) {
                category.invoke(array.last(), null)
            } else {
                category.invoke("", "")
            }
        }
    }
}
