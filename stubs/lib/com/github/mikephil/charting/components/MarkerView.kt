// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): MarkerView, a RelativeLayout holding a layout shown at a highlighted value.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Called with the highlighted entry; subclasses fill their views first, then call this to re-measure. */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Where the marker is drawn relative to the point. */
    open fun getOffset(): MPPointF = MPPointF()
}
