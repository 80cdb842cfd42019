/*
 * Lets TabPresenter drive the tabs, list content, menu buttons, keyboard and search field without
 * handling Android views itself.
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.data.SpotCategory

interface TabView {

    fun selectTab(tab: Tab)

    fun tint(category: SpotCategory)

    fun showContent(tab: Tab)

    fun refreshContent()

    fun showMenuListButton(show: Boolean)

    fun showMenuMapButton(show: Boolean)

    fun hideKeyboard()

    fun clearSearchFocus()

    fun setQueryHint(category: SpotCategory)
}
