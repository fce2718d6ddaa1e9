/*
 * Wraps one scrollable child placed inside a ViewPager2 and, on each intercepted touch, decides
 * whether the pager may take over the gesture. onInterceptTouchEvent passes every event to
 * handleTouchEvent, which finds the nearest ViewPager2 ancestor and checks whether the first child
 * can scroll along the pager's axis. It then sets the parent's disallow-intercept flag; the host's
 * own intercept result is left to FrameLayout.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors and returns the nearest ViewPager2, or null if there is none.
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }


    fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        // A drag delta and the scroll it causes have opposite signs: a positive delta (finger
        // moving right or down) asks whether the child can scroll toward -1.
        val scrollDirection = -(Math.signum(direction).toInt())
        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL ->
                return child?.canScrollHorizontally(scrollDirection) ?: false
            ViewPager2.ORIENTATION_VERTICAL ->
                return child?.canScrollVertically(scrollDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    }

    fun handleTouchEvent(e: MotionEvent) {
        val parentVp = parentViewPager ?: return;


        val orientation = parentVp.orientation
        // If the child can't scroll either way along the pager's axis, the flag is left alone and
        // the pager handles the gesture normally.
        if (!canScrollInDirection(orientation, -1f)
            && !canScrollInDirection(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            touchStartX = e.x
            touchStartY = e.y
            // Interception is blocked at touch down, before the drag direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - touchStartX
            val dy = e.y - touchStartY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half, so a gesture counts as along the axis
            // only if it moves more than twice as far that way. On a horizontal pager, dx 30 and
            // dy 10 score 15 and 10 (along the axis), while dx 18 and dy 10 score 9 and 10
            // (perpendicular).
            val scaledDx = Math.abs(dx) * (if (isVpHorizontal) .5f else 1f)
            val scaledDy = Math.abs(dy) * (if (isVpHorizontal) 1f else .5f)

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Perpendicular gestures let the parents intercept. Along the axis, the child
                // keeps the gesture only while it can still scroll that way; otherwise the pager
                // may page.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
