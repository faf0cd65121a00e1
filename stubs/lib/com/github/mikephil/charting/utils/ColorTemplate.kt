// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): ColorTemplate, a ready palette for data sets.
package com.github.mikephil.charting.utils

object ColorTemplate {
    /** Green, amber, red and blue from the Material palette (opaque ARGB). */
    @JvmField
    val MATERIAL_COLORS: IntArray =
        intArrayOf(0xFF4CAF50.toInt(), 0xFFFFC107.toInt(), 0xFFF44336.toInt(), 0xFF2196F3.toInt())
}
