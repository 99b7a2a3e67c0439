/*
 * Maps a category id to its icon or header drawable by comparing against the CategoriesEnum ids.
 */
package br.com.garsavan.library_commons.utils

import androidx.annotation.DrawableRes

import br.com.garsavan.library_commons.R

/**
 * The same enum list drives both lookups, so a new category needs a branch in each. An unknown id
 * falls back to the same icon as FAMILY: 999 gives ic_categories_home.
 */
@DrawableRes
fun categoryDrawableId(categoryId: Int) =
    when (categoryId) {
        CategoriesEnum.BEAUTY.id -> R.drawable.ic_categoreis_beauty
        CategoriesEnum.CLASS.id -> R.drawable.ic_categories_class
        CategoriesEnum.CONSULTING.id -> R.drawable.ic_categories_consult
        CategoriesEnum.TECH.id -> R.drawable.ic_categories_tech
        CategoriesEnum.EVENTS.id -> R.drawable.ic_categories_events
        CategoriesEnum.FAMILY.id -> R.drawable.ic_categories_home
        CategoriesEnum.REFORMS.id -> R.drawable.ic_categories_reforms
        CategoriesEnum.ASSISTANCE.id -> R.drawable.ic_categories_assist
        CategoriesEnum.HEALTHY.id -> R.drawable.ic_categories_health
        CategoriesEnum.AUTOS.id -> R.drawable.ic_categories_autos
        else -> R.drawable.ic_categories_home
    }

/**
 * Unlike the icon lookup, an unknown id gives null, so callers must handle a missing header: 999
 * gives null.
 */
fun categoryHeaderImage(categoryId: Int): Int? =
    when (categoryId) {
        CategoriesEnum.BEAUTY.id -> R.drawable.beauty
        CategoriesEnum.CLASS.id -> R.drawable.classes
        CategoriesEnum.CONSULTING.id -> R.drawable.consultant
        CategoriesEnum.TECH.id -> R.drawable.tech
        CategoriesEnum.EVENTS.id -> R.drawable.events
        CategoriesEnum.FAMILY.id -> R.drawable.family
        CategoriesEnum.REFORMS.id -> R.drawable.reforms
        CategoriesEnum.ASSISTANCE.id -> R.drawable.assist
        CategoriesEnum.HEALTHY.id -> R.drawable.helthy
        CategoriesEnum.AUTOS.id -> R.drawable.autos
        else -> null
    }
