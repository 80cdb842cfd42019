/*
 * Loads colors, color state lists and drawables through compat helpers, and tints drawables and
 * TextView compound drawables. The loading helpers throw an exception when the resource lookup
 * returns null. Drawables are wrapped and mutated before tinting so the tint does not reach other
 * users of the same drawable.
 */
package com.galmera.galmera.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getColorStateListCompat(@ColorRes colorStateListResource: Int): ColorStateList = ContextCompat.getColorStateList(this, colorStateListResource)!!

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable {
    val drawable = requireDrawable(drawableRes)
    return DrawableCompat.wrap(drawable)
}

fun Context.getDrawableWithTint(@DrawableRes drawableRes: Int, @ColorRes colorStateListResource: Int): Drawable {
    val colorStateList = ContextCompat.getColorStateList(this, colorStateListResource)!!
    return getDrawableCompat(drawableRes)
            .mutate()
            .also { it.setTintListCompat(colorStateList) }
}

fun Context.requireDrawable(@DrawableRes drawableRes: Int): Drawable = requireNotNull(ContextCompat.getDrawable(this, drawableRes))

private fun Drawable.setTintListCompat(colorStateList: ColorStateList) = DrawableCompat.setTintList(this, colorStateList)

fun TextView.tintCompoundDrawableTop(colorStateList: ColorStateList) {
    // From API 23 the view's tint list applies to all of its compound drawables, not only the top
    // one; older versions retint only the top drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        compoundDrawableTintList = colorStateList
    } else {
        // The array order is left, top, right, bottom, so index 1 is the top drawable.
        val drawables = compoundDrawables
        val top = DrawableCompat.wrap(drawables[1]).mutate().also { it.setTintListCompat(colorStateList) }
        setCompoundDrawables(drawables[0], top, drawables[2], drawables[3])
    }
}

/**
 * Takes a color resource instead of a ColorStateList; as above, API 23 and later tint every
 * compound drawable.
 */
fun TextView.tintCompoundDrawableLeft(@ColorRes colorRes: Int) {
    val colorStateList = context.getColorStateListCompat(colorRes)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        compoundDrawableTintList = colorStateList
    } else {
        val drawables = compoundDrawables
        val left = DrawableCompat.wrap(drawables[0]).mutate().also { it.setTintListCompat(colorStateList) }
        setCompoundDrawables(left, drawables[1], drawables[2], drawables[3])
    }
}
