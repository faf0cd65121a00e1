// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): chart description, legend, x and y axes (settings only).
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class Description {
    var isEnabled: Boolean = true
}

class Legend {
    enum class LegendForm { NONE, SQUARE, CIRCLE, LINE }

    var form: LegendForm = LegendForm.SQUARE
}

open class AxisBase {
    var isDrawLabelsEnabled: Boolean = true
    var isDrawAxisLineEnabled: Boolean = true
    var isDrawGridLinesEnabled: Boolean = true
    /** Label text size in dp. */
    var textSize: Float = 10f
    var granularity: Float = 1f
    var valueFormatter: ValueFormatter? = null

    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
    fun setDrawAxisLine(enabled: Boolean) { isDrawAxisLineEnabled = enabled }
    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
}

class XAxis : AxisBase() {
    /**
     * Only TOP and BOTTOM exist in this stub, unlike MPAndroidChart, which also has BOTH_SIDED,
     * TOP_INSIDE and BOTTOM_INSIDE.
     */
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis : AxisBase()
