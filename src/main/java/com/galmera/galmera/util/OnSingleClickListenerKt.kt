/*
 * Attaches a click handler that runs the action through OnSingleClickListener with its default 200
 * ms delay.
 */
@file:JvmName("OnSingleClickListenerKt")

package com.galmera.galmera.util

import android.view.View

fun View.setOnSingleClickListener(action: () -> Unit) {
    this.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            action()
        }
    })
}
