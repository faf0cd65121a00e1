// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter): ValueFormatter, turning a value or x position into a label.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
