/*
 * Tracks whether the soft keyboard is shown by comparing the window's decor view height with its
 * visible display frame on every global layout, and tells registered listeners when that state
 * flips. A host activity is expected to pass touch events to closeInputNecessary, so a tap outside
 * any EditText hides the keyboard. The activity and decor view are held weakly, so every path
 * checks them for null first.
 */
package com.evririx.qyoa.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * 键盘监听辅助类
 */
class SoftKeyboardHelper(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static helpers usable without an instance; both act on the activity's window rather than on
     * a given view.
     */
    companion object {
        @JvmStatic
        fun openInputMethod(activity: Activity) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Shows the keyboard for whichever view currently holds focus in the decor view tree.
            manager.showSoftInput(activity.window.decorView.findFocus(), 0)
        }

        @JvmStatic
        fun closeInputMethod(activity: Activity) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    private val listeners = mutableListOf<SoftKeyboardStateListener>()
    private val mHandler = Handler(Looper.getMainLooper())
    private val mDecorViewRef: WeakReference<View>
    private val mActivityRef: WeakReference<Activity>
    /**
     * Last state seen by onGlobalLayout; it starts false, so the first layout with the keyboard up
     * reports opened.
     */
    private var mIsSoftKeyboardOpened = false

    fun isSoftKeyboardOpened() = mIsSoftKeyboardOpened

    init {
        val decorView = activity.window.decorView
        // Lets the decor view take focus, giving focus somewhere to go when the delayed clearFocus
        // releases it from an EditText.
        decorView.isFocusableInTouchMode = true
        decorView.isFocusable = true
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        mActivityRef = WeakReference(activity)
        mDecorViewRef = WeakReference(decorView)
    }

    fun registerSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        // No duplicate check: adding the same listener twice makes it notified twice.
        listeners.add(listener)
    }

    fun unRegisterSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    /**
     * Acts only on ACTION_DOWN while the keyboard is open; the event's x and y are compared with
     * positions measured relative to the decor view.
     */
    fun closeInputNecessary(ev: MotionEvent?) {
        if (null != ev && ev.action == MotionEvent.ACTION_DOWN) {
            if (mIsSoftKeyboardOpened) {
                val view = mDecorViewRef.get()
                val activity = mActivityRef.get()
                if (view != null && isShouldHideInput(view, ev.x, ev.y)) {
                    if (activity != null) {
                        closeInputMethod(activity)
                    }
                }
            }
        }
    }

    override fun onGlobalLayout() {
        val activity = mActivityRef.get()
        val view = mDecorViewRef.get()
        if (activity != null && view != null) {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // The keyboard height is inferred from how much of the decor view lies below the
            // visible frame, e.g. a 2400 px decor with visible bottom 1500 gives 900.
            val heightDiff = view.height - r.bottom
            val softKeyboardHeight = 200
            // Counts as open only if that gap exceeds what Utils.dip2px returns for 200.
            val isOpen = heightDiff > Utils.dip2px(activity, softKeyboardHeight.toFloat())
            // Listeners fire only when the state changes, not on every layout pass.
            if (mIsSoftKeyboardOpened != isOpen) {
                if (isOpen) {
                    // Cancels a pending focus clear so a quick close-then-reopen keeps focus in
                    // the field.
                    mHandler.removeCallbacksAndMessages(null)
                    notifyOnSoftKeyboardOpened()
                } else {
                    mHandler.removeCallbacksAndMessages(null)
                    // After 500 ms the focused view loses focus, so a closed keyboard does not
                    // leave a field focused.
                    mHandler.postDelayed({
                        val focus = activity.currentFocus
                        if (null != focus) {
                            focus.clearFocus()
                        }
                    }, 500)
                    notifyOnSoftKeyboardClosed()
                }
                mIsSoftKeyboardOpened = isOpen
            }
        }
    }

    private fun isShouldHideInput(v: View, rawX: Float, rawY: Float): Boolean {
        return !isEditText(v, rawX, rawY)
    }

    /**
     * Hit-tests the point against v and, for a ViewGroup, recurses into its children; returns true
     * as soon as an EditText containing the point is found. Bounds are inclusive on all edges.
     */
    private fun isEditText(v: View?, rawX: Float, rawY: Float): Boolean {
        if (v != null) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val view = mDecorViewRef.get()
            if (view != null) {
                val decorViewLocation = intArrayOf(0, 0)
                view.getLocationInWindow(decorViewLocation)
                // Offsets are taken relative to the decor view so they match the event coordinates
                // passed in.
                val x = location[0] - decorViewLocation[0]
                val y = location[1] - decorViewLocation[1]
                val height = v.height + y
                val width = v.width + x
                if (rawX >= x && rawX <= width && rawY >= y && rawY <= height) {
                    if (v is EditText) {
                        return true
                    }
                    if (v is ViewGroup) {
                        val childCount = v.childCount
                        for (index in 0 until childCount) {
                            val child = v.getChildAt(index)
                            if (isEditText(child, rawX, rawY)) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun notifyOnSoftKeyboardOpened() {
        listeners.forEach { it.onSoftKeyboardOpened() }
    }

    private fun notifyOnSoftKeyboardClosed() {
        listeners.forEach { it.onSoftKeyboardClosed() }
    }
}
