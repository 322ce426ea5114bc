/*
 * Makes the CheckableItemView children of this LinearLayout behave as a single-choice group. Each
 * one added gets a click listener that checks it and unchecks the rest, and that listener is
 * cleared when the child is removed.
 */
package com.dalnono.videocollage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CheckableItemViewGroup(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {


    /**
     * Keeps only direct children that are CheckableItemView, in child order.
     */
    fun getCheckableItemViews(): List<CheckableItemView> {
        return ArrayList<CheckableItemView>().apply {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is CheckableItemView) {
                    add(child)
                }
            }
        }
    }

    /**
     * An item counts as checked when its selectedIconView is VISIBLE; zero or several such items
     * throw RuntimeException.
     */
    fun getCheckedItem(): CheckableItemView {
        val count = getCheckableItemViews().count {
            it.selectedIconView.visibility == View.VISIBLE
        }
        if (count == 1) {
            for (checkableItemView in getCheckableItemViews()) {
                if (checkableItemView.selectedIconView.visibility == View.VISIBLE) {
                    return checkableItemView
                }
            }
        }
        throw RuntimeException()
    }


    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        if (view !is CheckableItemView) return
        view.setOnClickListener {
            setCheckedItem(it as CheckableItemView)
        }
    }

    override fun onViewRemoved(view: View) {
        super.onViewRemoved(view)
        if (view !is CheckableItemView) return
        view.setOnClickListener(null)
    }

    /**
     * Unchecks all items, the target included, before checking the target.
     */
    fun setCheckedItem(checkableItemView: CheckableItemView) {
        getCheckableItemViews().forEach {
            it.setChecked(false)
        }
        checkableItemView.setChecked(true)
    }

}
