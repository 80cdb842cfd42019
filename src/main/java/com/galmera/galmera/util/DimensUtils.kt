/*
 * Reads dimension resources as whole pixels from a Context, View or Fragment, and converts dp to
 * pixels for Fragments; for example, 16 dp at density 2.0 gives 32.0.
 */
package com.galmera.galmera.util

import android.content.Context
import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment

fun Context.dimension(resId: Int): Int = resources.getDimensionPixelSize(resId)
/**
 * Gives the same rounded pixel size as dimension, only returned as a Float.
 */
fun Context.dimensionPixelSize(resId: Int): Float = resources.getDimensionPixelSize(resId).toFloat()

fun View.dimensionPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Fragment.dimension(resId: Int): Int = resources.getDimensionPixelSize(resId)
fun Fragment.dimensionPixelSize(resId: Int): Float = resources.getDimensionPixelSize(resId).toFloat()
fun Fragment.dip(dip: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), resources.displayMetrics)
