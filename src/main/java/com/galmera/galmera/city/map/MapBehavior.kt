/*
 * Decides which touch-down events in a CoordinatorLayout are taken over for the map container.
 * Changes to the spot sheet, the venue sheet or the app bar only record weak references to those
 * views. A touch-down is intercepted when the sheet-state test passes and the touch lies outside
 * both sheets and the app bar. The gesture is then re-dispatched to the map view.
 */
package com.galmera.galmera.city.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galmera.galmera.R
import com.galmera.galmera.util.dimensionPixelSize

import java.lang.ref.WeakReference

class MapBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<FrameLayout>(context, attrs) {
    /**
     * Touches within this distance below the top of the details container are not treated as
     * touching it.
     */
    private val backdropHeight: Float = context.dimensionPixelSize(R.dimen.city_detail_backdrop).toFloat()
    private val viewCoordinates = IntArray(2)

    private var appBarLayoutRef: WeakReference<AppBarLayout>? = null
    private var detailSheetRef: WeakReference<BottomSheetBehavior<View>>? = null
    private var detailViewRef: WeakReference<View>? = null
    private var mapViewRef: WeakReference<View>? = null
    private var mySpotSheetRef: WeakReference<BottomSheetBehavior<View>>? = null
    private var mySpotViewRef: WeakReference<View>? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return dependency.id == R.id.details_container || dependency.id == R.id.venue_details_container
                || dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        when {
            dependency is AppBarLayout -> appBarLayoutRef = WeakReference(dependency)
            dependency.id == R.id.details_container -> {
                detailSheetRef = WeakReference(BottomSheetBehavior.from(dependency))
                detailViewRef = WeakReference(dependency)
                mapViewRef = WeakReference(child)
            }
            dependency.id == R.id.venue_details_container -> {
                mySpotSheetRef = WeakReference(BottomSheetBehavior.from(dependency))
                mySpotViewRef = WeakReference(dependency)
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: FrameLayout, ev: MotionEvent) = when {
        ev.action == MotionEvent.ACTION_DOWN && isDetailCollapsed() && !touchesDetailPage(ev) && !touchesVenuePage(ev) &&
                !touchesAppBarLayout(ev) -> true
        else -> false
    }

    /**
     * Forwards the intercepted gesture to the map view. mapViewRef is set only once the details
     * container has reported a change, so until then nothing is consumed.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: FrameLayout, ev: MotionEvent) =
            mapViewRef?.get()?.dispatchTouchEvent(ev) == true


    /**
     * True when the spot details sheet is collapsed or the venue sheet is expanded. A missing or
     * cleared sheet reference fails its half of the test.
     */
    private fun isDetailCollapsed() = detailSheetRef?.get()?.state == BottomSheetBehavior.STATE_COLLAPSED || mySpotSheetRef?.get()?.state == BottomSheetBehavior.STATE_EXPANDED

    private fun touchesDetailPage(ev: MotionEvent): Boolean {
        detailViewRef?.get()?.let {
            it.getLocationInWindow(viewCoordinates)
            // With the container top at 800 and a 200-pixel backdrop, only touches at y ≥ 1000
            // count as on the page.
            return ev.y >= viewCoordinates[1] + backdropHeight
        }
        return false
    }

    private fun touchesVenuePage(ev: MotionEvent): Boolean {
        mySpotViewRef?.get()?.let {
            it.getLocationInWindow(viewCoordinates)
            return ev.y >= viewCoordinates[1]
        }
        return false
    }

    /**
     * Counts touches from y 0 to the app bar's height as hitting it.
     */
    private fun touchesAppBarLayout(ev: MotionEvent) = appBarLayoutRef?.get()?.let { ev.y <= it.height } ?: false
}
