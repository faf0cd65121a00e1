/*
 * A chart marker that shows the highlighted entry's y value as a whole number and places itself
 * centred above the touched point.
 */
package com.garlefen.garlefen.ui.graph

import android.annotation.SuppressLint
import android.content.Context

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.garlefen.garlefen.R

import kotlinx.android.synthetic.main.marker.view.*

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class XYMarker(context: Context) : MarkerView(context, R.layout.marker) {

    // Truncates y, so 12.8 shows as 12. The text is set before the base call so the refresh sees
    // the new content.
    override fun refreshContent(e: Entry, highlight: Highlight) {
        markerContent.text = e.y.toInt().toString()
        super.refreshContent(e, highlight)
    }

    // Moves the marker left by half its width, using integer division, and up by its full height.
    // A width of 81 and height of 40 give (-40, -40).
    override fun getOffset(): MPPointF =
        MPPointF(-(width / 2).toFloat(), -height.toFloat())
}
