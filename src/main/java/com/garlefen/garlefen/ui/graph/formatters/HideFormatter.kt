/*
 * Formats every chart value as an empty string, so those labels show nothing.
 */
package com.garlefen.garlefen.ui.graph.formatters

import com.github.mikephil.charting.formatter.ValueFormatter

class HideFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = ""
}
