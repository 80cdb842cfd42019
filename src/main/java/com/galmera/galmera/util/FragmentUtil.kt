/*
 * Both functions reach the host activity's support action bar from a fragment. Each throws if the
 * fragment is detached, if the host is not an AppCompatActivity, or if there is no action bar.
 */
package com.galmera.galmera.util

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

fun Fragment.setSupportActionBar(toolbar: Toolbar): ActionBar {
    return requireNotNull((requireActivity() as AppCompatActivity).apply {
        setSupportActionBar(toolbar)
    }.supportActionBar)
}

fun Fragment.getSupportActionBar(): ActionBar {
    return requireNotNull((requireActivity() as AppCompatActivity).supportActionBar)
}
