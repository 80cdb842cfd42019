package com.google.android.material.bottomsheet

import android.view.View
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

/**
 * Throws IllegalStateException unless some ancestor carries a ViewPagerBottomSheetBehavior, so the
 * pager must already have a parent.
 */
fun ViewPager.setupBottomSheetBehavior() {
    val viewPagerParent = parent

    val bottomSheetBehavior =
            viewPagerParent.findBottomSheet()
                    ?.behavior
                    ?: throw IllegalStateException(
                            "ViewPager must have an ancestor with BottomSheetBehavior.")

    addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Posted to the next UI loop pass, so the behavior re-resolves its scrolling
                    // child after the page change has been applied.
                    post(
                            object : Runnable {
                                override fun run() {
                                    bottomSheetBehavior.invalidateScrollingChild()
                                }
                            })
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
}

/**
 * Walks up from this parent and returns the nearest match, or null once the root is passed.
 */
fun ViewParent.findBottomSheet(): BottomSheet? {
    val bottomSheet = getBottomSheet()

    return bottomSheet ?: parent?.findBottomSheet()
}

private fun ViewParent.getBottomSheet(): BottomSheet? {
    return if (this is View) {
        // Only direct CoordinatorLayout children carry a behavior, so other views yield null.
        val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = layoutParams?.behavior
        val viewPagerBottomSheetBehavior = behavior as? ViewPagerBottomSheetBehavior<*>

        // The behavior's generic type can't be checked here, so the cast is unchecked
        viewPagerBottomSheetBehavior?.let { BottomSheet(this, it as ViewPagerBottomSheetBehavior<View>) }
    } else null
}
