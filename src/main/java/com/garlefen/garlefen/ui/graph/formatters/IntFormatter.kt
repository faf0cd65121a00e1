/*
 * Formats chart values as whole numbers by truncating toward zero, so 3.9 shows as 3 and -2.7 as
 * -2.
 */
package com.garlefen.garlefen.ui.graph.formatters

import com.github.mikephil.charting.formatter.ValueFormatter

class IntFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = "${value.toInt()}"
}
