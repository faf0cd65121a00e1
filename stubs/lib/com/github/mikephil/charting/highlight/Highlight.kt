// Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight): Highlight, the selected value of a chart.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int = 0)
