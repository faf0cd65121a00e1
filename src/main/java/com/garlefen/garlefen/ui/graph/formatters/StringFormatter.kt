/*
 * Maps a chart value to a label by truncating it to an index, so 2.0 gives data[2]. A value that
 * is not a valid index throws.
 */
package com.garlefen.garlefen.ui.graph.formatters

import com.github.mikephil.charting.formatter.ValueFormatter

class StringFormatter(
    val data: List<String>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = data[value.toInt()]
}
