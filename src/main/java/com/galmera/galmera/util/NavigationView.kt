/*
 * Sets the Montserrat typeface from FontType on each top-level item of a NavigationView menu. It
 * replaces each title with a SpannableString that carries a CustomFontSpan over the whole text;
 * items inside submenus are not visited.
 */
package com.galmera.galmera.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import com.galmera.galmera.util.widget.FontType

fun NavigationView.setCustomFont() {
    (0 until menu.size())
            .map { menu.getItem(it) }
            .forEach { applyFontToMenuItem(context, it) }
}

private fun applyFontToMenuItem(context: Context, menuItem: MenuItem) {
    val font = FontType.MONTSERRAT.getTypeface(context)
    val newTitle = SpannableString(menuItem.title)
    newTitle.setSpan(CustomFontSpan(font), 0, newTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    menuItem.title = newTitle
}
