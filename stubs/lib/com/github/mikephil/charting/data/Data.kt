// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): entries, the bar data set (colours, value labels) and bar data.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

class BarDataSet(entries: List<BarEntry>, val label: String?) {
    val entries: List<BarEntry> = entries.toList()
    val colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))
    var valueFormatter: ValueFormatter? = null
    var valueTextSize: Float = 17f
    var valueTextColor: Int = Color.BLACK

    fun setColors(vararg colors: Int) {
        this.colors.clear()
        this.colors.addAll(colors.toList())
    }

    /** The colour of the entry at [index], cycling through [colors]. */
    fun getColor(index: Int): Int = colors[index % colors.size]
}

class BarData(vararg dataSets: BarDataSet) {
    val dataSets: List<BarDataSet> = dataSets.toList()
}
