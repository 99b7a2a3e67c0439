/*
 * Groups three String-to-Boolean maps for weekdays, Saturday and Sunday; data-class equality
 * compares their contents.
 */
package br.com.garsavan.library_commons.components.model

import java.util.HashMap

data class ProDetailsHours constructor(
	val weekMap: HashMap<String, Boolean>,
	val saturdayMap: HashMap<String, Boolean>,
	val sundayMap: HashMap<String, Boolean>
)
