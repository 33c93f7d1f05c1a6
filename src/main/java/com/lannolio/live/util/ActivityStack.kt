/*
 * Tracks open activities as weak references in push order, with a separate running count. Other
 * code can thus find the newest live activity and tell whether any are open, without keeping
 * activities from being garbage collected. Collected entries are pruned during remove and when the
 * top activity is read.
 */
package com.lannolio.live.util

import android.app.Activity

import java.lang.ref.WeakReference
import java.util.Stack

object ActivityStack {

    /** Java callers reach the stack through this field. */
    @JvmField
    val instance: ActivityStack = this

    private var activityStack = Stack<WeakReference<Activity>>()
    private var activityCount: Int = 0

    private fun clearDeadReferences() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove()
            }
        }
    }

    /**
     * 压入栈对象
     * @param activity Activity
     */
    fun push(activity: Activity) {
        activityCount++
        activityStack.add(WeakReference(activity))
    }

    /**
     * 移除栈里的对象
     * @param activity Activity
     */
    fun remove(activity: Activity) {
        // The count moves on every call, independently of the stack. For example, push A, push A,
        // remove A leaves the count at 1 but the stack empty, because remove drops every entry
        // holding A. Unpaired calls therefore throw isInForeground off.
        activityCount--
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next().get()
            if (next == null) {
                iterator.remove()
            } else {
                if (next === activity) {
                    iterator.remove()
                }
            }
        }
    }

    val topActivity: Activity?
        get() {
            clearDeadReferences()
            // After pruning, lastElement is the newest pushed activity still alive. get() can
            // still return null if that activity is collected between the two steps.
            return if (!activityStack.isEmpty()) activityStack.lastElement().get() else null
        }

    val isInForeground: Boolean
        get() = activityCount > 0

}
