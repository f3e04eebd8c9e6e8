/*
 * Wraps the platform Switch so that taps are debounced, drags do not toggle it, and an optional
 * callback can veto a toggle. The callback set through setClickAction is checked inside toggle()
 * and released when the view is detached.
 */
package net.gallevio.lw.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Switch

import kotlin.math.abs

/**
 * Customize the switch to add a custom click callback
 */
class CustomSwitch : Switch {
    /**
     * The first toggle the callback approves sets this to true, and later approved toggles are
     * skipped until it is set back to false.
     */
    var canClick = false

    var lastClickTime = 0L
    var action: (()->Boolean)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setClickAction(clickAction: (() -> Boolean)) {
        this.action=clickAction
    }

    // Ignores toggles less than 300 ms apart
    override fun toggle() {
        val nowTime = System.currentTimeMillis()
        if (abs(nowTime - lastClickTime) > 300) {
            lastClickTime = nowTime
            val currentClick = action
            if (currentClick == null) {
                super.toggle()
            } else {
                val canClick = currentClick.invoke()
                if (canClick && !this.canClick) {
                    this.canClick = true
                    super.toggle()
                }
            }
        } else {
            // Rejected attempts also restart the window, so taps that keep coming 200 ms apart are
            // all ignored.
            lastClickTime = nowTime
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the callback so that a detached view no longer holds a reference to it.
        action = null
    }

    // Move events are not passed on, so dragging does not toggle the switch
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev?.action == MotionEvent.ACTION_MOVE) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
