// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): BarChart, a view drawing one solid bar per entry with value and x labels.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

/**
 * Keeps its [data] and draws each entry of each set as a bar scaled to the largest value, its
 * value label above it (the set's valueFormatter) and its x label under it (xAxis.valueFormatter).
 */
class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: BarData? = null
        set(value) { field = value; invalidate() }

    private var drawValueAboveBar = true
    private var maxVisibleValueCount = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These four setters ignore their argument; in MPAndroidChart they toggle bar shadows,
     * borders, touch scaling and the grid background.
     */
    fun setDrawBarShadow(enabled: Boolean) {}
    fun setDrawBorders(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}
    fun setDrawValueAboveBar(enabled: Boolean) { drawValueAboveBar = enabled }
    /** With more entries than [count], value labels are not drawn. */
    fun setMaxVisibleValueCount(count: Int) { maxVisibleValueCount = count }

    /** No animation here: the chart is simply redrawn. */
    fun animateY(durationMillis: Int) = invalidate()

    /**
     * No legend, description, axis lines or grid lines are drawn here, though MPAndroidChart draws
     * them unless disabled.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        val bars = sets.flatMap { set -> set.entries.mapIndexed { i, e -> Triple(set, i, e) } }
        if (bars.isEmpty()) return
        val density = resources.displayMetrics.density
        val valueSize = sets.maxOf { it.valueTextSize } * density
        val xLabelSize = if (xAxis.isDrawLabelsEnabled) xAxis.textSize * density else 0f
        val top = paddingTop + valueSize * 1.5f
        val bottom = height - paddingBottom - xLabelSize * 1.5f
        val slot = (width - paddingLeft - paddingRight).toFloat() / bars.size
        val max = bars.maxOf { it.third.y }.coerceAtLeast(0f)
        val drawValues = bars.size <= maxVisibleValueCount
        paint.textAlign = Paint.Align.CENTER
        bars.forEachIndexed { index, (set, i, entry) ->
            val centre = paddingLeft + slot * (index + 0.5f)
            val barTop = if (max > 0f) bottom - (bottom - top) * (entry.y.coerceAtLeast(0f) / max) else bottom
            paint.color = set.getColor(i)
            canvas.drawRect(centre - slot * 0.35f, barTop, centre + slot * 0.35f, bottom, paint)
            if (drawValues) {
                paint.color = set.valueTextColor
                paint.textSize = set.valueTextSize * density
                val label = set.valueFormatter?.getFormattedValue(entry.y) ?: entry.y.toString()
                val y = if (drawValueAboveBar) barTop - valueSize * 0.3f else barTop + valueSize
                canvas.drawText(label, centre, y, paint)
            }
            if (xAxis.isDrawLabelsEnabled) {
                paint.color = set.valueTextColor
                paint.textSize = xLabelSize
                val label = xAxis.valueFormatter?.getFormattedValue(entry.x) ?: entry.x.toString()
                canvas.drawText(label, centre, bottom + xLabelSize * 1.2f, paint)
            }
        }
    }
}
