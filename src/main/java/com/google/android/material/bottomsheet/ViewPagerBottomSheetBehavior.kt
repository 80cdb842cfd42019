package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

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
    return getBottomSheet() ?: parent?.findBottomSheet()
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

/**
 * A BottomSheetBehavior whose nested scrolling child is looked up only in the current page of a
 * ViewPager inside the sheet, instead of in the first page that can scroll. It lives in this
 * package to reach BottomSheetBehavior's package-private viewRef, nestedScrollingChildRef and
 * findScrollingChild.
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun findScrollingChild(view: View?): View? {
        if (view is ViewPager) {
            return view.currentPage()?.let { findScrollingChild(it) }
        }
        return super.findScrollingChild(view)
    }

    /**
     * Looks the scrolling child up again, e.g. after the ViewPager has changed its page.
     */
    fun invalidateScrollingChild() {
        val sheet = viewRef?.get() ?: return
        nestedScrollingChildRef = WeakReference(findScrollingChild(sheet))
    }
}

private val positionField by lazy {
    ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
}

/**
 * The page view at the current item; the children's order in the ViewPager does not follow the
 * page positions.
 */
private fun ViewPager.currentPage(): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull {
            val layoutParams = it.layoutParams as ViewPager.LayoutParams
            layoutParams.isDecor.not() && positionField.getInt(layoutParams) == currentItem
        }
