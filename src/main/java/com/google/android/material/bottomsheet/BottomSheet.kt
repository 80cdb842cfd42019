/*
 * Pairs a bottom sheet view with its ViewPagerBottomSheetBehavior, as returned by findBottomSheet.
 */
package com.google.android.material.bottomsheet

import android.view.View

data class BottomSheet(
        val view: View,
        val behavior: ViewPagerBottomSheetBehavior<View>
)
