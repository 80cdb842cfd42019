/*
 * Relays nested scroll and fling callbacks that reach its own child to a bottom sheet's behavior,
 * so dragging the child moves the sheet. It depends on an AppBarLayout sibling and subscribes to
 * that bar's offset changes, storing the latest offset for the gating check. Each nested callback
 * looks up the sheet in the parent and checks the sheet state before forwarding. Forwarded calls
 * pass sheet.view as the child, so the sheet's own behavior handles the scroll.
 */
package com.galmera.galmera.city.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.bottomsheet.findBottomSheet

import java.lang.ref.WeakReference

@Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
internal class ForwardTouchEventsBehavior<V : View> : CoordinatorLayout.Behavior<V>,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Held weakly so this behavior does not keep the app bar alive. It stays unset until the first
     * dependent-view change, hence the isInitialized check.
     */
    private lateinit var appBarLayoutRef: WeakReference<AppBarLayout>
    /**
     * Latest offset from the app bar. It is 0 when the bar is fully shown and below 0 once the bar
     * collapses.
     */
    private var appBarOffset = 0

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Naming the app bar as a dependency makes the CoordinatorLayout call onDependentViewChanged
     * whenever the bar changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarOffset = verticalOffset
    }

    /**
     * Unsubscribes from the previously stored bar before subscribing to the current one, so a
     * replaced bar stops updating appBarOffset. Returns false because the child's own layout is
     * never changed here.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (::appBarLayoutRef.isInitialized) {
            appBarLayoutRef.get()?.removeOnOffsetChangedListener(this)
        }

        if (dependency is AppBarLayout) {
            appBarLayoutRef = WeakReference(dependency)
            dependency.addOnOffsetChangedListener(this)
        }

        return false
    }

    // An expanded sheet only takes the scroll while the app bar is fully shown and the finger moves down.
    private fun shouldForwardEvent(sheet: BottomSheet, fingerGoingUp: Boolean): Boolean {
        // Example: while EXPANDED with offset 0, dy = -15 is forwarded and dy = 15 is not. With
        // offset -40, nothing is forwarded.
        return when (sheet.behavior.state) {
            STATE_DRAGGING, STATE_SETTLING, STATE_COLLAPSED -> true
            STATE_EXPANDED -> appBarOffset == 0 && !fingerGoingUp
            else -> false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // checkNotNull throws IllegalStateException with this message when no sheet is found.
        val sheet =
            checkNotNull(coordinatorLayout.findBottomSheet()) { "Bottom sheet not found" }
        // The direction is unknown at start, so EXPANDED depends only on the app bar offset.
        // Returning false stops the CoordinatorLayout from sending this scroll's later callbacks
        // to this behavior.
        return if (shouldForwardEvent(sheet, false)) {
            sheet.behavior.onStartNestedScroll(coordinatorLayout, sheet.view, directTargetChild, target, axes, type)
        } else {
            false
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val sheet =
            checkNotNull(coordinatorLayout.findBottomSheet()) { "Bottom sheet not found" }
        // A positive dy counts as the finger going up. The sheet's behavior may write into
        // consumed, and the scrolling view skips that share.
        if (shouldForwardEvent(sheet, dy > 0)) {
            sheet.behavior.onNestedPreScroll(coordinatorLayout, sheet.view, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        val sheet =
            checkNotNull(coordinatorLayout.findBottomSheet()) { "Bottom sheet not found" }
        if (shouldForwardEvent(sheet, false)) {
            sheet.behavior.onStopNestedScroll(coordinatorLayout, sheet.view, target, type)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val sheet =
            checkNotNull(coordinatorLayout.findBottomSheet()) { "Bottom sheet not found" }
        // A positive velocityY counts as an upward finger. Returning the sheet's result lets the
        // sheet claim the fling.
        return if (shouldForwardEvent(sheet, velocityY > 0)) {
            sheet.behavior.onNestedPreFling(coordinatorLayout, sheet.view, target, velocityX, velocityY)
        } else {
            false
        }
    }
}
