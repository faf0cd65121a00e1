// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): MPPointF, a point with float coordinates.
package com.github.mikephil.charting.utils

class MPPointF(var x: Float = 0f, var y: Float = 0f)
